/*
 * Fills the one text field of an OnlineFileHolder from a cell view and empties it again on unbind.
 * A holder whose bindings were already cleared cannot be unbound a second time.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.branoro.wrap.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$OnlineFileHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.OnlineFileHolder target;

  @UiThread
  public V5ChatCellHolder$OnlineFileHolder_ViewBinding(V5ChatCellHolder.OnlineFileHolder target,
      View source) {
    this.target = target;

    // If no child has this id, or it is not a TextView, Butter Knife throws an exception naming
    // field 'text', so a wrong layout fails while binding.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.OnlineFileHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
