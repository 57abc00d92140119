/*
 * A ViewPager with the two standard constructors, so it can be created in code or from a layout.
 */
package com.drarezo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pager of the home tabs. */
public class McViewPager extends ViewPager {
    public McViewPager(Context context) {
        super(context);
    }

    public McViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
