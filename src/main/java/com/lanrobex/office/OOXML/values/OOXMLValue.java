package com.lanrobex.office.OOXML.values;

/**
 * An attribute value of a part; default means the attribute gave none.
 */
public class OOXMLValue {
	protected boolean _isDefault = true;

	public boolean IsDefault() {
		return _isDefault;
	}

	public void setDefault(boolean isDefault) {
		_isDefault = isDefault;
	}
}
