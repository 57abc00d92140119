/*
 * Builds the "Plain Text" paragraph style on a caller-given base ID, with UI priority 99 and
 * unhide-when-used. Its span properties come from PlainTextChar and depend on the document's font
 * table, and it adds three integer paragraph properties.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;

public class PlainText extends ParagraphStyle {

	private static final long serialVersionUID = 1L;

	public PlainText(int baseID, IWordDocument doc) {
		setName("Plain Text");
		setUnhideWhenUsed(true);
		setUIPriority(99);
		setBaseID(baseID);
		setProperty(1207, BooleanProperty.TRUE);
		// doc must be non-null, because the factory calls doc.getFontId on it.
		setSpanProps(PlainTextChar.createSpanProperties(doc));
		// Paragraph
		final ParagraphProperties pprops = new ParagraphProperties();
		pprops.setProperty(206, IntProperty.create(240));
		pprops.setProperty(205, IntProperty.create(0));
		pprops.setProperty(204, IntProperty.create(0));
		setParagraphProps(pprops);
	}
}
