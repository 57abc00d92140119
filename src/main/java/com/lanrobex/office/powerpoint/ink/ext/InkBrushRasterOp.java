package com.lanrobex.office.powerpoint.ink.ext;

/**
 * How a brush's colour combines with what is under it: copied over, or masked like a highlighter.
 */
public enum InkBrushRasterOp {
	/**
	 * The names are kept as written, since valueOf matches constant names exactly.
	 */
	CopyPen, MaskPen
}
