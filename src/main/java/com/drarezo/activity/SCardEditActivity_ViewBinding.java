/*
 * ButterKnife binding for SCardEditActivity: the constructor finds R.id.content in the given view
 * (by default the window's decor view) and assigns it to target.content, and unbind clears it
 * again.
 */
package com.drarezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.live.R;

public class SCardEditActivity_ViewBinding implements Unbinder {
  private SCardEditActivity target;

  @UiThread
  public SCardEditActivity_ViewBinding(SCardEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SCardEditActivity_ViewBinding(SCardEditActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SCardEditActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
