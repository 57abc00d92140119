/*
 * Loops over the comments text by index and writes each comment as an element whose id is its
 * index. The attributes come from that comment's properties, and the body is written by the shared
 * text writing. Per-comment properties exist only when the comments text is an
 * IndexedTextDocument; otherwise every comment gets an empty author and no initials.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxExporter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.docmodel.IIndexedEditableTextDocument;
import com.lanrobex.office.wio.docmodel.impl.IndexedTextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.io.IOException;

/**
 * Writes the comments part: each comment's text under its index as id, with its author and
 * initials.
 */
public class DocxCommentsWriter extends DocxTextWriter {

	public DocxCommentsWriter(DocxExporter docx) {
		super(docx, "comments".getBytes());
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException {
		IIndexedEditableTextDocument comments = _docx.getWordDocument().getCommentsText();
		for (int i = 0; i < comments.getNumItems(); i++) {
			ElementProperties props = comments instanceof IndexedTextDocument
					? ((IndexedTextDocument) comments).getDocumentProperties(i) : null;
			writer.startAttributedTag(DocxStrings.DOCXB_comment);
			writer.writeIntAttribute(DocxStrings.DOCXB_id, i);
			// Property 1400 is read as the author and 1401 as the initials; each must be a
			// StringProperty, or the cast fails.
			StringProperty author = props == null ? null : (StringProperty) props.getProperty(1400);
			StringProperty initials = props == null ? null : (StringProperty) props.getProperty(1401);
			writer.writeAttribute(DocxStrings.DOCXB_author, author != null ? author.getValue() : "");
			if (initials != null) {
				writer.writeAttribute(DocxStrings.DOCXB_initials, initials.getValue());
			}
			writer.endAttributedStartTag();
			// _text and the paragraph writer are pointed at this comment before writeText, which
			// writes from position 0 to the comment's length.
			_text = comments.getDocumentAt(i);
			_paragraphWriter.setDocument(_text);
			writeText(writer, 0, _text.getTextLength());
			writer.endTag(DocxStrings.DOCXB_comment);
		}
	}
}
