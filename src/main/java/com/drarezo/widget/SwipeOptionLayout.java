package com.drarezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of option buttons a session row uncovers when it is swiped aside. */
public class SwipeOptionLayout extends LinearLayout {
    public SwipeOptionLayout(Context context) {
        super(context);
    }

    /**
     * The constructor used when inflated from a layout.
     */
    public SwipeOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
