/*
 * Defines the custom span style "Heading 1 Char" with UI priority 9 and a caller-given base ID.
 * Its span properties come from a static factory that Heading1 also calls, and the factory builds
 * a new set on each call.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ThemedColorProperty;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

public class Heading1Char extends SpanStyle {

	private static final long serialVersionUID = 1L;

	public Heading1Char(int baseID) {
		setName("Heading 1 Char");
		setBaseID(baseID);
		setCustomStyle(true);
		setUIPriority(9);
		setSpanProps(createSpanProperties());
	}

	/**
	 * Builds a new SpanProperties on each call, so each caller can change its copy without
	 * affecting the others.
	 */
	public static SpanProperties createSpanProperties() {
		SpanProperties sprops = new SpanProperties();
		sprops.setProperty(105, BooleanProperty.TRUE);
		sprops.setProperty(108, new ThemedColorProperty(0xFF365F91, "accent1", 191, 0));
		// The stored value is 14*2, which is 28.
		sprops.setProperty(107, IntProperty.create(14*2));
		return sprops;
	}
}
