/*
 * Binds GroupFragment's three view fields by id from the inflated view; Utils.findRequired* fails
 * with the field name when a view is missing or has the wrong type. unbind nulls those fields and
 * the target, so calling it a second time throws IllegalStateException.
 */
package com.drarezo.session.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.saicmotor.eapp.R;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  @UiThread
  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.select_layout = Utils.findRequiredView(source, R.id.select_layout, "field 'select_layout'");
    target.action_delete = Utils.findRequiredViewAsType(source, R.id.action_delete, "field 'action_delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.select_layout = null;
    target.action_delete = null;
  }
}
