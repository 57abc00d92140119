package com.lanrobex.office.powerpoint.properties;

/**
 * Adds nothing to HashMapElementProperties except its own serialVersionUID.
 */
public class Scene3DProperties  extends HashMapElementProperties {

	private static final long serialVersionUID = 687915382396123588L;
}
