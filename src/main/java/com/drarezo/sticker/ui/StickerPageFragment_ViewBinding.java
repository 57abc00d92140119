/*
 * Looks up the fragment's RecyclerView by id when constructed and clears that field again on
 * unbind.
 */
package com.drarezo.sticker.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.sticker.R;

/**
 * Binds the page's grid.
 */
public class StickerPageFragment_ViewBinding implements Unbinder {
  private StickerPageFragment target;

  @UiThread
  public StickerPageFragment_ViewBinding(StickerPageFragment target, View source) {
    this.target = target;

    // Throws when the layout has no R.id.recycler_view or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerPageFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
