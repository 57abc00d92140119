/*
 * Binds a StickerHolder's image field to an ImageView in the cell view and clears it on unbind,
 * which throws if it is called after the bindings are already cleared.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class V5ChatCellHolder$StickerHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.StickerHolder target;

  @UiThread
  public V5ChatCellHolder$StickerHolder_ViewBinding(V5ChatCellHolder.StickerHolder target,
      View source) {
    this.target = target;

    // The view must be an ImageView or a subclass; a missing view or a different type makes the
    // lookup throw an exception that names field 'image'.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.StickerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
