/*
 * Connects a department result row's holder to the views in its inflated layout and later lets go
 * of them. The constructor looks up each required child by id, casts it to the field's type and
 * stores it on the holder. unbind clears those fields and the binding's own target, so it can run
 * only once.
 */
package com.drarezo.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McCheckBox;
import com.branoro.wrap.R;

public class DeptSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  private DeptSearchAdapter.ItemHolder target;

  @UiThread
  public DeptSearchAdapter$ItemHolder_ViewBinding(DeptSearchAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row, so the row layout must hold all four
    // ids with views of these types.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", McCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptSearchAdapter.ItemHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.arrow = null;
    target.checkbox = null;
  }
}
