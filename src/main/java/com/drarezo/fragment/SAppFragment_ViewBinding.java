/*
 * Binds the views of an SAppFragment's inflated layout to the fragment's fields, and releases them
 * again. The constructor looks up each of eleven views by id in the source view. Where a class is
 * given, it casts the view to that class. The unbind method later sets the same eleven fields to
 * null. ButterKnife's required lookups throw if an id is missing from the layout, so every listed
 * id must exist in the inflated view.
 */
package com.drarezo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;
import com.branoro.widget.banner.BannerViewOne;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SAppFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; null means the bindings have already been
     * released.
     */
    private SAppFragment target;

    /**
     * Runs on the UI thread with the fragment's root view as source, so all ids below are searched
     * within that view's hierarchy.
     */
    @UiThread
    public SAppFragment_ViewBinding(SAppFragment target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // Each typed lookup casts the found view to the given class, so a layout whose id points
        // at a different widget type fails here rather than at first use.
        target.bv_main = Utils.findRequiredViewAsType(source, R.id.bv_main, "field 'bv_main'", BannerViewOne.class);
        // The pull-refresh layout, recycler view and cancel button take their ids from
        // com.branoro.wrap.R, not com.branoro.connect.R, so their layouts must use those resource ids.
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.pull_refresh_layout, "field 'pullRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.ll_bv_guide = Utils.findRequiredViewAsType(source, R.id.ll_bv_guide, "field 'll_bv_guide'", LinearLayout.class);
        target.manageButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'manageButton'", TextView.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.btn_cancel, "field 'cancelBtn'", TextView.class);
        target.appLayout = Utils.findRequiredViewAsType(source, R.id.fragment_app, "field 'appLayout'", LinearLayout.class);
        // These three are looked up without a type, so the fragment fields only need to be plain
        // View.
        target.btnMore = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
        target.cateTitle = Utils.findRequiredView(source, R.id.cate_title, "field 'cateTitle'");
        target.normalTitle = Utils.findRequiredView(source, R.id.normal_title, "field 'normalTitle'");
    }

    /**
     * Subclasses overriding unbind must call through to this method, as the CallSuper annotation
     * requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        SAppFragment target = this.target;
        // A second call finds target already null and throws, so unbind works only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are nulled, so a failure partway through still marks
        // the binding as released.
        this.target = null;

        target.appBarLayout = null;
        target.bv_main = null;
        target.pullRefreshLayout = null;
        target.mRecyclerView = null;
        target.ll_bv_guide = null;
        target.manageButton = null;
        target.cancelBtn = null;
        target.appLayout = null;
        target.btnMore = null;
        target.cateTitle = null;
        target.normalTitle = null;
    }
}
