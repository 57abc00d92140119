/*
 * Binds an ImageHolder's image view and its LoadingImageView, and clears both when unbind is
 * called.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;
import com.drarezo.session.widget.LoadingImageView;

public class V5ChatCellHolder$ImageHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.ImageHolder target;

  @UiThread
  public V5ChatCellHolder$ImageHolder_ViewBinding(V5ChatCellHolder.ImageHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Typed lookup: a view under this id that is not a LoadingImageView makes construction throw
    // rather than store a mismatched view.
    target.loading = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.loading, "field 'loading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.ImageHolder target = this.target;
    // Guards against a second unbind, which would otherwise run on a null holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.loading = null;
  }
}
