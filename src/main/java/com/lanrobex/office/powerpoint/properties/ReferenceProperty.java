package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.model.objects.Theme;

import java.io.Serializable;

/**
 * A property whose value may come from the theme (a style matrix reference), together with the
 * colour the reference applies to it.
 */
public abstract class ReferenceProperty<T extends Property> implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A reference that resolves to the given value whatever the theme, with no style colour.
	 */
	public static <T extends Property> ReferenceProperty<T> createDirectRef(final T property) {
		// The theme is ignored, so this resolves the same way whatever theme is passed, even null.
		// Its null style colour means there is no style colour.
		return new ReferenceProperty<T>() {
			private static final long serialVersionUID = 1L;

			@Override
			public T getProperty(Theme theme) {
				return property;
			}

			@Override
			public ColorProperty getStyleColor() {
				return null;
			}
		};
	}

	public abstract T getProperty(Theme theme);

	public abstract ColorProperty getStyleColor();
}
