package com.lanrobex.office.word.rendering;

import android.graphics.Canvas;

import javax.annotation.Nonnull;

/**
 * Base class for anything painted onto the page canvas with a layer order.
 */
public abstract class WordDrawable
{
	/**
	 * the actual draw
	 * 
	 * @param canvas
	 *            where to draw
	 */
	abstract public void draw(@Nonnull Canvas canvas);

	/**
	 * @return level used to sort this drawable, so no two objects at the same
	 *         level can overlap
	 */
	abstract public int getLayerLevel();
}
