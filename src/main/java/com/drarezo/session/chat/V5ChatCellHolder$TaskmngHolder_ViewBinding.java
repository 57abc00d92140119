/*
 * Binds a TaskmngHolder's icon, title and description views from a cell view, and nulls them in
 * unbind. The ids match those used by the share holder binding, so both can read the same kind of
 * cell layout.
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

public class V5ChatCellHolder$TaskmngHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.TaskmngHolder target;

  @UiThread
  public V5ChatCellHolder$TaskmngHolder_ViewBinding(V5ChatCellHolder.TaskmngHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // description looks up its id through a separately qualified R class; if that id is not found
    // under source, binding stops here with icon and title already assigned.
    target.description = Utils.findRequiredViewAsType(source, com.saicmotor.eapp.R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.TaskmngHolder target = this.target;
    // A second unbind finds target null and throws, because the field was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.description = null;
  }
}
