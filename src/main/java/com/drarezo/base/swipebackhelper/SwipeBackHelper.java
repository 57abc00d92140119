/*
 * Static registry that pairs each activity with a SwipeBackPage, which owns that activity's
 * SwipeBackLayout. SwipeBackActivity follows the lifecycle: onCreate adds a page, onPostCreate
 * attaches its layout to the window, and onDestroy drops it. Between onDestroy and a later
 * onCreate, getCurrentPage throws for that activity.
 */
package com.drarezo.base.swipebackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the swipe-back page of each open activity. */
public final class SwipeBackHelper {
    private static final List<SwipeBackPage> pages = new ArrayList<>();

    private SwipeBackHelper() {
    }

    public static void onCreate(Activity activity) {
        // A second onCreate for the same activity adds no second page.
        if (findPage(activity) == null) pages.add(new SwipeBackPage(activity));
    }

    public static void onPostCreate(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page != null) page.onPostCreate();
    }

    public static void onDestroy(Activity activity) {
        SwipeBackPage page = findPage(activity);
        // Removing the page lets the list drop its reference to the destroyed activity.
        if (page != null) pages.remove(page);
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = findPage(activity);
        // Throws instead of returning null; SwipeBackActivity.isSliding checks isSupportSwipeBack
        // before it calls this.
        if (page == null) throw new IllegalStateException("no swipe back page for " + activity);
        return page;
    }

    private static SwipeBackPage findPage(Activity activity) {
        // Activities are matched by identity, with a linear scan.
        for (SwipeBackPage page : pages) if (page.activity == activity) return page;
        return null;
    }

    public static class SwipeBackPage {
        final Activity activity;
        private final SwipeBackLayout swipeBackLayout;

        SwipeBackPage(Activity activity) {
            this.activity = activity;
            this.swipeBackLayout = new SwipeBackLayout(activity);
        }

        void onPostCreate() {
            // This runs from onPostCreate, after onCreate has set the content view, so the decor
            // view already has the child the layout takes over.
            swipeBackLayout.attachToActivity(activity);
        }

        public SwipeBackLayout getSwipeBackLayout() {
            return swipeBackLayout;
        }

        public SwipeBackPage setSwipeBackEnable(boolean enable) {
            swipeBackLayout.setEnableGesture(enable);
            return this;
        }

        public void resetContentViewPosition() {
            swipeBackLayout.resetContentViewPosition();
        }
    }
}
