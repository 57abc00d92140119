/*
 * Writes a tracked paragraph-property change. The attributes give a revision id and an optional
 * author and date. The content writes out the earlier paragraph properties held in the stored
 * change record. setProperties must be called first; while the record is null, both writing
 * methods output nothing.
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

public class DocxPPrChangeWrite extends DocxCommonTagWriter{

	public DocxPPrChangeWrite(IDocxDocumentProvider docx) {
		super("pPrChange".getBytes(), docx);
	}
	
	protected ElementProperties pPrChange;
	
	StringProperty author;
	StringProperty date;
	
	public void setProperties(ElementProperties pPrChange,
							  StringProperty author,
							  StringProperty date){
		this.author = author;
		this.date = date;
		this.pPrChange = pPrChange;
	}

	@Override
	public void writeAttributes(OOXMLStreamWriter writer) throws IOException {
			if(pPrChange!=null){
				// The id comes from the static counter DocxIdWrite.id, which DocxRPrChangeWrite
				// also uses, and is incremented after use, so a counter at 5 writes id 5 here and
				// leaves 6 for the next change.
				writer.writeIntAttribute(DocxStrings.DOCXB_id, DocxIdWrite.id);
				if(author!=null){
					writer.writeAttribute(DocxStrings.DOCXB_author, author.getValue());
				}
				if(date!=null){
					writer.writeAttribute(DocxStrings.DOCXB_date, date.getValue());
				}
				DocxIdWrite.id++;
			}
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException {
			if(pPrChange!=null){
				// 1804: container holding the previous paragraph properties
				ElementProperties props = ((ContainerProperty)(
																	pPrChange.getProperty(1804))
																).getProperties();
				
				// The cast requires the writer to be a DocxStreamWriter, which provides the
				// paragraph-property serialization reused for the earlier properties.
				DocxStreamWriter dsw = (DocxStreamWriter)writer;
				
				dsw.writeParagraphProperties(props);
				
			}
	}


}
