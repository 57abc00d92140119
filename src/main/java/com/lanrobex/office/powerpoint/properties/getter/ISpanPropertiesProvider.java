/*
 * Contract for looking up a span property by numeric id at a span offset.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.properties.Property;

public interface ISpanPropertiesProvider {
	public abstract Property getSpanPropery(int offsetSpan, int id);
}
