/*
 * Builds the "heading 1" paragraph style, using the given ID as both its base and next style. It
 * takes its span properties from Heading1Char, so both styles are built from the same property
 * definition, and it adds two paragraph spacing-type integer properties.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;

public class Heading1 extends ParagraphStyle {

	private static final long serialVersionUID = 1L;

	public Heading1(int baseID) {
		setName("heading 1");
		setProperty(1207, BooleanProperty.TRUE);
		setUIPriority(9);
		setBaseID(baseID);
		setNextID(baseID);
		// createSpanProperties returns a new object on each call, so this style never shares a
		// property instance with a Heading1Char.
		setSpanProps(Heading1Char.createSpanProperties());
		// Paragraph
		ParagraphProperties pprops = new ParagraphProperties();
		pprops.setProperty(203, IntProperty.create(480));
		pprops.setProperty(204, IntProperty.create(0));
		setParagraphProps(pprops);
	}

}
