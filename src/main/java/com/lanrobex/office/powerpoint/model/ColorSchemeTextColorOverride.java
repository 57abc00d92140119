/*
 * Wraps another color scheme and answers TextColor with a fixed color, passing every other slot to
 * the wrapped scheme.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.properties.ColorProperty;

import javax.annotation.Nonnull;

public class ColorSchemeTextColorOverride implements ColorScheme {

	private ColorScheme scheme;
	private ColorProperty textColor;

	public ColorSchemeTextColorOverride(ColorScheme scheme,
			@Nonnull ColorProperty textColor) {
		this.scheme = scheme;
		this.textColor = textColor;
	}

	@Override
	public ColorProperty getSchemeColor(ColorSchemeEnum value) {
		if (value == ColorScheme.ColorSchemeEnum.TextColor) {
			return textColor;
		}
		// The wrapped scheme must be non-null, or any lookup other than TextColor throws here.
		return scheme.getSchemeColor(value);
	}

}
