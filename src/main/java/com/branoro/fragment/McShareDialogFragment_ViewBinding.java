/*
 * Binds the share dialog's RecyclerView and cancel button from its root view and later clears
 * them. The constructor requires both views to exist with the expected types. unbind nulls the
 * fields, and a second unbind is rejected.
 */
package com.branoro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class McShareDialogFragment_ViewBinding implements Unbinder {
  private McShareDialogFragment target;

  @UiThread
  public McShareDialogFragment_ViewBinding(McShareDialogFragment target, View source) {
    this.target = target;

    // The list id comes from the wrap module's R class and the cancel button id from the live
    // module's R class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, com.lemon.live.R.id.cancel_btn, "field 'cancelBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    McShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.cancelBtn = null;
  }
}
