/*
 * Binds a TextHolder's text field to a McLinkTextView in the cell view and clears it on unbind.
 * Both steps write the holder's field directly.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import com.branoro.wrap.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.textview.McLinkTextView;

public class V5ChatCellHolder$TextHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.TextHolder target;

  @UiThread
  public V5ChatCellHolder$TextHolder_ViewBinding(V5ChatCellHolder.TextHolder target, View source) {
    this.target = target;

    // The required type is McLinkTextView, not plain TextView, so a layout whose text view has
    // this id but a different class makes binding throw.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", McLinkTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
