/*
 * Wires the member-row views into an ItemViewHolder and clears them again. The constructor looks
 * up each view by id in the row's root view, casts it to the field's type and stores it, using the
 * quoted field name when Utils.findRequiredViewAsType reports a missing or mistyped view. unbind
 * nulls the holder reference and every view field, and it may run only once per binding.
 */
package com.drarezo.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.connect.R;

public class GroupMemberAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses this field to detect a second call.
   */
  private GroupMemberAdapter.ItemViewHolder target;

  @UiThread
  public GroupMemberAdapter$ItemViewHolder_ViewBinding(GroupMemberAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each field is filled from its own id; a view missing from the layout fails here rather than
    // at first use.
    target.setAdminBtn = Utils.findRequiredViewAsType(source, R.id.set_admin_btn, "field 'setAdminBtn'", TextView.class);
    target.deleteMemberBtn = Utils.findRequiredViewAsType(source, R.id.delete_member_btn, "field 'deleteMemberBtn'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", McButton.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", ConstraintLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the null check and
    // throws.
    this.target = null;

    target.setAdminBtn = null;
    target.deleteMemberBtn = null;
    target.bottomView = null;
    target.avatar = null;
    target.name = null;
    target.description = null;
    target.label = null;
    target.checkbox = null;
    target.surfaceView = null;
    target.swipe = null;
  }
}
