/*
 * CoordinatorLayout subclass that adds no behaviour of its own. Each constructor passes straight
 * through to the parent.
 */
package com.drarezo.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

public class MergeLayout extends CoordinatorLayout {

    public MergeLayout(@NonNull Context context) {
        super(context);
    }

    public MergeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needed for inflation with a default style attribute, passed unchanged to CoordinatorLayout.
     */
    public MergeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
