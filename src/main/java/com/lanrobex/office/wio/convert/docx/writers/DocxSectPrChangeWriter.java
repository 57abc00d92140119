/*
 * Writes the sectPrChange element, which carries an earlier set of section properties plus id,
 * author and date attributes. setProperties stores the set and the two string properties, and
 * writeAttributes and writeContent read them later. The id comes from the static counter
 * DocxIdWrite.id and goes up by one after each use. Attributes appear only when all three stored
 * values are present.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.io.IOException;

public class DocxSectPrChangeWriter extends DocxCommonTagWriter {

	protected ElementProperties sectPrChange;
	StringProperty author;
	StringProperty date;

	public DocxSectPrChangeWriter(IDocxDocumentProvider docx) {
		super("sectPrChange".getBytes(), docx);
	}

	/**
	 * The stored values are never cleared, so repeated writes reuse them until the next call.
	 */
	public void setProperties( ElementProperties sp,  StringProperty author, StringProperty date) {
		this.author = author;
		this.date = date;
		sectPrChange = sp;
	}
	

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException {
		ElementProperties sp = sectPrChange;
		if (sp != null) {

			// When a set is stored, it must contain the container at id 1808, because cp is
			// dereferenced without a check. The nested set inside it is what gets written.
			ContainerProperty cp = (ContainerProperty) sp.getProperty(1808);
			sp = cp.getProperties();
			((DocxStreamWriter) writer).writeSectionProperties(sp);
		}
	}
	
	@Override
	public void writeAttributes(OOXMLStreamWriter writer) throws IOException {
		// All three values must be present, otherwise no attributes are written and the counter
		// stays unchanged.
		if(this.sectPrChange!=null&&this.author!=null&&this.date!=null){
		writer.writeIntAttribute(DocxStrings.DOCXB_id, DocxIdWrite.id);

		if (this.author != null) {
			writer.writeAttribute(DocxStrings.DOCXB_author, author.getValue());
		}
		if (this.date != null) {
			writer.writeAttribute(DocxStrings.DOCXB_date, this.date.getValue());
		}
		// The shared counter advances only after an id is written, so consecutive change elements
		// get consecutive ids.
		DocxIdWrite.id++;
		}
	}
}
