/*
 * Writes the docDefaults element, holding the run defaults and then the paragraph defaults, each
 * only when the styles supply one.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;

import java.io.IOException;

/**
 * Writes the docDefaults of the styles part: the default run and paragraph properties.
 */
public class DocxDocDefaultsWriter extends DocxCommonTagWriter {

	public DocxDocDefaultsWriter(IDocxDocumentProvider docx) {
		super("docDefaults".getBytes(), docx);
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException {
		Styles styles = _docx.getWordDocument().getStyles();
		ElementProperties span = styles.getDefaultSpanProperties();
		// rPrDefault comes before pPrDefault, as the WordprocessingML schema orders them. The
		// writer must be a DocxStreamWriter for these casts to succeed.
		if (span != null) {
			writer.startTag("rPrDefault".getBytes());
			((DocxStreamWriter) writer).writeSpanProperties(span);
			writer.endTag("rPrDefault".getBytes());
		}
		// With neither default set, docDefaults is written empty.
		ElementProperties paragraph = styles.getDefaultParagraphProperties();
		if (paragraph != null) {
			writer.startTag("pPrDefault".getBytes());
			((DocxStreamWriter) writer).writeParagraphProperties(paragraph);
			writer.endTag("pPrDefault".getBytes());
		}
	}
}
