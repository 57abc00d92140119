/*
 * Layers a single StyleColor value over another scheme: StyleColor requests get the stored color,
 * and all other slots are forwarded. Unlike ColorSchemeStyleColorOverride, the constructor carries
 * no @Nonnull mark on the style color.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

public class StyleColorScheme implements ColorScheme, Serializable {

	private static final long serialVersionUID = -7146989828470247531L;
	
	private ColorScheme scheme;
	private ColorPropertyExt styleColor;
	
	public StyleColorScheme(ColorScheme scheme, ColorPropertyExt styleColor) {
		this.scheme = scheme;
		this.styleColor = styleColor;
	}

	@Override
	public ColorPropertyExt getSchemeColor(ColorSchemeEnum cse) {
		if (cse == ColorSchemeEnum.StyleColor)
			return styleColor;
		return scheme.getSchemeColor(cse);
	}

}
