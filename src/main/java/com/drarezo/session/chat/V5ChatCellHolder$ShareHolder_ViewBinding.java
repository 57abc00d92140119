/*
 * Binds a ShareHolder's icon image and its title and description texts from a cell view, and nulls
 * them in unbind. The holder's fields are written directly, so they must stay non-private for this
 * class to compile.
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

public class V5ChatCellHolder$ShareHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.ShareHolder target;

  @UiThread
  public V5ChatCellHolder$ShareHolder_ViewBinding(V5ChatCellHolder.ShareHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // description resolves its id through a separately qualified R class, while icon and title use
    // the imported one; all three ids must exist under source.
    target.description = Utils.findRequiredViewAsType(source, com.saicmotor.eapp.R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.ShareHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields keeps unbind one-shot: a later call throws instead of
    // repeating the work.
    this.target = null;

    target.icon = null;
    target.title = null;
    target.description = null;
  }
}
