/*
 * Contract for the loading and tips dialog, shared by fragments, activities and the delegate that
 * does the work. Because it extends LifecycleObserver, an implementation added to a Lifecycle has
 * hideTipsDialog called when that lifecycle is destroyed.
 */
package com.drarezo.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

public interface ITipsDialog extends LifecycleObserver {

    void showLoading();

    void showLoading(boolean cancel);

    void showLoading(String loadingText, boolean cancel);

    /**
     * type should be one of the TipsDialogType constants, which lint checks through the
     * annotation.
     */
    void showTips(@TipsDialogType.Type int type, String tips);

    void showTips(@TipsDialogType.Type int type, String tips, long delay);

    void showTips(@TipsDialogType.Type int type, String tips, boolean cancel);

    /**
     * Called automatically at ON_DESTROY for any implementation registered as a lifecycle
     * observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void hideTipsDialog();

    boolean isShowing();

    TipsDialogDelegate getTipsDialogDelegate();


}
