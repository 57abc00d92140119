package com.lanrobex.office.powerpoint.model.style;

import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * The represents the line of a shape that might depend on theme.
 */
public abstract class ThemedLineProperties implements Serializable {
	/**
	 * Keeps the serialized form stable; change it only when old saved data should no longer load.
	 */
	private static final long serialVersionUID = -5043046511657476768L;

	/**
	 * Creates a themed line based on {@code lnRef} element.
	 * @param index
	 * @return
	 */
	public static ThemedLineProperties create(int index) {
		// The line comes from the theme's line list at this index; no style color overrides it.
		return new ThemedIndexLineProperties(index);
	}
	
	/**
	 * Creates a themed line based on {@code lnRef} element.
	 * @param index
	 * @param color
	 * @return
	 */
	public static ThemedLineProperties create(int index, ColorProperty color) {
		// The given color overrides the color of the theme line picked by the index, and is
		// returned by getStyleColor.
		return new ThemedIndexLineProperties(index, color);
	}
	
	/**
	 * Creates a non-themed line.
	 * @param lp
	 * @return
	 */
	public static ThemedLineProperties create(@Nullable LineProperties lp) {
		// The line does not depend on the theme; a null lp is accepted and passed through as it
		// is.
		return new ThemedInstanceLineProperties(lp);
	}
	
	/**
	 * If non-null, it means user has chosen a color in the style. Also means it should be a themed color.
	 * @return
	 */
	@Nullable
	public abstract ColorProperty getStyleColor();

	/**
	 * May return null, so callers must check before reading line values; the theme is only needed
	 * by the index-based form.
	 */
	@Nullable
	public abstract LinePropertiesGetter getLineProperties(Theme theme);
}
