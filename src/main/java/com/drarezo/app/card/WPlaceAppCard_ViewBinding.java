/*
 * Fills WPlaceAppCard's recycler view and its two empty-state views from the inflated layout, and
 * clears them again on unbind.
 */
package com.drarezo.app.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class WPlaceAppCard_ViewBinding implements Unbinder {
  private WPlaceAppCard target;

  @UiThread
  public WPlaceAppCard_ViewBinding(WPlaceAppCard target, View source) {
    this.target = target;

    // Each lookup is required: a missing id throws with the field name in the message instead of
    // leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, com.lemon.live.R.id.empty_view, "field 'empty_view'");
    target.empty_layout = Utils.findRequiredView(source, com.lemon.live.R.id.empty_layout, "field 'empty_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WPlaceAppCard target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.empty_view = null;
    target.empty_layout = null;
  }
}
