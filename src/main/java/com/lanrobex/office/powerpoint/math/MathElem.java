/*
 * Base for math elements that provides a lookup by name in a supplied property map.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.properties.Property;

import java.util.Map;

public abstract class MathElem {

	/**
	 * return shared property
	 */
	public Property getProperty(Map<String, Property> map, String name) {
		// A null map, an empty map or an absent name all return null.
		if (map != null && map.size() > 0) {
			Property property = map.get(name);
			if (property != null) {
				return property;
			}
		}
		return null;
	}
}
