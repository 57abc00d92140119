/*
 * Fills a DeptHolder's view fields from views found by id inside the given item view, and clears
 * them again in unbind. The constructor keeps the holder and assigns icon, checkbox, name,
 * userCount and arrow; Utils.findRequiredViewAsType throws when a view is missing or has the wrong
 * type.
 */
package com.drarezo.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;
import com.drarezo.widget.McCheckBox;

public class OrganizationAdapter$DeptHolder_ViewBinding implements Unbinder {
  private OrganizationAdapter.DeptHolder target;

  @UiThread
  public OrganizationAdapter$DeptHolder_ViewBinding(OrganizationAdapter.DeptHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    // The ids come from several packages' R classes, so the inflated layout must contain a view
    // for each of them.
    target.name = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.name, "field 'name'", TextView.class);
    target.userCount = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.user_count, "field 'userCount'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.arrow, "field 'arrow'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationAdapter.DeptHolder target = this.target;
    // unbind works only once: the first call sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.checkbox = null;
    target.name = null;
    target.userCount = null;
    target.arrow = null;
  }
}
