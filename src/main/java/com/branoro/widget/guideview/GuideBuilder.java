package com.branoro.widget.guideview;

/** Settings of a guide overlay; callers hear when it is shown and dismissed. */
public class GuideBuilder {
    /**
     * onShown comes once the guide is in the window, and onDismiss once a tap removes it.
     */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
