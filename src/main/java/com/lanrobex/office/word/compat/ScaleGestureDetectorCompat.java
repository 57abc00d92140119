/*
 * Wraps the platform ScaleGestureDetector so callers can use pinch gestures without checking the
 * API level. Below FROYO no detector is built, and every method returns a neutral value instead of
 * touching it. The listener's callbacks receive this wrapper, not the platform detector, so the
 * listener reads scale and focus through the same version guard.
 */
package com.lanrobex.office.word.compat;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ScaleGestureDetectorCompat {
	/**
	 * Stays null below FROYO, so every accessor checks the version before dereferencing it.
	 */
	private ScaleGestureDetector mCore;

	public ScaleGestureDetectorCompat(Context context,
			final OnScaleGestureListenerCompat listener) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			return;

		// The platform detector uses the listener's return values: false from onScaleBegin makes
		// it ignore the rest of the gesture, and false from onScale lets movement accumulate until
		// an event is handled.
		mCore = new ScaleGestureDetector(context,
				new ScaleGestureDetector.OnScaleGestureListener() {

					@Override
					public void onScaleEnd(ScaleGestureDetector detector) {
						listener.onScaleEnd(ScaleGestureDetectorCompat.this);
					}

					@Override
					public boolean onScaleBegin(ScaleGestureDetector detector) {
						return listener
								.onScaleBegin(ScaleGestureDetectorCompat.this);
					}

					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						return listener.onScale(ScaleGestureDetectorCompat.this);
					}
				});
	}

	public boolean onTouchEvent(MotionEvent ev) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			return false;
		return mCore.onTouchEvent(ev);
	}

	/**
	 * Returns 0, not a neutral 1, on old versions; callbacks never fire there, so reading it only
	 * from callbacks avoids scaling by zero.
	 */
	public float getScaleFactor() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			return 0;
		return mCore.getScaleFactor();
	}

	public float getFocusX() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			return 0;
		return mCore.getFocusX();
	}

	public float getFocusY() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			return 0;
		return mCore.getFocusY();
	}

	public interface OnScaleGestureListenerCompat {
		public boolean onScale(ScaleGestureDetectorCompat detector);

		public boolean onScaleBegin(ScaleGestureDetectorCompat detector);

		public void onScaleEnd(ScaleGestureDetectorCompat detector);
	}
}
