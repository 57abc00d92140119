// Stand-in for SmartRefreshLayout 1.1: what a header or footer is told while the layout is dragged, refreshes and finishes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Fewer methods than the library's interface.
 */
public interface RefreshInternal {
    View getView();

    /** Called while the header/footer moves; offset in px, height its own height, percent = offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Called when the refresh/load ends; returns how long (ms) to keep it shown before it closes. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
