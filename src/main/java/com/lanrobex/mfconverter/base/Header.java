/*
 * Describes a metafile header by its bounds rectangle and an inch size.
 */
package com.lanrobex.mfconverter.base;

import android.graphics.Rect;

public interface Header {
	public Rect getBounds();
	
	public int getInchSize();
}
