/*
 * Walks a text document one paragraph at a time. writeParagraphAt measures the paragraph from the
 * start position, writes its properties, then slices it into spans of equal run properties and
 * hands each slice to writeRuns. writeRuns gathers ordinary characters into text runs and gives
 * each control character its own run (tab, break, note reference, shape); line and carriage-return
 * characters only end the pending text. The caller moves through the text by feeding the returned
 * end position back in, and setDocument can swap the text between calls.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLStrings;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.IEditableTextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;

/**
 * Writes one paragraph (w:p) of a text: its properties (with the section properties when it ends a
 * section that is not the last), then a run per span of text. Tabs, line breaks, note references
 * and floating shapes get their own elements; the paragraph mark is not written as text.
 */
public class DocxParagraphWriter {
	private static final byte[] P = "p".getBytes();
	private static final byte[] XML = "xml".getBytes();

	protected IDocxDocumentProvider _docx;
	protected IEditableTextDocument _text;

	public DocxParagraphWriter(IDocxDocumentProvider docx, IEditableTextDocument text) {
		_docx = docx;
		_text = text;
	}

	/**
	 * Changes the text that the following writeParagraphAt calls read; the provider stays the
	 * same.
	 */
	public void setDocument(IEditableTextDocument text) {
		_text = text;
	}

	/**
	 * Writes the paragraph that starts at pos and gives the position after it.
	 */
	public int writeParagraphAt(int pos, OOXMLStreamWriter writer) throws IOException, OOXMLException {
		// Taking at least one character makes the caller's loop always advance, even when the
		// paragraph element reports length 0. The clamp keeps end within the text: pos 98 with a
		// reported length of 5 in a text of 100 gives end 100.
		int end = pos + Math.max(1, _text.howLongIsElementAt(pos, ElementPropertiesType.paragraphProperties));
		int textLength = _text.getTextLength();
		if (end > textLength) {
			end = textLength;
		}
		ElementProperties sectionProps = null;
		int sectionEnd = pos + _text.howLongIsElementAt(pos, ElementPropertiesType.sectionProperties);
		// Section properties go into this paragraph only when the section ends exactly where the
		// paragraph ends and that point is not the end of the text; a section that runs to the end
		// of the text gets no sectPr here.
		if (sectionEnd == end && end < textLength) {
			sectionProps = _text.getPropertiesAt(pos, ElementPropertiesType.sectionProperties);
		}
		writer.startTag(P);
		ElementProperties paraProps = _text.getPropertiesAt(pos, ElementPropertiesType.paragraphProperties);
		// No pPr is written when there is neither paragraph nor section formatting.
		if (paraProps != null || sectionProps != null) {
			DocxPPrWriter pPr = new DocxPPrWriter(_docx);
			pPr.setProperties(paraProps, null, sectionProps);
			pPr.write(writer);
		}
		int p = pos;
		while (p < end) {
			// Each slice runs to the end of the current span, never past the paragraph, and is at
			// least one character long; for example, p 12, span length 5 and end 15 give a slice
			// of 3.
			int len = Math.max(1, Math.min(_text.howLongIsElementAt(p, ElementPropertiesType.spanProperties), end - p));
			writeRuns(writer, _text.getPropertiesAt(p, ElementPropertiesType.spanProperties), _text.getText(p, len));
			p += len;
		}
		writer.endTag(P);
		return end;
	}

	private void writeRuns(OOXMLStreamWriter writer, ElementProperties spanProps, CharSequence text)
			throws IOException, OOXMLException {
		StringBuilder plain = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Each of these characters first flushes the pending plain text, so the output keeps
			// the characters' order; '\n' and '\r' then add nothing, which drops the paragraph
			// mark.
			if (c == '\n' || c == '\r' || c == '\t' || c == '\ue001' || c == '\ue002' || c == '\ue003' || c == '\ue004') {
				writeTextRun(writer, spanProps, plain);
				plain.setLength(0);
				if (c == '\t') {
					startRun(writer, spanProps);
					writer.startAttributedTag(DocxStrings.DOCXB_tab);
					writer.endAttributesOnlyTag();
					writer.endTag(DocxStrings.DOCXB_r);
				} else if (c == '\ue002') {
					startRun(writer, spanProps);
					writer.startAttributedTag(DocxStrings.DOCXB_br);
					writer.endAttributesOnlyTag();
					writer.endTag(DocxStrings.DOCXB_r);
				} else if (c == '\ue003' || c == '\ue004') {
					writeNoteReference(writer, spanProps, c == '\ue004');
				} else if (c == '\ue001') {
					writeShape(writer, spanProps);
				}
			} else {
				plain.append(c);
			}
		}
		writeTextRun(writer, spanProps, plain);
	}

	/**
	 * Every run, text or special, carries the full span properties; the writer must be a
	 * DocxStreamWriter.
	 */
	private void startRun(OOXMLStreamWriter writer, ElementProperties spanProps) throws IOException, OOXMLException {
		writer.startTag(DocxStrings.DOCXB_r);
		((DocxStreamWriter) writer).writeSpanProperties(spanProps);
	}

	private void writeTextRun(OOXMLStreamWriter writer, ElementProperties spanProps, CharSequence text)
			throws IOException, OOXMLException {
		// Empty text writes no run, so two adjacent special characters leave no empty run between
		// them.
		if (text.length() == 0) {
			return;
		}
		startRun(writer, spanProps);
		writer.startAttributedTag(DocxStrings.DOCXB_t);
		// xml:space="preserve" keeps leading, trailing and repeated spaces that XML readers may
		// otherwise collapse.
		writer.writeAttribute(XML, OOXMLStrings.XMLB_space, OOXMLStrings.XMLB_preserve);
		writer.endAttributedStartTag();
		writer.write(text);
		writer.endTag(DocxStrings.DOCXB_t);
		writer.endTag(DocxStrings.DOCXB_r);
	}

	/**
	 * 125 holds the footnote index of a footnote mark, 124 the endnote index of an endnote mark.
	 */
	private void writeNoteReference(OOXMLStreamWriter writer, ElementProperties spanProps, boolean footnote)
			throws IOException, OOXMLException {
		// A mark whose span has no properties or no note index is dropped with no run written.
		IntProperty id = spanProps == null ? null : (IntProperty) spanProps.getProperty(footnote ? 125 : 124);
		if (id == null) {
			return;
		}
		startRun(writer, spanProps);
		writer.startAttributedTag(footnote ? DocxStrings.DOCXB_footnoteReference : DocxStrings.DOCXB_endnoteReference);
		writer.writeIntAttribute(DocxStrings.DOCXB_id, id.getValue());
		writer.endAttributesOnlyTag();
		writer.endTag(DocxStrings.DOCXB_r);
	}

	/**
	 * 139 holds the index of the document's shape the anchor character stands for.
	 */
	private void writeShape(OOXMLStreamWriter writer, ElementProperties spanProps) throws IOException, OOXMLException {
		IntProperty id = spanProps == null ? null : (IntProperty) spanProps.getProperty(139);
		if (id == null) {
			return;
		}
		Shape shape = _docx.getWordDocument().getShape(id.getValue());
		// When the index has no shape, the anchor character is dropped with no run written.
		if (shape == null) {
			return;
		}
		startRun(writer, spanProps);
		// The shape is written as a pict element inside a run that carries the span's properties.
		new DocxShapeWriter("pict".getBytes(), _docx, shape).write(writer);
		writer.endTag(DocxStrings.DOCXB_r);
	}
}
