package com.lanrobex.office.powerpoint.ink.ext;

/**
 * The shape of a brush's tip.
 */
public enum InkBrushTip {
	/**
	 * The names are kept as written, since valueOf matches constant names exactly.
	 */
	Ellipse, Rectangle
}
