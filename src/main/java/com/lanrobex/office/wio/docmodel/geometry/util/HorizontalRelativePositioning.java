/*
 * Constants naming what a shape's horizontal position is measured from.
 */
package com.lanrobex.office.wio.docmodel.geometry.util;

public enum HorizontalRelativePositioning {
	Margin, Page, Column, Character, LeftMargin, RightMargin, InsideMargin, OutsideMargin
}
