/*
 * Typed handle that pairs an array slot index with an optional default value, so Properties can
 * store and fetch values of type T by index.
 */
package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * All PropertyKey instances should be created as static variable.
 */
public class PropertyKey<E extends Properties<E>, T extends Serializable> implements Serializable {

	private static final long serialVersionUID = -6028907314384474943L;
	
	/**
	 * Keys made without a default return null from getDefault.
	 */
	public static <E extends Properties<E>, T extends Serializable> PropertyKey<E, T> of(int index) {
		return new PropertyKey<E, T>(index);
	}

	public static <E extends Properties<E>, T extends Serializable> PropertyKey<E, T> of(int index, T defaultValue) {
		return new PropertyKey<E, T>(index, defaultValue);
	}

	/**
	 * Two keys with the same index share one slot in Properties, so each index should be unique
	 * within a subtype and below the size that subtype allocates.
	 */
	private int index;
	private T defaultValue;

	private PropertyKey(int index) {
		this.index = index;
	}
	
	private PropertyKey(int index, T defaultValue) {
		this.index = index;
		this.defaultValue = defaultValue;
	}

	public int getIndex() {
		return index;
	}

	public
	@Nullable
	T getDefault() {
		return defaultValue;
	}

}
