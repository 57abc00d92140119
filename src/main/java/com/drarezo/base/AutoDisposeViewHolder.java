/*
 * Holds a RecyclerView row's Rx subscriptions, added through addDisposable, in one
 * CompositeDisposable and clears them when the item view detaches from the window. A row that is
 * scrolled away or recycled therefore stops getting results from work it started.
 */
package com.drarezo.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** A holder whose Rx work is disposed when its view leaves the window. */
public class AutoDisposeViewHolder extends RecyclerView.ViewHolder {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AutoDisposeViewHolder(View itemView) {
        super(itemView);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // clear rather than dispose keeps the composite usable, so subscriptions added
                // after the view is attached again are still tracked.
                disposables.clear();
            }
        });
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
