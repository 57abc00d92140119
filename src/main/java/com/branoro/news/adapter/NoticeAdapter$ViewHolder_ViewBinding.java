/*
 * Copies three TextViews of a row into a NoticeAdapter.ViewHolder's fields and later clears them;
 * unbind may run only once per binding.
 */
package com.branoro.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.news.R;

public class NoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.ViewHolder target;

  @UiThread
  public NoticeAdapter$ViewHolder_ViewBinding(NoticeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches under source by id and fails with IllegalStateException naming the
    // field if the view is absent or not a TextView.
    target.item_notice_tag = Utils.findRequiredViewAsType(source, R.id.item_notice_tag, "field 'item_notice_tag'", TextView.class);
    target.item_notice_title = Utils.findRequiredViewAsType(source, R.id.item_notice_title, "field 'item_notice_title'", TextView.class);
    target.item_notice_time = Utils.findRequiredViewAsType(source, R.id.item_notice_time, "field 'item_notice_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_notice_tag = null;
    target.item_notice_title = null;
    target.item_notice_time = null;
  }
}
