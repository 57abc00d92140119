package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.util.SerializableSparseArray;

/**
 * Element properties stored in a sparse array keyed by property id.
 */
public class HashMapElementProperties extends ElementProperties {
	
	private static final long serialVersionUID = 1969728616862648505L;
	/**
	 * Maps int property ids to Property values. The initial capacity is five.
	 */
	protected SerializableSparseArray _properties;

	public HashMapElementProperties() {
		_properties = new SerializableSparseArray(5);
	}

	/**
	 * Copies from source only the keys missing here, so existing values win. Missing keys in the
	 * source are skipped.
	 */
	public void addNotSet(ElementProperties source, int[] properties) {
		for (int property : properties) {
			if (getProperty(property) == null) {
				Property value = source.getProperty(property);
				if (value != null) {
					setProperty(property, value);
				}
			}
		}
	}

	@Override
	public ElementProperties clone() {
		// The clone gets its own sparse array, so adding or removing keys does not affect the
		// original. The Property values themselves are shared.
		HashMapElementProperties r = (HashMapElementProperties) super.clone();
		int size = _properties.size();
		r._properties = new SerializableSparseArray(size);
		copyPropertiesTo(r);
		return r;
	}

	@Override
	public void copyPropertiesTo(HashMapElementProperties target) {
		int size = _properties.size();
		for (int i = 0; i < size; i++) {
			int k = _properties.keyAt(i);
			Property v = (Property) _properties.valueAt(i);
			// put overwrites any key the target already has, and keeps the target's other keys.
			target._properties.put(k, v);
		}
	}

	@Override
	public final Property getPropertyImpl(int key) {
		return (Property) _properties.get(key);
	}

	@Override
	public boolean isEmpty() {
		return _properties.size() == 0;
	}

	public void removeAll() {
		_properties.clear();
	}

	public final void removeProperty(int key) {
		_properties.delete(key);
	}

	public void setProperty(int key, Property property) {
		// Property.NULL bypasses validation, so it can always be stored as an explicit marker.
		if (!Property.NULL.equals(property) && !isValidProperty(key, property)) {
			throw new IllegalArgumentException("Wrong property.");
		}
		_properties.put(key, property);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		int size = _properties.size();
		for (int i = 0; i < size; i++) {
			int k = _properties.keyAt(i);
			Property v = (Property) _properties.valueAt(i);
			String name = PropertyNames.propertyName(k);
			// Ids with no registered name print as numbers.
			if (name == null) {
				builder.append(k);
			} else {
				builder.append(name);
			}
			builder.append("=");
			builder.append(v.toString());
			builder.append("\n");
		}
		return builder.toString();
	}
	
	/**
	 * Compare this ElementProperties object to another ElementProperties, and
	 * get the differences.
	 * 
	 * @param other
	 * @return the differing properties
	 */
	@Override
	public HashMapElementProperties compareTo(HashMapElementProperties other) {
		// Collects keys whose values differ. A value from other wins when both sides have one, and
		// keys only this object holds are added too.
		HashMapElementProperties result = new HashMapElementProperties();
		// check if other has something that this one doesnt or they are not equal
		for (int i = 0; i < other._properties.size(); i++) {
			int id = other._properties.keyAt(i);
			if (this._properties.get(id) == null) {
				result.setProperty(id,
						(Property) other._properties.get(id));
			} else if (!((Property) other._properties.get(id))
					.equals((Property) this._properties.get(id))) {
				result.setProperty(id,
						(Property) other._properties.get(id));

			}
		}
		// check if this has a property that other doesn't have or that differs
		for (int i = 0; i < this._properties.size(); i++) {
			int id = this._properties.keyAt(i);
			// A key missing from other is reported only when this value differs from the span
			// defaults, whatever the subclass.
			if (other._properties.get(id) == null) {
				if (!((Property) (this._properties.get(id)))
						.equals((Property) (SpanProperties.DEFAULTS.
								getProperty(id)))) {
					result.setProperty(id,
							(Property) this._properties.get(id));
				}
			} else if (!((Property) this._properties.get(id))
					.equals((Property) other._properties.get(id))) {
				result.setProperty(id,
						(Property) this._properties.get(id));
			}
		}
		return result;
	}

	/**
	 * Checks if the given property can be set into this ElementProperties
	 * class.
	 * 
	 * @param key
	 *            the property id
	 * @param value
	 *            the property to check
	 * @return true if the property is valid, false otherwise
	 */
	public boolean isValidProperty(int key, Property value) {
		// Accepts everything here; subclasses override it to restrict keys or values.
		return true;
	}
}
