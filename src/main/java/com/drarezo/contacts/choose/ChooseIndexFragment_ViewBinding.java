/*
 * Connects ChooseIndexFragment's indexList field to the RecyclerView with id index_list inside the
 * given root view, failing if it is absent. unbind clears that field and the target.
 */
package com.drarezo.contacts.choose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class ChooseIndexFragment_ViewBinding implements Unbinder {
  private ChooseIndexFragment target;

  @UiThread
  public ChooseIndexFragment_ViewBinding(ChooseIndexFragment target, View source) {
    this.target = target;

    target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseIndexFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of ignoring the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexList = null;
  }
}
