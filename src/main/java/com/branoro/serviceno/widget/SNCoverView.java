package com.branoro.serviceno.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Cover picture of an article row (single and multi article pushes); Glide loads into it.
 */
public class SNCoverView extends AppCompatImageView {
    /**
     * Adds nothing to AppCompatImageView; the second constructor lets xml inflate it.
     */
    public SNCoverView(Context context) {
        super(context);
    }

    public SNCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
