/*
 * Binds the four text views of a sent-list row into a SendedListAdapter.ViewHolder, each field
 * matching the view id of the same name, and later releases them. The constructor looks up every
 * view by id in the row. unbind drops the holder reference, nulls the four fields and throws on a
 * second call.
 */
package com.branoro.luckymoney.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.luckymoney.R;

public class SendedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendedListAdapter.ViewHolder target;

  @UiThread
  public SendedListAdapter$ViewHolder_ViewBinding(SendedListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing from the row or the view is
    // not a TextView.
    target.tv_send_redpackage_type = Utils.findRequiredViewAsType(source, R.id.tv_send_redpackage_type, "field 'tv_send_redpackage_type'", TextView.class);
    target.tv_sendredpackage_count = Utils.findRequiredViewAsType(source, R.id.tv_sendredpackage_count, "field 'tv_sendredpackage_count'", TextView.class);
    target.tv_sendredpackage_time = Utils.findRequiredViewAsType(source, R.id.tv_sendredpackage_time, "field 'tv_sendredpackage_time'", TextView.class);
    target.tv_sendredpackage_result = Utils.findRequiredViewAsType(source, R.id.tv_sendredpackage_result, "field 'tv_sendredpackage_result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendedListAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send_redpackage_type = null;
    target.tv_sendredpackage_count = null;
    target.tv_sendredpackage_time = null;
    target.tv_sendredpackage_result = null;
  }
}
