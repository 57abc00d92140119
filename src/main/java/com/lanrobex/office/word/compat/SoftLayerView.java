/*
 * A plain View that each constructor puts on a software layer from HONEYCOMB on, so it renders
 * without hardware acceleration. Older versions lack setLayerType, so they skip the call.
 */
package com.lanrobex.office.word.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lint is silenced for the inlined layer constant, which is only reached behind the version check.
 */
@SuppressLint("InlinedApi")
public class SoftLayerView extends View {

	public SoftLayerView(Context context) {
		super(context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public SoftLayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public SoftLayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

}
