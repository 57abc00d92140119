// Stand-in for SmartRefreshLayout 1.1: makes any view a footer (it only moves with the drag).
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A wrapped view that is itself a footer gets no callbacks here, unlike SmartRefreshLayout, which
 * forwards them.
 */
public class RefreshFooterWrapper implements RefreshFooter {
    protected final View mWrappedView;

    public RefreshFooterWrapper(View wrapper) {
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
