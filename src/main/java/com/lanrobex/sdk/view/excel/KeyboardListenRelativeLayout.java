/*
 * Wraps a RelativeLayout so that each size change is passed to one registered listener. Setting
 * another listener replaces the old one.
 */
package com.lanrobex.sdk.view.excel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenRelativeLayout extends RelativeLayout {
	public interface IOnKeyboardStateChangedListener {
		public void onResize(int w, int h, int oldw, int oldh);
	}

	private IOnKeyboardStateChangedListener onKeyboardStateChangedListener;

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardListenRelativeLayout(Context context) {
		super(context);
	}

	public void setOnKeyboardStateChangedListener(
			IOnKeyboardStateChangedListener l) {
		onKeyboardStateChangedListener = l;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Both new and old sizes are passed on unchanged, so a listener can compare h with oldh to
		// tell whether the layout grew or shrank.
		super.onSizeChanged(w, h, oldw, oldh);
		// The listener is optional; a resize before
		// setOnKeyboardStateChangedListener is not reported.
		if (onKeyboardStateChangedListener != null) {
			onKeyboardStateChangedListener.onResize(w, h, oldw, oldh);
		}
	}

}
