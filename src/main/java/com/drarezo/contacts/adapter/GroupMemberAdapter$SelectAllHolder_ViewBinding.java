/*
 * Wires the select-all row's title and checkbox into a SelectAllHolder and later clears them. The
 * constructor finds both views by id in the root view, and unbind nulls them once; a second unbind
 * throws.
 */
package com.drarezo.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;
import com.drarezo.widget.McCheckBox;

public class GroupMemberAdapter$SelectAllHolder_ViewBinding implements Unbinder {
  private GroupMemberAdapter.SelectAllHolder target;

  @UiThread
  public GroupMemberAdapter$SelectAllHolder_ViewBinding(GroupMemberAdapter.SelectAllHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", McCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberAdapter.SelectAllHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind fail at the null check.
    this.target = null;

    target.title = null;
    target.checkbox = null;
  }
}
