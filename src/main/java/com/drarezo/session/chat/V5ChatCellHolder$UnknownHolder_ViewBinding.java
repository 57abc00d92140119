/*
 * Binds an UnknownHolder's text field to the TextView with id text under the cell view, and clears
 * it on unbind, which can run only once for each binding.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.branoro.wrap.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$UnknownHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.UnknownHolder target;

  @UiThread
  public V5ChatCellHolder$UnknownHolder_ViewBinding(V5ChatCellHolder.UnknownHolder target,
      View source) {
    this.target = target;

    // An absent or wrongly typed view with this id makes the lookup throw rather than return null,
    // so text is non-null after construction.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.UnknownHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
