/*
 * Connects the card's five @BindView fields to views in the inflated layout and clears them again
 * on unbind. The constructor looks up each view by id with Utils helpers that throw, naming the
 * quoted field, when a required view is missing. unbind nulls the same fields and may run only
 * once.
 */
package com.drarezo.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class SWPlaceAppCard_ViewBinding implements Unbinder {
  private SWPlaceAppCard target;

  @UiThread
  public SWPlaceAppCard_ViewBinding(SWPlaceAppCard target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, com.lemon.live.R.id.empty_view, "field 'empty_view'");
    target.empty_layout = Utils.findRequiredView(source, com.lemon.live.R.id.empty_layout, "field 'empty_layout'");
    target.category_name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.category_name, "field 'category_name'", TextView.class);
    target.title_frame_layout = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.title_frame_layout, "field 'title_frame_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SWPlaceAppCard target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.empty_view = null;
    target.empty_layout = null;
    target.category_name = null;
    target.title_frame_layout = null;
  }
}
