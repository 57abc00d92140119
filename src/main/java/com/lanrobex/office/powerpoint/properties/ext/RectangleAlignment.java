/*
 * Nine anchor positions within a rectangle, listed row by row from top-left to bottom-right.
 */
package com.lanrobex.office.powerpoint.properties.ext;

public enum RectangleAlignment {
	TopLeft,
	Top,
	TopRight,
	Left,
	Center,
	Right,
	BottomLeft,
	Bottom,
	BottomRight
}
