/*
 * Combines an RxLifecycle provider with access to its Context and Lifecycle, so fragments and
 * activities can be handled the same way.
 */
package com.drarezo.base;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

public interface McLifecycleProvider extends LifecycleProvider<Lifecycle.Event> {
    public Context getContext();

    public Lifecycle getLifecycle();
}
