/*
 * Binds seven views of a show-list row into ShowListAdapter.ViewHolder, pairing short field names
 * with the lm_show ids, such as amount with lm_show_money. The constructor looks up each view by
 * id in the given row. A lookup fails, naming the quoted field, if the view is absent or of the
 * wrong type. unbind clears the holder reference and every field, and it throws if called again.
 */
package com.branoro.luckymoney.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.luckymoney.R;

public class ShowListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowListAdapter.ViewHolder target;

  @UiThread
  public ShowListAdapter$ViewHolder_ViewBinding(ShowListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.lm_show_name, "field 'name'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.lm_show_money, "field 'amount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.lm_show_time, "field 'time'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.lm_show_message, "field 'message'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.lm_show_head, "field 'head'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.lm_show_type, "field 'type'", ImageView.class);
    target.bestluck = Utils.findRequiredViewAsType(source, R.id.lm_show_bestluck, "field 'bestluck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowListAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.amount = null;
    target.time = null;
    target.message = null;
    target.head = null;
    target.type = null;
    target.bestluck = null;
  }
}
