/*
 * Wires a FileHolder's icon, name, size and state views from a row layout, then clears all four in
 * unbind so the holder no longer points at them.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.wrap.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$FileHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.FileHolder target;

  @UiThread
  public V5ChatCellHolder$FileHolder_ViewBinding(V5ChatCellHolder.FileHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming its field if the id is absent or the view has another
    // type; later fields stay unset when an earlier one fails.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, com.lemon.live.R.id.size, "field 'size'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.state, "field 'state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.FileHolder target = this.target;
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.size = null;
    target.state = null;
  }
}
