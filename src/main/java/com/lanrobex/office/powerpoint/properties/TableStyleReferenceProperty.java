/*
 * Abstracts how a table style is obtained from a PPTContext. The only implementation here is the
 * direct reference, which ignores the context and returns the object captured at creation.
 */
package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.PPTContext;

import java.io.Serializable;

public abstract class TableStyleReferenceProperty<T extends Property> implements Serializable {
	private static final long serialVersionUID = -3159565757023938322L;

	/**
	 * Creates a reference that always resolves to the given property.
	 */
	public static <T extends Property> TableStyleReferenceProperty<T> createDirectRef(final T property) {
		return new TableStyleReferenceProperty<T>() {
			private static final long serialVersionUID = 1L;

			@Override
			public T getTableStyle(PPTContext context) {
				return property;
			}
		};
	}

	public abstract T getTableStyle(PPTContext context);
}
