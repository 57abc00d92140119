/*
 * Receives a finished line from a line reference, with theme access inherited from IThemeGetter.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.DrawML.IThemeGetter;
import com.lanrobex.office.OOXML.DrawML.theme.LineProperties;

public interface ILineChoiceConsumer extends IThemeGetter {
	void consumeLine(LineProperties line);
}
