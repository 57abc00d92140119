/*
 * Binds NoticeFragment's list, empty layout and empty-text views from the inflated layout and
 * copies the no_notice and notice_fdId strings, the second of which getData sends with each
 * request. unbind nulls the three view fields and the target, and a second call throws
 * IllegalStateException.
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

public class NoticeFragment_ViewBinding implements Unbinder{
    private NoticeFragment target;

    @UiThread
    public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout, so a layout without these
        // ids fails at bind time rather than at first use.
        target.lv_notice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lv_notice'", PullToRefreshListView.class);
        target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
        target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);

        Resources res = source.getContext().getResources();
        target.no_notice = res.getString(R.string.no_notice);
        target.notice_fdId = res.getString(R.string.notice_fdId);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.lv_notice = null;
        target.empty_layout = null;
        target.empty_tv = null;
    }
}
