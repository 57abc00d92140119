/*
 * An EditText that reports taps on its compound drawables to a DrawableClickListener. The
 * drawables are read once during construction. On each finger release, onTouchEvent tests the
 * touch point against a strip along each side that has a drawable, measured from the view's
 * padding and the drawable's bounds. For the first hit it calls the listener and turns the event
 * into a cancel before the superclass handles it.
 */
package com.branoro.news.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class DrawableEditText extends EditText {

	/**
	 * These indexes follow the order of getCompoundDrawables, so the array index is also the side
	 * number passed to the listener.
	 */
	public static final int LeftDrawable = 0;
	public static final int TopDrawable = 1;
	public static final int RightDrawable = 2;
	public static final int BottomDrawable = 3;
	private Drawable[] mDrawables;
	private Rect rBounds;
	private DrawableClickListener mDrawableClickListener;

	public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public DrawableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DrawableEditText(Context context) {
		super(context);
		init();
	}

	private void init() {
		// Read only here, during construction; drawables set afterwards through
		// setCompoundDrawables are not hit-tested by onTouchEvent.
		mDrawables = getCompoundDrawables();
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top,
			Drawable right, Drawable bottom) {
		super.setCompoundDrawables(left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {	
		if (event.getAction() == MotionEvent.ACTION_UP && mDrawables != null) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			int count = mDrawables.length;
			// Sides are tried in the order left, top, right, bottom, and the loop stops at the
			// first hit, so where two strips overlap at a corner the earlier side wins.
			for (int i = 0; i < count; i++) {
				Drawable drawable = mDrawables[i];
				if (drawable != null) {
					rBounds = drawable.getBounds();
					if (i == LeftDrawable) {
						if (isInDrawableRectAreaOfLeft(x, y, rBounds)) {
							callDrawableClickListener(i, drawable);
							// With the action changed to cancel, the superclass handles a
							// cancelled gesture instead of a release on the text.
							event.setAction(MotionEvent.ACTION_CANCEL);
							break;
						}
					} else if (i == TopDrawable) {
						if (isInDrawableRectAreaOfTop(x, y, rBounds)) {
							callDrawableClickListener(i, drawable);
							event.setAction(MotionEvent.ACTION_CANCEL);
							break;
						}
					} else if (i == RightDrawable) {
						if (isInDrawableRectAreaOfRight(x, y, rBounds)) {
							callDrawableClickListener(i, drawable);
							event.setAction(MotionEvent.ACTION_CANCEL);
							break;
						}
					} else if (i == BottomDrawable) {
						if (isInDrawableRectAreaOfBottom(x, y, rBounds)) {
							callDrawableClickListener(i, drawable);
							event.setAction(MotionEvent.ACTION_CANCEL);
							break;
						}
					}
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Example: paddingLeft 10 and a 40 px wide drawable accept x from 10 to 50, across the full
	 * padded height.
	 */
	private boolean isInDrawableRectAreaOfLeft(int x, int y, Rect rBounds) {
		if (x >= getPaddingLeft() && x <= rBounds.width() + getPaddingLeft()
				&& y >= getPaddingTop()
				&& y <= (getHeight() - getPaddingBottom())) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isInDrawableRectAreaOfTop(int x, int y, Rect rBounds) {
		if (x >= getPaddingLeft()
				&& x <= (getWidth() - getPaddingRight())
				&& y >= getPaddingTop()
				&& y <= (getPaddingTop() + rBounds.height())) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isInDrawableRectAreaOfRight(int x, int y, Rect rBounds) {
		// Example: a width of 300, paddingRight 10 and a 40 px drawable accept x from 250 to 290.
		if (x >= (getWidth() - rBounds.width() - getPaddingRight())
				&& x <= (getWidth() - getPaddingRight())
				&& y >= getPaddingTop()
				&& y <= (getHeight() - getPaddingBottom())) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isInDrawableRectAreaOfBottom(int x, int y, Rect rBounds) {
		if (x >= getPaddingLeft()
				&& x <= getWidth() - getPaddingRight()
				&& y >= getHeight() - getPaddingBottom() - rBounds.height()
				&& y <= getHeight() - getPaddingBottom()) {
			return true;
		} else {
			return false;
		}
	}

	private void callDrawableClickListener(int index, Drawable drawable) {
		// With no listener set, a hit still breaks the loop and still cancels the event.
		if (mDrawableClickListener != null) {
			mDrawableClickListener.onClick(index, drawable);
		}
	}

	public interface DrawableClickListener {
		/**
		 * 
		 * @param index
		 *            0:左侧，1：顶部，2：右侧，3：底部
		 * @param drawable
		 *            被点击的Drawable图片
		 */
		public void onClick(int index, Drawable drawable);
	}

	public void setOnCompoundDrawableClick(DrawableClickListener l) {
		mDrawableClickListener = l;
	}
	@Override
	protected void finalize() throws Throwable {
		try {
			mDrawables=null;
			rBounds=null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finalize();
	}
}
