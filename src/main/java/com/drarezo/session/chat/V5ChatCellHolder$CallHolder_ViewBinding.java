/*
 * Connects a CallHolder's text view to its layout at construction and releases it in unbind.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.branoro.wrap.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$CallHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.CallHolder target;

  @UiThread
  public V5ChatCellHolder$CallHolder_ViewBinding(V5ChatCellHolder.CallHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // repeated unbind throws instead of touching the holder again.
    V5ChatCellHolder.CallHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
