package com.drarezo.widget.sticky.layoutmanager;

import android.view.View;

/** An adapter whose header rows stay pinned at the top of the list while their section shows. */
public interface StickyHeaders {
    /**
     * Asked per adapter position; true marks a row that stays pinned at the top while its section
     * shows.
     */
    boolean isStickyHeader(int position);

    /** Told when an adapter's header view is pinned and unpinned, e.g. to change its look. */
    interface ViewSetup {
        void setupStickyHeaderView(View stickyHeader);

        void teardownStickyHeaderView(View stickyHeader);
    }
}
