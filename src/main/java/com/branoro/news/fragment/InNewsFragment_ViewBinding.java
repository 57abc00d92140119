/*
 * Binds InNewsFragment's list, empty layout and empty-text views from the inflated layout and
 * copies two string resources into its fields. unbind clears the three view fields and forgets the
 * target, so a second call throws IllegalStateException.
 */
package com.branoro.news.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.news.R;

public class InNewsFragment_ViewBinding implements Unbinder {
    private InNewsFragment target;

    @UiThread
    public InNewsFragment_ViewBinding(InNewsFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the view id is missing or the view
        // has the wrong type.
        target.lv_innews = Utils.findRequiredViewAsType(source, R.id.lv_innews, "field 'lv_innews'", PullToRefreshListView.class);
        target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
        target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);

        Resources res = source.getContext().getResources();
        target.no_data = res.getString(R.string.no_data);
        target.innews_fdId = res.getString(R.string.innews_fdId);
    }

    @Override
    @CallSuper
    public void unbind() {
        InNewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Only the views are cleared; the string fields keep their values.
        target.lv_innews = null;
        target.empty_layout = null;
        target.empty_tv = null;
    }
}
