/*
 * Constants naming the outline a path-shaded gradient follows.
 */
package com.lanrobex.office.wio.docmodel.geometry.util;

public enum PathShadeType {
	Shape, Circle, Rectangle
}
