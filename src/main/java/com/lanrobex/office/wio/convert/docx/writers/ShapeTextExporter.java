/*
 * Exports the text inside a shape's text box as a txbxContent element, reusing DocxTextWriter's
 * paragraph and table logic. writeContent temporarily makes the WordprocessingML namespace the
 * writer's default, writes the whole text box text from position 0 to its length, then restores
 * the previous default.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;

public class ShapeTextExporter extends DocxTextWriter {

	public ShapeTextExporter(IDocxDocumentProvider docx, Shape shape) {
		super(docx, "txbxContent".getBytes());//$NON-NLS-1$
		// _text is the text box's own document, not the main text, so positions and table levels
		// refer to it.
		_text = shape.getShapeText().getTxbxContent();
	}

	@Override
	public void write(OOXMLStreamWriter xmlWriter) throws OOXMLException, IOException {
		writeContent(xmlWriter);
	}

	@Override
	public void writeContent(OOXMLStreamWriter xmlWriter) throws IOException, OOXMLException {
		// setDefaultNamespace returns the previous default, which is kept so it can be restored
		// after the element.
		XMLNamespace defaultNS = xmlWriter.setDefaultNamespace(new XMLNamespace("w",
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main"));//$NON-NLS-1$ //$NON-NLS-2$

		byte[] txbxContent = "txbxContent".getBytes();
		xmlWriter.startTag(txbxContent);
		int end = _text.getTextLength();

		// The paragraph writer must point at the same document before writeText, since writeText
		// uses the positions it returns.
		_paragraphWriter.setDocument(_text);
		writeText(xmlWriter, 0, end);

		// end main tag
		xmlWriter.endTag(txbxContent);

		xmlWriter.setDefaultNamespace(defaultNS);
	}
}
