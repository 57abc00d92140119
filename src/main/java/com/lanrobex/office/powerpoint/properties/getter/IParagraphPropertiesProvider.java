/*
 * Contract for looking up a paragraph property by numeric id at a paragraph offset.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.properties.Property;

public interface IParagraphPropertiesProvider {
	public abstract Property getParagraphPropery(int offsetParagraph, int id);
}
