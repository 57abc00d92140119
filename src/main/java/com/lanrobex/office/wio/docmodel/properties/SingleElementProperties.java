/*
 * Holds exactly one id-to-value pair. A lookup matches only that id, and copying writes just that
 * pair into a HashMapElementProperties. isEmpty always reports false, even when the stored value
 * is null.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * ElementProperties holding a single (int -> Property) entry.
 *
 */
public class SingleElementProperties extends ElementProperties {

	private static final long serialVersionUID = 8513339656266782441L;

	int _propertyName;
	Property _value;
	
	public SingleElementProperties(int number, Property property) {
		_propertyName = number;
		_value = property;
	}

	@Override
	public void copyPropertiesTo(HashMapElementProperties list) {
		list.setProperty(_propertyName, _value);
	}

	@Override
	public Property getPropertyImpl(int number) {
		if (number == _propertyName) {
			return _value;
		} else {
			return null;
		}
	}

	@Override
	public HashMapElementProperties compareTo(HashMapElementProperties base) {
		return null;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

}
