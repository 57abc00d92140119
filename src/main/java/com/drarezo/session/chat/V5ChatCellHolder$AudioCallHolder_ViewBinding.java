/*
 * Wires an AudioCallHolder to its layout by storing the required text view in its field, and
 * undoes that wiring once through unbind.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.branoro.wrap.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$AudioCallHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.AudioCallHolder target;

  @UiThread
  public V5ChatCellHolder$AudioCallHolder_ViewBinding(V5ChatCellHolder.AudioCallHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.AudioCallHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
