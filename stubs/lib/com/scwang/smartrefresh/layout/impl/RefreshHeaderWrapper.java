// Stand-in for SmartRefreshLayout 1.1: makes any view a header (it only moves with the drag).
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A wrapped view that is itself a header gets no callbacks here, unlike SmartRefreshLayout, which
 * forwards them.
 */
public class RefreshHeaderWrapper implements RefreshHeader {
    protected final View mWrappedView;

    public RefreshHeaderWrapper(View wrapper) {
        mWrappedView = wrapper;
    }

    @Override
    public View getView() {
        return mWrappedView;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
