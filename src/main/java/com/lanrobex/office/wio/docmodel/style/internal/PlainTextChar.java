/*
 * Defines the custom span style "Plain Text Char" on a caller-given base ID. Its span properties
 * store a document-specific font ID and a fixed integer of 21, built new on each call.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

public class PlainTextChar extends SpanStyle {

	private static final long serialVersionUID = 1L;

	public PlainTextChar(int baseID, IWordDocument doc) {
		setName("Plain Text Char");
		setBaseID(baseID);
		setCustomStyle(true);
		setUIPriority(99);
		setSpanProps(createSpanProperties(doc));
	}

	public static SpanProperties createSpanProperties(IWordDocument doc) {
		SpanProperties sprops = new SpanProperties();
		// The font is stored as whatever ID this document returns for "Courier New", so the same
		// style built for two documents can hold different values.
		sprops.setProperty(100, IntProperty.create(doc.getFontId("Courier New")));
		sprops.setProperty(107, IntProperty.create(21));
		return sprops;
	}
}
