/*
 * AppCompat activity that exposes its lifecycle as an RxLifecycle provider, so Rx streams can be
 * bound to its lifecycle events. The provider is created from the activity's own Lifecycle at
 * construction.
 */
package com.drarezo.base;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;

public class LifecycleActivity extends AppCompatActivity implements McLifecycleProvider {

    /**
     * Watches this activity's Lifecycle, so bindToLifecycle ends a stream at the event that
     * mirrors the one in which it was subscribed.
     */
    private final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);


    @NonNull @Override public Observable<Lifecycle.Event> lifecycle() {
        return provider.lifecycle();
    }

    @NonNull @Override public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
        return provider.<T>bindUntilEvent(event);
    }

    @NonNull @Override public <T> LifecycleTransformer<T> bindToLifecycle() {
        return provider.<T>bindToLifecycle();
    }
    /**
     * Returns the activity itself to meet McLifecycleProvider. getLifecycle is already supplied by
     * AppCompatActivity.
     */
    @Override
    public Context getContext(){
        return this;
    }
}
