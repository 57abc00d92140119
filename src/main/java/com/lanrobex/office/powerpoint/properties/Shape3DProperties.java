package com.lanrobex.office.powerpoint.properties;

/**
 * Adds nothing to HashMapElementProperties except its own serialVersionUID.
 */
public class Shape3DProperties extends HashMapElementProperties {
	private static final long serialVersionUID = -4598420168952486444L;
}
