package com.lanrobex.office.powerpoint.properties;

/**
 * Adds nothing to HashMapElementProperties except its own serialVersionUID.
 */
public class HyperlinkProperties  extends HashMapElementProperties {
	private static final long serialVersionUID = 3769999142405740692L;
}
