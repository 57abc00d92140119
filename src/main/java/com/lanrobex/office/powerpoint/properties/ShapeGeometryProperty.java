/*
 * Property whose Property-typed equals returns false for every argument, itself included.
 */
package com.lanrobex.office.powerpoint.properties;

public class ShapeGeometryProperty implements Property {
	private static final long serialVersionUID = 5581542230322355804L;

	@Override
	public boolean equals(Property inObj) {
		return false;
	}
	
}
