/*
 * Default implementation of the tips dialog, bound to a FragmentActivity. It registers itself as
 * an observer of the activity's lifecycle at construction. That is how the ON_DESTROY handler
 * declared in ITipsDialog reaches it.
 */
package com.drarezo.base;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

public class TipsDialogDelegate implements ITipsDialog {
    private FragmentActivity content;


    public TipsDialogDelegate(@NonNull FragmentActivity context) {
        this.content = context;
        // Because the observer is added here, each new delegate stays attached to this activity's
        // lifecycle. BaseFragment caches one per fragment for that reason.
        this.content.getLifecycle().addObserver(this);
    }

    @Override public void showLoading() {

    }

    @Override public void showLoading(boolean cancel) {

    }

    @Override public void showLoading(String loadingText, boolean cancel) {

    }

    @Override public void showTips(int type, String tips) {

    }

    @Override public void showTips(int type, String tips, long delay) {

    }

    @Override public void showTips(int type, String tips, boolean cancel) {

    }

    public FragmentActivity context() {
        return content;
    }

    @Override public void hideTipsDialog() {

    }

    @Override public final TipsDialogDelegate getTipsDialogDelegate() {
        return this;
    }

    /**
     * Reports false in every case.
     */
    @Override public boolean isShowing() {
        return false;
    }



}
