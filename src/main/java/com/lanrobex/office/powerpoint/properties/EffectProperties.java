/*
 * Adds nothing to HashMapElementProperties except its own serialVersionUID.
 */
package com.lanrobex.office.powerpoint.properties;

public class EffectProperties extends HashMapElementProperties {
	private static final long serialVersionUID = -6118408867477617653L;
}
