/*
 * Wraps a TableStyleReferenceProperty so a table style reference can be stored as a Property.
 * getTableStyle passes the context straight to the wrapped reference.
 */
package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.PPTContext;

public class TableStyleableReferenceProperty<T extends Property> implements
		Property {
	private static final long serialVersionUID = 2542034758962672889L;
	private TableStyleReferenceProperty<T> ref;

	public TableStyleableReferenceProperty(TableStyleReferenceProperty<T> ref) {
		this.ref = ref;
	}

	public static <T extends Property> TableStyleableReferenceProperty<T> create(
			TableStyleReferenceProperty<T> ref) {
		return new TableStyleableReferenceProperty<T>(ref);
	}

	/**
	 * Two wrappers are equal only when they hold the very same reference object. Wrappers around
	 * two separate direct references to one style compare unequal.
	 */
	@Override
	public boolean equals(Property p) {
		if (TableStyleableReferenceProperty.class.isInstance(p)) {
			TableStyleableReferenceProperty<?> other = (TableStyleableReferenceProperty<?>) p;
			return other.ref == this.ref;
		} else
			return false;
	}

	public T getTableStyle(PPTContext context) {
		return this.ref.getTableStyle(context);
	}
}
