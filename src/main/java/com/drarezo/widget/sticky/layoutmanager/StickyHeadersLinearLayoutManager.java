/*
 * Adds its own sticky header decoration to the list while attached to a window and removes it on
 * detach; the pinned header is drawn by that decoration, and the linear layout is unchanged.
 */
package com.drarezo.widget.sticky.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** A vertical list whose adapter's {@link StickyHeaders} stay pinned at the top. */
public class StickyHeadersLinearLayoutManager<T> extends LinearLayoutManager {
    /**
     * One decoration per layout manager; it keeps the cached pinned header holder between draws.
     */
    private final StickyHeaderDecoration decoration = new StickyHeaderDecoration();

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Removed before adding so attaching again does not draw the header twice.
        view.removeItemDecoration(decoration);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Removed before the superclass detach, so a list reused with another layout manager keeps
        // no pinned header.
        view.removeItemDecoration(decoration);
        super.onDetachedFromWindow(view, recycler);
    }
}
