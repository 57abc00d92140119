package com.drarezo.base.swipebackhelper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import com.drarezo.base.LifecycleActivity;

/**
 * An activity the user can close by swiping its page from the left edge, unless
 * {@link #isSupportSwipeBack} says no.
 */
public class SwipeBackActivity extends LifecycleActivity {

    public boolean isSupportSwipeBack() {
        return true;
    }

    /** True for screens that keep their translucent window after a swipe settles. */
    public boolean disableConvertActivityFromTranslucent() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page is registered only when swipe back is on; getCurrentPage throws for an activity
        // without one.
        if (isSupportSwipeBack()) SwipeBackHelper.onCreate(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after onCreate's setContentView, so the content exists to be moved into the
        // swipe layout.
        if (isSupportSwipeBack()) SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is called unconditionally; when no page was registered it does nothing.
        SwipeBackHelper.onDestroy(this);
    }

    /** Whether the page is being dragged or has not settled back. */
    public boolean isSliding() {
        // The short-circuit keeps getCurrentPage, which would throw, from running when swipe back
        // is off.
        return isSupportSwipeBack() && SwipeBackHelper.getCurrentPage(this).getSwipeBackLayout().isSliding();
    }

    /** Back pressed mid-swipe: the swipe's close is done at once. */
    public void finishOnSliding() {
        finish();
        // (0, 0) drops the exit animation because the content has already moved with the finger.
        overridePendingTransition(0, 0);
    }
}
