/*
 * Binds four views of SWorkplaceFragmentV2's layout to its fields and clears them again. The
 * constructor looks up each view by id in the source view, and unbind sets the same four fields to
 * null. Each lookup is required, so the layout must contain all four ids.
 */
package com.drarezo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SWorkplaceFragmentV2_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private SWorkplaceFragmentV2 target;

    @UiThread
    public SWorkplaceFragmentV2_ViewBinding(SWorkplaceFragmentV2 target, View source) {
        this.target = target;

        // Only the pull-refresh layout uses com.branoro.wrap.R; the rest are qualified with
        // com.branoro.connect.R.
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'pullRefreshLayout'", SmartRefreshLayout.class);
        // The list is cast to RecyclerView, so the card_list id must name one in the layout.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.card_list, "field 'mRecyclerView'", RecyclerView.class);
        target.cateTitle = Utils.findRequiredView(source, com.branoro.connect.R.id.cate_title, "field 'cateTitle'");
        target.btnMore = Utils.findRequiredView(source, com.branoro.connect.R.id.btn_more, "field 'btnMore'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SWorkplaceFragmentV2 target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefreshLayout = null;
        target.mRecyclerView = null;
        target.cateTitle = null;
        target.btnMore = null;
    }
}
