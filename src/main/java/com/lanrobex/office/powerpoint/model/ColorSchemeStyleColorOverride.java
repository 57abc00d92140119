/*
 * Wraps another color scheme and answers StyleColor with a fixed color, passing every other slot
 * to the wrapped scheme.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.properties.ColorProperty;

import javax.annotation.Nonnull;

public class ColorSchemeStyleColorOverride implements ColorScheme {

	private ColorScheme scheme;
	private ColorProperty styleColor;

	public ColorSchemeStyleColorOverride(ColorScheme scheme,
			@Nonnull ColorProperty styleColor) {
		this.scheme = scheme;
		this.styleColor = styleColor;
	}

	@Override
	public ColorProperty getSchemeColor(ColorSchemeEnum value) {
		if (value == ColorScheme.ColorSchemeEnum.StyleColor) {
			return styleColor;
		}
		// The wrapped scheme must be non-null, or any lookup other than StyleColor throws here.
		return scheme.getSchemeColor(value);
	}

}
