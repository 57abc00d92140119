/*
 * Writes each note of a notes text as an element whose id is its index and whose body comes from
 * the shared text writing. The protected constructor and setSpecialNote let another part reuse
 * this loop with a different root, note tag and text. A note's kind comes from its properties,
 * which exist only when the text is an IndexedTextDocument; other notes count as ordinary.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxExporter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.docmodel.IIndexedEditableTextDocument;
import com.lanrobex.office.wio.docmodel.impl.IndexedTextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.io.IOException;

/**
 * Writes the footnotes part: each note of the footnotes text under its index as id; the separator
 * notes get their type and are reported to the exporter for the settings.
 */
public class DocxFootnotesWriter extends DocxTextWriter {
	/**
	 * Kind 0 means an ordinary note, so it has no name.
	 */
	private static final String[] TYPES = { null, "separator", "continuationSeparator", "continuationNotice" };
	protected final IIndexedEditableTextDocument _notes;
	protected final byte[] _noteTag;
	protected final DocxExporter _exporter;

	public DocxFootnotesWriter(DocxExporter docx) {
		this(docx, "footnotes".getBytes(), DocxStrings.DOCXB_footnote, docx.getWordDocument().getFootnotesText());
	}

	protected DocxFootnotesWriter(DocxExporter docx, byte[] rootName, byte[] noteTag, IIndexedEditableTextDocument notes) {
		super(docx, rootName);
		_exporter = docx;
		_noteTag = noteTag;
		_notes = notes;
	}

	protected void setSpecialNote(int type, int id) {
		_exporter.setSpecialFootnoteID(type, id);
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException {
		for (int i = 0; i < _notes.getNumItems(); i++) {
			ElementProperties props = _notes instanceof IndexedTextDocument
					? ((IndexedTextDocument) _notes).getDocumentProperties(i) : null;
			// Property 1500 holds the kind and must be an IntProperty; when it is missing, the
			// kind is 0.
			IntProperty type = props == null ? null : (IntProperty) props.getProperty(1500);
			int t = type == null ? 0 : type.getValue();
			writer.startAttributedTag(_noteTag);
			// Kinds 1 to 3 get a type attribute and are reported: a note at index 0 of kind 1 is
			// written with type separator and id 0, and setSpecialNote(1, 0) runs. Any other kind,
			// such as 0 or 4, does neither.
			if (t > 0 && t < TYPES.length) {
				writer.writeAttribute(DocxStrings.DOCXB_type, TYPES[t]);
				setSpecialNote(t, i);
			}
			writer.writeIntAttribute(DocxStrings.DOCXB_id, i);
			writer.endAttributedStartTag();
			_text = _notes.getDocumentAt(i);
			_paragraphWriter.setDocument(_text);
			writeText(writer, 0, _text.getTextLength());
			writer.endTag(_noteTag);
		}
	}
}
