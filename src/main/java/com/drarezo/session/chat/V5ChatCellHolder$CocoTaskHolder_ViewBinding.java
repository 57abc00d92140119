/*
 * Binds a CocoTaskHolder's title and summary views from one layout and clears both on unbind.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.branoro.wrap.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$CocoTaskHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.CocoTaskHolder target;

  @UiThread
  public V5ChatCellHolder$CocoTaskHolder_ViewBinding(V5ChatCellHolder.CocoTaskHolder target,
      View source) {
    this.target = target;

    // Both lookups are required: if either id is missing, the constructor throws and the holder
    // keeps whatever was assigned before the failure.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.summary, "field 'summary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.CocoTaskHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are nulled only after the binding has dropped its own target reference.
    target.title = null;
    target.summary = null;
  }
}
