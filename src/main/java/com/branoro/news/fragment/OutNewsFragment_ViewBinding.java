/*
 * Connects OutNewsFragment's annotated fields to an inflated layout. The constructor looks up the
 * three views by id in source, raising an exception if a required one is absent. It then reads the
 * two strings from the source context's resources. unbind clears the three view fields and the
 * stored target. The strings are left in place.
 */
package com.branoro.news.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.news.R;

public class OutNewsFragment_ViewBinding implements Unbinder {
  private OutNewsFragment target;

  @UiThread
  public OutNewsFragment_ViewBinding(OutNewsFragment target, View source) {
    this.target = target;

    target.lv_outnews = Utils.findRequiredViewAsType(source, R.id.lv_outnews, "field 'lv_outnews'", PullToRefreshListView.class);
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.no_data = res.getString(R.string.no_data);
    target.outnews_fdId = res.getString(R.string.outnews_fdId);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutNewsFragment target = this.target;
    // The stored target doubles as the bound state, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_outnews = null;
    target.empty_layout = null;
    target.empty_tv = null;
  }
}
