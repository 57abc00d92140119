/*
 * A typed handle into a Component's slot array: index picks the slot, T fixes the stored type, and
 * an optional default is kept alongside. Instances are made only through the of factories.
 */
package com.lanrobex.office.powerpoint.component;

import java.io.Serializable;

import javax.annotation.Nullable;

public class PropertyKey<E extends Component<E>, T extends Serializable> implements Serializable {
	private static final long serialVersionUID = -6028907314384474943L;
	private int index;
	private T defaultValue;

	public static <E extends Component<E>, T extends Serializable> PropertyKey<E, T> of(int index) {
		return new PropertyKey<E, T>(index);
	}

	public static <E extends Component<E>, T extends Serializable> PropertyKey<E, T> of(int index, T defaultValue) {
		return new PropertyKey<E, T>(index, defaultValue);
	}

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

	/**
	 * Null when the key was made with of(int), and Component.getProperty does not consult it.
	 */
	@Nullable
	public T getDefault() {
		return defaultValue;
	}
}
