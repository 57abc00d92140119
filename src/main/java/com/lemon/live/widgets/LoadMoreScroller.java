/*
 * Scroll listener that requests the next page when the list nears its end. After each request it
 * blocks further ones until the caller reports loadComplete. noMoreData stops requests entirely
 * until reset restores both flags.
 */
package com.lemon.live.widgets;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LoadMoreScroller extends RecyclerView.OnScrollListener {

    private LoadMoreListener loadMoreListener;

    private boolean isLoading = false;
    private boolean hasMore = true;

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (!hasMore) {
            return;
        }
        if (isLoading) {
            return;
        }
        // The cast requires a LinearLayoutManager, or it throws.
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layout == null) {
            return;
        }
        final int totalCount = layout.getItemCount();
        // Fires when the last visible position is within three of the end. For example, with 20
        // items, position 17 or higher triggers a load.
        if (layout.findLastVisibleItemPosition() >= totalCount - 3) {
            // Set even when no listener is attached, so further loads stay blocked until
            // loadComplete or reset.
            isLoading = true;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }


    public void loadComplete() {
        isLoading = false;
    }

    public void noMoreData() {
        hasMore = false;
    }

    public void reset() {
        isLoading = false;
        hasMore = true;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
