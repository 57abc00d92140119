/*
 * Looks up the four views of a group row by id inside the row view, checking that each exists and
 * has the expected type, and stores them in the holder's fields. unbind later releases them. One
 * holder is bound per instance and is kept in target until unbind runs.
 */
package com.drarezo.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McCheckBox;
import com.branoro.wrap.R;

public class GroupsAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GroupsAdapter.ItemHolder target;

  @UiThread
  public GroupsAdapter$ItemHolder_ViewBinding(GroupsAdapter.ItemHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.saicmotor.eapp.R.id.description, "field 'description'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.drarezo.contacts.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsAdapter.ItemHolder target = this.target;
    // Unbind can succeed only once; the cleared target makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.description = null;
    target.checkbox = null;
  }
}
