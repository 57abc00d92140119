/*
 * A string attribute value; only null counts as default.
 */
package com.lanrobex.office.OOXML.values;

public class OOXMLStringValue extends OOXMLValue {
	protected String _value;

	public OOXMLStringValue(String value) {
		_value = value;
		setDefault(value == null);
	}

	public String GetValue() {
		return _value;
	}
}
