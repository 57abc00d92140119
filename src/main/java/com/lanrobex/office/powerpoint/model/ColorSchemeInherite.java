/*
 * Answers each color lookup by asking the scheme its reference returns at that moment, so it holds
 * no colors of its own.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.properties.ColorProperty;

/**
 * 
 * 没有修改，继承自theme
 */
public class ColorSchemeInherite implements ColorScheme {
	private ColorSchemeReference colorSchemeRef;

	public ColorSchemeInherite(ColorSchemeReference ref) {
		this.colorSchemeRef = ref;
	}

	@Override
	public ColorProperty getSchemeColor(ColorSchemeEnum cse) {
		return colorSchemeRef.getColorScheme().getSchemeColor(cse);
	}

}
