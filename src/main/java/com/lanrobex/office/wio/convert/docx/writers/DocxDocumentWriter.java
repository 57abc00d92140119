/*
 * Wraps the whole main text in a body element and closes it with the section properties found at
 * the text's last position.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxExporter;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;

import java.io.IOException;

/**
 * Writes the main document part: the body's paragraphs and tables, then the last section's
 * properties.
 */
public class DocxDocumentWriter extends DocxTextWriter {
	private static final byte[] BODY = "body".getBytes();

	public DocxDocumentWriter(DocxExporter docx) {
		super(docx, "document".getBytes());
		_text = docx.getWordDocument().getMainText();
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException {
		writer.startTag(BODY);
		int end = _text.getTextLength();
		_paragraphWriter.setDocument(_text);
		writeText(writer, 0, end);
		// The guard skips position -1 when the text is empty: a 120-character text reads its
		// section properties at 119, while an empty one writes none. The cast needs a
		// DocxStreamWriter.
		if (end > 0) {
			((DocxStreamWriter) writer).writeSectionProperties(
					_text.getPropertiesAt(end - 1, ElementPropertiesType.sectionProperties));
		}
		writer.endTag(BODY);
	}
}
