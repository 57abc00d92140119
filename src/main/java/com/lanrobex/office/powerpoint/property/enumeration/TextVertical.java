/*
 * Text orientation options, including rotated and East Asian vertical modes.
 */
package com.lanrobex.office.powerpoint.property.enumeration;

public enum TextVertical {
	Horizontal, Vertical, Vertical270, EastAsianVertical, MongolianVerticl, WordArtVertical, WordArtVerticalRightToLeft
}
