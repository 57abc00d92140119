/*
 * Binds a MergeHolder's three text views from one layout and clears them on unbind; MergeHolder's
 * constructor reads text1 right after binding, so this lookup must succeed first.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class V5ChatCellHolder$MergeHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.MergeHolder target;

  @UiThread
  public V5ChatCellHolder$MergeHolder_ViewBinding(V5ChatCellHolder.MergeHolder target, View source) {
    this.target = target;

    // Lookups run in the order text1, text2, text3, and a missing id throws at that field, leaving
    // the later ones unset.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.text3, "field 'text3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.MergeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
  }
}
