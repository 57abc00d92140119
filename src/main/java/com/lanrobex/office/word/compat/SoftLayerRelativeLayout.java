/*
 * A RelativeLayout that switches itself to a software layer in each constructor, so it draws
 * without hardware acceleration. Below HONEYCOMB the call is skipped because setLayerType does not
 * exist there.
 */
package com.lanrobex.office.word.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Hides the lint warning about the inlined LAYER_TYPE_SOFTWARE constant; each use sits behind the
 * HONEYCOMB check.
 */
@SuppressLint("InlinedApi")
public class SoftLayerRelativeLayout extends RelativeLayout {

	public SoftLayerRelativeLayout(Context context) {
		super(context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public SoftLayerRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public SoftLayerRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

}
