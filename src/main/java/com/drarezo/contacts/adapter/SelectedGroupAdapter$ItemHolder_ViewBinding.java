/*
 * Looks up the avatar, name and remove-button views of a selected-item row and assigns them to the
 * holder's fields, nulling all three when unbound. Each lookup throws if a required view is
 * missing or has the wrong type, and the remove button id comes from a different resource package.
 */
package com.drarezo.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class SelectedGroupAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SelectedGroupAdapter.ItemHolder target;

  @UiThread
  public SelectedGroupAdapter$ItemHolder_ViewBinding(SelectedGroupAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.removeBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.remove_btn, "field 'removeBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedGroupAdapter.ItemHolder target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.removeBtn = null;
  }
}
