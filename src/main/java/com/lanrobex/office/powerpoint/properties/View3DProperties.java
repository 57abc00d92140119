package com.lanrobex.office.powerpoint.properties;

/**
 * The 3-D view of a chart (rotations, perspective, depth), ids from 3400.
 */
public class View3DProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;
}
