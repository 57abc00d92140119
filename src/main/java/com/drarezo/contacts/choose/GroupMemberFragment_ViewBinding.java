/*
 * Connects the fragment's list, index label and sidebar fields to views found by id in the
 * inflated layout, and sets them back to null on unbind.
 */
package com.drarezo.contacts.choose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.McSidebar;
import com.branoro.wrap.R;

public class GroupMemberFragment_ViewBinding implements Unbinder {
    private GroupMemberFragment target;

    @UiThread
    public GroupMemberFragment_ViewBinding(GroupMemberFragment target, View source) {
        this.target = target;

        // Throws if a view is missing or has the wrong type; the description string names the
        // field in that error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.indexView = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.index_view, "field 'indexView'", TextView.class);
        target.sidebar = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.sidebar, "field 'sidebar'", McSidebar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.indexView = null;
        target.sidebar = null;
    }
}
