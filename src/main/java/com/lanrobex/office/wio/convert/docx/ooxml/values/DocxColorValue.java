/*
 * Wraps a ColorProperty as an OOXML value; the no-argument form is marked default and its GetValue
 * returns null.
 */
package com.lanrobex.office.wio.convert.docx.ooxml.values;

import com.lanrobex.office.OOXML.values.OOXMLValue;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;

public class DocxColorValue extends OOXMLValue {
	protected ColorProperty _color;
	
	public DocxColorValue() {
		this.setDefault(true);
	}
	
	public DocxColorValue(ColorProperty color) {
		_color = color;
		this.setDefault(false);
	}
	
	public ColorProperty GetValue() {
		return _color;
	}
}
