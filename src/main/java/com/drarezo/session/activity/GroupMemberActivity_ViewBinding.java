/*
 * Copies seven views from a GroupMemberActivity layout into the activity's fields and later clears
 * them. The constructor finds each view by resource id under one root view. unbind then nulls the
 * same fields and drops the activity reference, so it must follow construction and works only once
 * per binding.
 */
package com.drarezo.session.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView;
import com.branoro.connect.R;
import com.branoro.widget.Sidebar;

public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {
    this.target = target;

    // A required lookup throws if no view with the id is under source or if the view has the wrong
    // class; the quoted text names the field in that error.
    target.groupMemberList = Utils.findRequiredViewAsType(source, R.id.group_member_list, "field 'groupMemberList'", PullToRefreshStickyListHeadersListView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", Sidebar.class);
    target.emptyLayout = Utils.findRequiredView(source, com.lemon.live.R.id.empty_layout, "field 'emptyLayout'");
    target.dialogTv = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.dialog_tv, "field 'dialogTv'", TextView.class);
    target.selected = Utils.findRequiredViewAsType(source, com.lemon.live.R.id.selected, "field 'selected'", RecyclerView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.confirmLayout = Utils.findRequiredView(source, R.id.confirm_layout, "field 'confirmLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupMemberList = null;
    target.sidebar = null;
    target.emptyLayout = null;
    target.dialogTv = null;
    target.selected = null;
    target.ok = null;
    target.confirmLayout = null;
  }
}
