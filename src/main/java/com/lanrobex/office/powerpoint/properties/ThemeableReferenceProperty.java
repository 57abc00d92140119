/*
 * Wraps a ReferenceProperty so a theme-dependent value can be stored as a Property. getProperty
 * and getStyleColor both pass straight through to the wrapped reference, using the theme the
 * caller supplies.
 */
package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.model.objects.Theme;

public class ThemeableReferenceProperty<T extends Property> implements
		Property {
	public static <T extends Property> ThemeableReferenceProperty<T> create(
			ReferenceProperty<T> ref) {
		return new ThemeableReferenceProperty<T>(ref);
	}

	private static final long serialVersionUID = -5502424321291399737L;

	private ReferenceProperty<T> ref;

	public ThemeableReferenceProperty(ReferenceProperty<T> ref) {
		this.ref = ref;
	}

	/**
	 * Equality is identity of the wrapped reference, so wrappers over separately created
	 * references to one value compare unequal.
	 */
	@Override
	public boolean equals(Property p) {
		if (ThemeableReferenceProperty.class.isInstance(p)) {
			ThemeableReferenceProperty<?> other = (ThemeableReferenceProperty<?>) p;
			return other.ref == this.ref;
		} else
			return false;
	}

	public T getProperty(Theme theme) {
		return this.ref.getProperty(theme);
	}

	public ColorProperty getStyleColor() {
		return this.ref.getStyleColor();
	}
}
