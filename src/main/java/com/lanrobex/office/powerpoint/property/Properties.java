/*
 * Generic typed property bag in which each PropertyKey names a slot in a fixed-size array. The
 * key's type parameters keep the get and set casts consistent.
 */
package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;

public class Properties<E extends Properties<E>> implements Serializable {

	private static final long serialVersionUID = 7163208027005842233L;

	private Serializable[] values;

	protected Properties(int size) {
		this.values = new Serializable[size];
	}

	@SuppressWarnings("unchecked")
	public <T extends Serializable> T getProperty(PropertyKey<E, T> key) {
		// Unset slots return null, not the key's default. An index at or beyond the constructor
		// size throws ArrayIndexOutOfBoundsException.
		T value = (T) values[key.getIndex()];
		return value;
	}

	public <T extends Serializable> void setProperty(PropertyKey<E, T> key, T value) {
		values[key.getIndex()] = value;
	}

}
