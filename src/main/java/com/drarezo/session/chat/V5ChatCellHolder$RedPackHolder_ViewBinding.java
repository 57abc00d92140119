/*
 * Binds a RedPackHolder's title, subtitle and type TextViews from one cell view, and clears all
 * three on unbind. The constructor assigns the fields in order, so a failing lookup leaves the
 * earlier fields set and the later ones untouched.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.branoro.wrap.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$RedPackHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.RedPackHolder target;

  @UiThread
  public V5ChatCellHolder$RedPackHolder_ViewBinding(V5ChatCellHolder.RedPackHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // subtitle and type take their ids from a separately qualified R class rather than the
    // imported one; the lookup only needs that numeric id to match a view under source.
    target.subtitle = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.subtitle, "field 'subtitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.RedPackHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.type = null;
  }
}
