package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxExporter;
import com.lanrobex.office.wio.docmodel.IEditableTextDocument;

import java.io.IOException;

/**
 * Writes one header (hdr) or footer (ftr) part from its text; offset is where that text starts in
 * the document's whole headers (footers) text.
 */
public class DocxHeaderFooterWriter extends DocxTextWriter {
	protected final int _offset;

	public DocxHeaderFooterWriter(DocxExporter docx, byte[] rootName, IEditableTextDocument text, int offset) {
		super(docx, rootName);
		_text = text;
		_offset = offset;
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException {
		// Positions run from 0 within this header or footer text, and the paragraph writer must be
		// switched to it first.
		_paragraphWriter.setDocument(_text);
		writeText(writer, 0, _text.getTextLength());
	}
}
