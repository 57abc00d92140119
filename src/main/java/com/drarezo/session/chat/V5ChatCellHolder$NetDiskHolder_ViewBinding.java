/*
 * Connects a NetDiskHolder's three view fields to children of a chat cell view, and later clears
 * them. The constructor finds each id under source and assigns it straight into the holder's
 * fields. unbind drops those references and works only once; a second call throws.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class V5ChatCellHolder$NetDiskHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.NetDiskHolder target;

  @UiThread
  public V5ChatCellHolder$NetDiskHolder_ViewBinding(V5ChatCellHolder.NetDiskHolder target,
      View source) {
    this.target = target;

    // container is fetched as a plain View with no cast, so any view type with this id is
    // accepted, but the id must exist under source.
    target.container = Utils.findRequiredView(source, R.id.mc_skydrive_share_container, "field 'container'");
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.mc_skydrive_share_title, "field 'shareTitle'", TextView.class);
    target.shareSize = Utils.findRequiredViewAsType(source, R.id.mc_skydrive_share_size, "field 'shareSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.NetDiskHolder target = this.target;
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.shareTitle = null;
    target.shareSize = null;
  }
}
