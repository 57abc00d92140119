/*
 * Defines the "Hyperlink" span style on a caller-given base ID. A static factory builds a new
 * property set on each call; it holds a fixed, non-themed ColorProperty and an integer property
 * set to 1.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

public class Hyperlink extends SpanStyle {

	private static final long serialVersionUID = 1L;

	public Hyperlink(int baseID) {
		setName("Hyperlink");
		setBaseID(baseID);
		setSpanProps(createSpanProperties());
	}

	public static SpanProperties createSpanProperties() {
		SpanProperties sprops = new SpanProperties();
		sprops.setProperty(108, new ColorProperty(0xFF0000FF));
		sprops.setProperty(106, IntProperty.create(1));
		return sprops;
	}
}
