/*
 * Connects a group member result row's holder to its views and releases them later. The
 * constructor finds each required child by id and stores it, cast, on the holder. unbind nulls the
 * five fields and the target, and throws if it is called a second time.
 */
package com.drarezo.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.wrap.R;

public class GroupMemberSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GroupMemberSearchAdapter.ItemHolder target;

  @UiThread
  public GroupMemberSearchAdapter$ItemHolder_ViewBinding(GroupMemberSearchAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // description is looked up through a different R class than the other fields, so the member
    // row layout must contain a view with that id.
    target.description = Utils.findRequiredViewAsType(source, com.saicmotor.eapp.R.id.description, "field 'description'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", McButton.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", McCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberSearchAdapter.ItemHolder target = this.target;
    // A repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.description = null;
    target.label = null;
    target.checkbox = null;
  }
}
