/*
 * Binds the fragment's orgList and searchView fields to views in its inflated layout and clears
 * both again on unbind.
 */
package com.drarezo.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class OrganizationFragment_ViewBinding implements Unbinder {
  private OrganizationFragment target;

  @UiThread
  public OrganizationFragment_ViewBinding(OrganizationFragment target, View source) {
    this.target = target;

    target.orgList = Utils.findRequiredViewAsType(source, R.id.org_list, "field 'orgList'", RecyclerView.class);
    target.searchView = Utils.findRequiredView(source, com.drarezo.contacts.R.id.search, "field 'searchView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationFragment target = this.target;
    // Unbinding a second time throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgList = null;
    target.searchView = null;
  }
}
