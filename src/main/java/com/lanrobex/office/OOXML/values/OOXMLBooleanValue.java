package com.lanrobex.office.OOXML.values;

/**
 * An on/off value: "true", "on" and "1" are true, any other text false. A tag without the value
 * (e.g. a bare w:b) means true.
 */
public class OOXMLBooleanValue extends OOXMLValue {
	protected Boolean _value = true;

	public static boolean ParseString(String value) {
		// Matching is case-sensitive, so "True" or "ON" is false.
		return "true".equals(value) || "1".equals(value) || "on".equals(value);
	}

	public void InitFormString(String value) {
		// A missing value reads as true and is flagged as default; a written one, even false, is
		// not.
		if (value == null) {
			_value = true;
			setDefault(true);
		} else {
			_value = ParseString(value);
			setDefault(false);
		}
	}

	public Boolean GetValue() {
		return _value;
	}
}
