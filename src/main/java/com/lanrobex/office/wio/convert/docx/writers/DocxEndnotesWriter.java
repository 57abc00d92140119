package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.wio.convert.docx.DocxExporter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;

/**
 * Writes the endnotes part, the same way as the footnotes part.
 */
public class DocxEndnotesWriter extends DocxFootnotesWriter {

	public DocxEndnotesWriter(DocxExporter docx) {
		super(docx, "endnotes".getBytes(), DocxStrings.DOCXB_endnote, docx.getWordDocument().getEndnotesText());
	}

	@Override
	protected void setSpecialNote(int type, int id) {
		// Endnote separators are reported as endnote ids, not footnote ids.
		_exporter.setSpecialEndnoteID(type, id);
	}
}
