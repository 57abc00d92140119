/*
 * Parses a paragraph border element by giving each of its six sides a separate DocxBorderHandler,
 * and all of them report to the same observer using the same theme.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;

public class DocxParagraphBorderHandler
		extends OOXMLSequenceHandler {
	public DocxParagraphBorderHandler(DocxBorderHandler.IDocxBorderObserver observer, DrawMLTheme theme) {
		super("pBdr");

		// Each side gets its own handler instance, so no parsing state is shared between sides.
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new DocxSequenceDescriptor("top", new DocxBorderHandler(observer, theme)),
				new DocxSequenceDescriptor("left", new DocxBorderHandler(observer, theme)),
				new DocxSequenceDescriptor("bottom", new DocxBorderHandler(observer, theme)),
				new DocxSequenceDescriptor("right", new DocxBorderHandler(observer, theme)),
				new DocxSequenceDescriptor("between", new DocxBorderHandler(observer, theme)),
				new DocxSequenceDescriptor("bar", new DocxBorderHandler(observer, theme)),
		};
	}
}
