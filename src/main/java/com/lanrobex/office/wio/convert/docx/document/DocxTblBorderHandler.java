/*
 * Handles a tblBorders element as a sequence of six border children: top, left, bottom, right,
 * insideH and insideV. Each child gets its own DocxBorderHandler, but all of them share the
 * caller's observer and theme, so every side reports to the same observer. These are the same
 * names that DocxTblPrExHandler.setBorder compares against.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;

public class DocxTblBorderHandler extends OOXMLSequenceHandler {

	public DocxTblBorderHandler(DocxBorderHandler.IDocxBorderObserver observer, DrawMLTheme theme) {
		super("tblBorders");
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
			new DocxSequenceDescriptor("top", new DocxBorderHandler(
					observer, theme)),
			new DocxSequenceDescriptor("left", new DocxBorderHandler(
					observer, theme)),
			new DocxSequenceDescriptor("bottom", new DocxBorderHandler(
					observer, theme)),
			new DocxSequenceDescriptor("right", new DocxBorderHandler(
					observer, theme)),
			new DocxSequenceDescriptor("insideH", new DocxBorderHandler(observer, theme)),
			new DocxSequenceDescriptor("insideV",
					new DocxBorderHandler(observer, theme))
		};
	}
}
