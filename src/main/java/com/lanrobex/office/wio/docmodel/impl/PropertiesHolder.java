/*
 * Stacks property sets as layers tagged with ascending version numbers and shows only the layers
 * up to a chosen current version. addProperties appends a layer, clear drops layers from a version
 * on, and setCurrentDocVersion picks how far up the stack reads go. Lookups scan from the current
 * layer down, so a newer layer's value hides an older one, while copies run oldest first.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.util.ArrayUtils;

public class PropertiesHolder extends ElementProperties {

	private static final long serialVersionUID = 4857380947329078040L;
	/**
	 * Parallel arrays: _versions[i] is the version of _properties[i], and only the first _size
	 * slots are in use.
	 */
	ElementProperties[] _properties = new ElementProperties[1];
	int[] _versions = new int[1];
	int _size;
	/**
	 * Index of the highest layer that reads see.
	 */
	int _currentDocVerIndex;

	public PropertiesHolder(ElementProperties paragraphProperties, int ver) {
		_properties[0] = paragraphProperties;
		_versions[0] = ver;
		_size = 1;
		_currentDocVerIndex = 0;
	}

	/**
	 * Grows to exactly the size asked, so an add past capacity copies both arrays.
	 */
	private void ensureCapacity(int newSize) {
		if (_versions.length < newSize) {
			int[] newVers = new int[newSize];
			ElementProperties[] newProps = new ElementProperties[newSize];
			System.arraycopy(_versions, 0, newVers, 0, _size);
			System.arraycopy(_properties, 0, newProps, 0, _size);
			_versions = newVers;
			_properties = newProps;
		}
	}

	/**
	 * A version lower than the last stored one is ignored, which keeps _versions ascending; an
	 * equal version is still appended.
	 */
	public void addProperties(ElementProperties paragraphProperties, int newVersion) {
		if (_size != 0 && _versions[_size - 1] > newVersion) {
			return;
		}
		ensureCapacity(_size + 1);
		_properties[_size] = paragraphProperties;
		_versions[_size] = newVersion;
		_size++;
	}

	/**
	 * The search result becomes the new size, and the slots past it are nulled so the removed
	 * layers are not held.
	 */
	public void clear(int oldVersion) {
		int newSize = ArrayUtils.binarySearch(_versions, oldVersion, 0, _size);
		for (int i = newSize; i < _size; i++) {
			_properties[i] = null;
		}
		_size = newSize;
	}

	@Override
	public ElementProperties clone() {
		try {
			HashMapElementProperties ret = new HashMapElementProperties();
			if (_size > 0) {
				for (int i = 0; i <= _currentDocVerIndex; i++) {
					ElementProperties p = _properties[i];
					p.copyPropertiesTo(ret);
				}
			}
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void copyPropertiesTo(HashMapElementProperties p) {
		for (int i = 0; i <= _currentDocVerIndex; i++) {
			ElementProperties propertyHolder = _properties[i];
			propertyHolder.copyPropertiesTo(p);
		}
	}

	@Override
	public Property getPropertyImpl(int propertyId) {
		if (_size == 0)
			return null;
		for (int i = _currentDocVerIndex; i >= 0; i--) {
			ElementProperties propHolder = _properties[i];
			Property p = propHolder.getPropertyImpl(propertyId);
			if (p != null) {
				return p;
			}
		}
		return null;
	}

	@Override
	public boolean isEmpty() {
		if (_size == 0) {
			return true;
		}
		for (int i = _currentDocVerIndex; i >= 0; i--) {
			ElementProperties propHolder = _properties[i];
			if (!propHolder.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	void setCurrentDocVersion(int ver) {
		// After the adjustment idx points at the last entry whose version is at most ver, and the
		// loop then walks over later entries with exactly ver. With versions [1, 3, 3, 5] and ver
		// 3, a search landing on 1 moves on to 2 and stops before the 5.
		int idx = ArrayUtils.binarySearch(_versions, ver, 0, _size);
		if (idx == _size || (_versions[idx] > ver)) {
			idx--;
		}
		for (; idx < _size - 1; idx++) {
			if (_versions[idx + 1] != ver) {
				break;
			}
		}
		_currentDocVerIndex = idx;
	}

	@Override
	public String toString() {
		// Printed through a merged copy of the visible layers.
		ElementProperties result = clone();
		return result.toString();
	}

	@Override
	public HashMapElementProperties compareTo(HashMapElementProperties rhs) {
		HashMapElementProperties lhs = new HashMapElementProperties();
		if (_size > 0) {
			// slots past _size may have been nulled by clear()
			for (int i = 0; i <= _currentDocVerIndex; i++) {
				_properties[i].copyPropertiesTo(lhs);
			}
			return lhs.compareTo(rhs);
		}
		return lhs;
	}
}
