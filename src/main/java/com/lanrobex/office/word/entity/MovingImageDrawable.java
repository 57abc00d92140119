/*
 * Shows a half-transparent copy of an image while it is dragged; bounds and drawing pass straight
 * to that copy, and rotation requests are ignored.
 */
package com.lanrobex.office.word.entity;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MovingImageDrawable extends MovingDrawable {

	private Drawable movingDrawable;

	public MovingImageDrawable(Drawable drawable) {
		// A new drawable from the constant state, then mutate, lets setAlpha change this copy
		// without touching the source drawable that shares the state.
		movingDrawable = drawable.getConstantState().newDrawable();
		movingDrawable.mutate();
		movingDrawable.setAlpha(125);
	}

	@Override
	public void draw(Canvas canvas) {
		movingDrawable.draw(canvas);
	}

	@Override
	public void setBounds(Rect bounds) {
		movingDrawable.setBounds(bounds);
	}

	@Override
	public void setRotate(float degrees) {
		return;
	}

}
