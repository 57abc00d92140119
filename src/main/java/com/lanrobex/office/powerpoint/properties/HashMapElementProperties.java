package com.lanrobex.office.powerpoint.properties;

import android.util.SparseArray;

/**
 * Element properties kept in a sparse array keyed by property id. Subclasses restrict which ids
 * and value types they take by overriding isValidProperty.
 */
public class HashMapElementProperties extends ElementProperties {
	private static final long serialVersionUID = 1969728616862648505L;

	protected SparseArray<Property> _properties;

	public HashMapElementProperties() {
		// Starts with room for five ids and grows as needed.
		_properties = new SparseArray<Property>(5);
	}

	/**
	 * Puts every property of this object into dest, replacing dest's values for the same ids.
	 */
	@Override
	public void copyPropertiesTo(HashMapElementProperties dest) {
		for (int i = 0; i < _properties.size(); i++) {
			// The Property objects are put as references, not cloned, so source and dest share
			// them. Ids only in dest are kept.
			dest._properties.put(_properties.keyAt(i), _properties.valueAt(i));
		}
	}

	@Override
	public final Property getPropertyImpl(int key) {
		// null means the id was never set. Property.NULL means it was set as absent.
		return _properties.get(key);
	}

	@Override
	public boolean isEmpty() {
		return _properties.size() == 0;
	}

	public void removeAll() {
		_properties.clear();
	}

	/**
	 * Property.NULL is always taken, as the explicit marker of an absent value.
	 */
	public void setProperty(int key, Property property) {
		// Property.NULL skips validation. Any other rejected value throws before the map changes.
		if (property != Property.NULL && !isValidProperty(key, property)) {
			throw new IllegalArgumentException("Wrong property " + key + " = " + property + " for " + getClass().getSimpleName());
		}
		// Replaces any earlier value for the same id.
		_properties.put(key, property);
	}

	/**
	 * The base class accepts every id and value. Subclasses narrow this.
	 */
	public boolean isValidProperty(int key, Property value) {
		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < _properties.size(); i++) {
			int k = _properties.keyAt(i);
			// Ids with no known name print as their number.
			String name = PropertyNames.getInstance().propertyName(k);
			builder.append(name == null ? String.valueOf(k) : name).append('=').append(_properties.valueAt(i)).append('\n');
		}
		return builder.toString();
	}
}
