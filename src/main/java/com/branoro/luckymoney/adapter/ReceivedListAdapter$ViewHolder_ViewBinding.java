/*
 * Binds the five views of a received-list row into a ReceivedListAdapter.ViewHolder and later
 * releases them. The holder's field names differ from their view ids, so this id-to-field pairing
 * is the place to check when the layout changes. unbind drops the holder reference and nulls every
 * field, and a second call throws.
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

public class ReceivedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceivedListAdapter.ViewHolder target;

  @UiThread
  public ReceivedListAdapter$ViewHolder_ViewBinding(ReceivedListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // tv_redpackage_name, tv_redpackage_count and tv_redpackage_time map to the lm_listitem_recdir
    // name, money and time ids. The quoted field name appears in the error if a view is missing or
    // of the wrong type.
    target.tv_redpackage_name = Utils.findRequiredViewAsType(source, R.id.lm_listitem_recdir_name, "field 'tv_redpackage_name'", TextView.class);
    target.tv_redpackage_count = Utils.findRequiredViewAsType(source, R.id.lm_listitem_recdir_money, "field 'tv_redpackage_count'", TextView.class);
    target.tv_redpackage_time = Utils.findRequiredViewAsType(source, R.id.lm_listitem_recdir_time, "field 'tv_redpackage_time'", TextView.class);
    target.iv_receive_isping = Utils.findRequiredViewAsType(source, R.id.iv_receive_isping, "field 'iv_receive_isping'", ImageView.class);
    target.lm_listitem_recdi = Utils.findRequiredViewAsType(source, R.id.lm_listitem_recdi, "field 'lm_listitem_recdi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedListAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_redpackage_name = null;
    target.tv_redpackage_count = null;
    target.tv_redpackage_time = null;
    target.iv_receive_isping = null;
    target.lm_listitem_recdi = null;
  }
}
