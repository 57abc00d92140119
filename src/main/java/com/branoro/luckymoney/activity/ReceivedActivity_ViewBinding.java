/*
 * Wires ReceivedActivity to its layout: it assigns the empty view and the pull-to-refresh list by
 * id from a source view and loads the lm_spread_year format string from resources. unbind clears
 * those view fields and forgets the target, so it can run only once.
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

public class ReceivedActivity_ViewBinding implements Unbinder {
  private ReceivedActivity target;

  @UiThread
  public ReceivedActivity_ViewBinding(ReceivedActivity target) {
    // With no source given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivedActivity_ViewBinding(ReceivedActivity target, View source) {
    this.target = target;

    // A required view that is missing from source makes the lookup throw, naming the field in the
    // message.
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.lm_spread_year = res.getString(R.string.lm_spread_year);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_layout = null;
    target.pullToRefreshListView = null;
  }
}
