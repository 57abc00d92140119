/*
 * Writes a tracked run-property change. The attributes give a revision id, author and date. The
 * content writes out the earlier run properties held in the change record stored by setProperties.
 * While that record is null, neither method writes anything.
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

public class DocxRPrChangeWrite extends DocxCommonTagWriter {

	public DocxRPrChangeWrite(IDocxDocumentProvider docx) {
		super("rPrChange".getBytes(), docx);
	}
	
	protected ElementProperties rPrChange;
	
	StringProperty author;
	StringProperty date;
	
	public void setProperties(ElementProperties rPrChange,
							  StringProperty author,
							  StringProperty date){
		this.author = author;
		this.date = date;
		this.rPrChange = rPrChange;
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException,
			OOXMLException {
		if(rPrChange!=null){
			// 1805: container holding the previous run properties
			ElementProperties props = ((ContainerProperty)(
																rPrChange.getProperty(1805))
															).getProperties();
			
			// The cast requires the writer to be a DocxStreamWriter, which provides
			// writeSpanProperties for the earlier run formatting.
			DocxStreamWriter dsw = (DocxStreamWriter)writer;
			
			dsw.writeSpanProperties(props);
			
		}
	}
	
	@Override
	public void writeAttributes(OOXMLStreamWriter writer) throws IOException {
		if(rPrChange!=null){
			// The attributes, id included, appear only when both author and date are present.
			// Otherwise the shared DocxIdWrite.id counter is left unchanged, so no number is used
			// up.
			if(author!=null && date!=null){
				writer.writeIntAttribute(DocxStrings.DOCXB_id, DocxIdWrite.id);
				if(author!=null){
					writer.writeAttribute(DocxStrings.DOCXB_author, author.getValue());
				}
				if(date!=null){
					writer.writeAttribute(DocxStrings.DOCXB_date, date.getValue());
				}
				// Incrementing after writing gives the next tracked change, of either kind, a
				// fresh id from the same counter.
				DocxIdWrite.id++;
			}

		}
	}

}
