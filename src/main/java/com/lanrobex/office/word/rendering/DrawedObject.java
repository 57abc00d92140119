package com.lanrobex.office.word.rendering;

import android.graphics.Bitmap;

/**
 * What the view last drew off screen: the page bitmap with the scroll position and scale it
 * was drawn at, so it can be shown again while a new one is rendered.
 */
public class DrawedObject {
	public Bitmap bitmap;
	public int scrollX;
	public int scrollY;
	public float scale;

	/**
	 * Keeps the bitmap reference as given, not a copy; the scroll and scale describe the moment it
	 * was drawn.
	 */
	public DrawedObject(Bitmap bitmap, int scrollX, int scrollY, float scale) {
		this.bitmap = bitmap;
		this.scrollX = scrollX;
		this.scrollY = scrollY;
		this.scale = scale;
	}
}
