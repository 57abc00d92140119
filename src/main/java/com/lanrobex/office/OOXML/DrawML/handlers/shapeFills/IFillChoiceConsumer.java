/*
 * Receives the FillProperties built by each shape-fill handler and, through IThemeGetter, supplies
 * the theme that colors are resolved against.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.shapeFills;

import com.lanrobex.office.OOXML.DrawML.IThemeGetter;
import com.lanrobex.office.OOXML.DrawML.theme.FillProperties;

public interface IFillChoiceConsumer extends IThemeGetter {

	void consumeFill(FillProperties fill);
}
