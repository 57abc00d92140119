/*
 * Wraps another color scheme: StyleColor returns the stored color and every other slot goes to the
 * wrapped scheme; a null styleColor is accepted and returned unchanged.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.properties.ColorProperty;

public class StyleColorScheme implements ColorScheme {

	private ColorScheme scheme;
	private ColorProperty styleColor;

	public StyleColorScheme(ColorScheme scheme, ColorProperty styleColor) {
		this.scheme = scheme;
		this.styleColor = styleColor;
	}

	@Override
	public ColorProperty getSchemeColor(ColorSchemeEnum value) {
		if (value == ColorScheme.ColorSchemeEnum.StyleColor) {
			return styleColor;
		}
		return scheme.getSchemeColor(value);
	}

}
