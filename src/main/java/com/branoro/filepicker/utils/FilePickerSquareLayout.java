/*
 * A RelativeLayout that measures itself square, with its height forced to its measured width, so
 * its children are laid out in a width-by-width box.
 */
package com.branoro.filepicker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FilePickerSquareLayout extends RelativeLayout {

	public FilePickerSquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FilePickerSquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilePickerSquareLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 强制宽高相同
		int width = getDefaultSize(0, widthMeasureSpec);
		// getDefaultSize returns the spec size for EXACTLY and AT_MOST, and returns the given 0
		// for UNSPECIFIED.
		int height = getDefaultSize(0, heightMeasureSpec);
		// The dimension must be set first so that getMeasuredWidth below has a value to read.
		setMeasuredDimension(width, height);

		// 重设宽高一致
		int childWidthSize = getMeasuredWidth();
		// 高度和宽度一样
		heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
		// Re-measures with an EXACTLY width spec in both directions, so a 300 px width gives a
		// 300x300 layout whatever height was offered.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
