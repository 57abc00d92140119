/*
 * Snaps a PagerGridLayoutManager to page starts. After a slow scroll, findSnapView picks the first
 * item of the nearest page; after a fling, findTargetSnapPosition picks the page.
 * calculateDistanceToFinalSnap turns either item into the pixels left to its page's start. The
 * cast and the use of the manager's offset and page size mean it works only with that manager.
 */
package com.drarezo.session.widget.pagerManager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * Makes a PagerGridLayoutManager's scrolling stop on whole pages; a fling turns at most one page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // Example: page length 1000, offset 1300 and a target on page 1 give -300, a scroll back
        // to that page's start.
        int distance = manager.pageOf(manager.getPosition(targetView)) * manager.pageLength() - manager.getOffset();
        return manager.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        if (manager.pageLength() <= 0) {
            return null;
        }
        // Nearest page by rounding: an offset of 1600 with length 1000 gives page 2.
        int page = Math.round((float) manager.getOffset() / manager.pageLength());
        // Null if that page's first item is not laid out at the moment.
        return manager.findViewByPosition(manager.firstPositionOf(page));
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        if (manager.getItemCount() == 0 || manager.pageLength() <= 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        // The current page is the floor of offset / length. A forward fling adds one, while a
        // backward fling keeps that page, so offset 1300 gives page 2 forward and page 1 back. The
        // result is then clamped to existing pages.
        int page = manager.getOffset() / manager.pageLength() + (velocity > 0 ? 1 : 0);
        return manager.firstPositionOf(Math.max(0, Math.min(page, manager.pageCount() - 1)));
    }
}
