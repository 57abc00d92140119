/*
 * Adds its own sticky header decoration to the list while attached to a window and removes it on
 * detach; drawing of the pinned header is done by that decoration, and the grid layout is
 * unchanged.
 */
package com.drarezo.widget.sticky.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/** A grid whose adapter's {@link StickyHeaders} stay pinned at the top. */
public class StickyHeadersGridLayoutManager<T> extends GridLayoutManager {
    /**
     * One decoration per layout manager; it keeps the cached pinned header holder between draws.
     */
    private final StickyHeaderDecoration decoration = new StickyHeaderDecoration();

    public StickyHeadersGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
