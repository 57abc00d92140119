/*
 * Wraps another scheme and answers TextColor with a fixed color given at construction. All other
 * slots are forwarded to the wrapped scheme.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

import javax.annotation.Nonnull;

public class ColorSchemeTextColorOverride implements ColorScheme, Serializable {
	
	private static final long serialVersionUID = -7500652178776495441L;
	private ColorScheme scheme;
	private ColorPropertyExt textColor;
	
	public ColorSchemeTextColorOverride(ColorScheme scheme, @Nonnull ColorPropertyExt textColor) {
		this.scheme = scheme;
		this.textColor = textColor;
	}
	@Override
	public ColorPropertyExt getSchemeColor(ColorSchemeEnum cse) {
		// Checked before delegating, so the wrapped scheme's own TextColor is never reached.
		if (cse == ColorSchemeEnum.TextColor)
			return textColor;
		return scheme.getSchemeColor(cse);
	}
}
