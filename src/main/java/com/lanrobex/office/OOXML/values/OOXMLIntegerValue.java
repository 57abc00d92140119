package com.lanrobex.office.OOXML.values;

import com.lanrobex.office.OOXML.OOXMLException;

public class OOXMLIntegerValue extends OOXMLValue {
	protected Integer _value = 0;

	public OOXMLIntegerValue() {
	}

	public OOXMLIntegerValue(String value) throws OOXMLException {
		InitFormString(value);
	}

	/**
	 * A null string leaves the default 0; a string that is no integer makes the part malformed.
	 */
	public void InitFormString(String value) throws OOXMLException {
		if (value == null) {
			_value = 0;
			setDefault(true);
			return;
		}
		try {
			_value = Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new OOXMLException(e);
		}
		setDefault(false);
	}

	public Integer GetValue() {
		return _value;
	}
}
