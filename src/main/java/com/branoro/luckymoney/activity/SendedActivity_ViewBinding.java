/*
 * Binds SendedActivity's pull-to-refresh list and empty layout from a root view and reads its
 * three strings from resources; unbind clears the two view fields and can run once only.
 */
package com.branoro.luckymoney.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.luckymoney.R;

public class SendedActivity_ViewBinding implements Unbinder {
  private SendedActivity target;

  @UiThread
  public SendedActivity_ViewBinding(SendedActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendedActivity_ViewBinding(SendedActivity target, View source) {
    this.target = target;

    // The quoted field names are used in the error raised when a required view id is missing.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");

    Context context = source.getContext();
    Resources res = context.getResources();
    target.lm_my_send_luckymoney = res.getString(R.string.lm_my_send_luckymoney);
    target.lm_total_sended = res.getString(R.string.lm_total_sended);
    target.lm_spread_year = res.getString(R.string.lm_spread_year);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendedActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first; the string fields are
    // left in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
    target.empty_layout = null;
  }
}
