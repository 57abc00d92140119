/*
 * Contract that maps one int colour to another, one colour per call.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

public interface IColorFilter {
	int filter(int color);
}
