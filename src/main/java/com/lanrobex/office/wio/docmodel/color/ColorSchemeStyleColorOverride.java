/*
 * Wraps another scheme and answers StyleColor with a fixed color given at construction. Every
 * other slot is forwarded to the wrapped scheme, so the wrapped scheme's own StyleColor is hidden.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

import javax.annotation.Nonnull;

public class ColorSchemeStyleColorOverride implements ColorScheme, Serializable {
	
	private static final long serialVersionUID = -4821356754314520183L;
	private ColorScheme scheme;
	private ColorPropertyExt styleColor;
	
	public ColorSchemeStyleColorOverride(ColorScheme scheme, @Nonnull ColorPropertyExt styleColor) {
		this.scheme = scheme;
		this.styleColor = styleColor;
	}
	
	@Override
	public ColorPropertyExt getSchemeColor(ColorSchemeEnum cse) {
		// Identity comparison is enough because each enum constant is a single instance.
		if (cse == ColorSchemeEnum.StyleColor)
			return styleColor;
		return scheme.getSchemeColor(cse);
	}

}
