/*
 * Lets implementers expose the DrawMLTheme they use for lookups.
 */
package com.lanrobex.office.OOXML.DrawML;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;

public interface IThemeGetter {
	public DrawMLTheme getTheme();
}
