package com.lanrobex.office.powerpoint.properties;

/**
 * Adds nothing to HashMapElementProperties except its own serialVersionUID.
 */
public class Text3DProperties  extends HashMapElementProperties {
	private static final long serialVersionUID = 5543260712144795092L;
}
