/*
 * Contract that maps each named scheme slot to a color property, plus a nested interface for
 * objects that expose the scheme they use.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.properties.ColorProperty;

public interface ColorScheme {
	
	ColorProperty getSchemeColor(ColorSchemeEnum value);
	
	public enum ColorSchemeEnum {
		Accent1, Accent2, Accent3, Accent4, Accent5, Accent6, Text1, Text2, Background1, Background2, Light1, Light2, Dark1, Dark2, HyperlinkFollowed, Hyperlink, StyleColor, TextColor
	}

	public interface ColorSchemeReference {
		public ColorScheme getColorScheme();
	}
}
