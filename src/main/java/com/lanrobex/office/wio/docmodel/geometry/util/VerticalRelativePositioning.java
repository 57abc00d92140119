/*
 * Constants naming what a shape's vertical position is measured from.
 */
package com.lanrobex.office.wio.docmodel.geometry.util;

public enum VerticalRelativePositioning {
	Margin, Page, Paragraph, Line, TopMargin, BottomMargin, InsideMargin, OutsideMargin
}
