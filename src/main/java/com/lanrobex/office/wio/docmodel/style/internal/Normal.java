/*
 * Defines the default paragraph style "Normal" and sets property 1207 to true. Unlike the other
 * styles here, it sets no base ID.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;

public class Normal extends ParagraphStyle {

	public static final String DEFAULT_NAME = "Normal";

	private static final long serialVersionUID = 1L;

	public Normal() {
		setDefault(true);
		setName(DEFAULT_NAME);
		setProperty(1207, BooleanProperty.TRUE);
	}
}
