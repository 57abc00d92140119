/*
 * Fills a UserHolder's avatar, name, description and checkbox fields from views found by id in the
 * item view, and sets them back to null in unbind. A missing view or a view of the wrong type
 * makes the constructor throw.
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

public class OrganizationAdapter$UserHolder_ViewBinding implements Unbinder {
  private OrganizationAdapter.UserHolder target;

  @UiThread
  public OrganizationAdapter$UserHolder_ViewBinding(OrganizationAdapter.UserHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.saicmotor.eapp.R.id.description, "field 'description'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.drarezo.contacts.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationAdapter.UserHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.description = null;
    target.checkbox = null;
  }
}
