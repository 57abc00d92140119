package com.lanrobex.office.powerpoint.datasource;

import java.io.Serializable;

/**
 * A settable enum value that reads as its default while it is null.
 */
public class EnumData<E extends Enum<E>> implements Serializable {
	private static final long serialVersionUID = 1L;

	private E data;
	private final E defaultData;

	public static <E extends Enum<E>> EnumData<E> create(E data, E defaultData) {
		return new EnumData<E>(data, defaultData);
	}

	private EnumData(E data, E defaultData) {
		this.data = data;
		this.defaultData = defaultData;
	}

	public E get() {
		// Setting null brings back the default; get returns null only when the default is null
		// too.
		return data != null ? data : defaultData;
	}

	public void setData(E data) {
		this.data = data;
	}
}
