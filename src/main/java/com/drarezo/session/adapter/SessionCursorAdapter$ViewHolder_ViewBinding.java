/*
 * Looks up each view field of the session list row holder by id under the row's root view, and
 * later releases those fields. The constructor runs once per holder with the inflated row and
 * keeps the holder so that unbind can null every field it filled. Calling unbind a second time
 * throws, because the stored holder reference is cleared on the first call.
 */
package com.drarezo.session.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.lemon.live.R;
import com.drarezo.sticker.emojicon.EmojiconTextView;

public class SessionCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private SessionCursorAdapter.ViewHolder target;

  @UiThread
  public SessionCursorAdapter$ViewHolder_ViewBinding(SessionCursorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is absent under source or the
    // view has another type. A row layout missing any of these views therefore cannot be bound.
    target.actionSelect = Utils.findRequiredViewAsType(source, R.id.action_select, "field 'actionSelect'", TextView.class);
    target.stickyTop = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.sticky_top, "field 'stickyTop'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.actionDelete = Utils.findRequiredViewAsType(source, com.saicmotor.eapp.R.id.action_delete, "field 'actionDelete'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.messageItemIcon = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.message_item_icon, "field 'messageItemIcon'", ImageView.class);
    target.messageItemTitle = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.message_item_title, "field 'messageItemTitle'", TextView.class);
    target.messageItemSubtitle = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.message_item_subtitle, "field 'messageItemSubtitle'", EmojiconTextView.class);
    target.messageItemDate = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.message_item_date, "field 'messageItemDate'", TextView.class);
    // This is the only lookup without a type check, since its field is declared as a plain View.
    target.sessionHasNewMsg = Utils.findRequiredView(source, com.branoro.connect.R.id.session_has_new_msg, "field 'sessionHasNewMsg'");
    target.messageItemMute = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.message_item_mute, "field 'messageItemMute'", AppCompatImageView.class);
    target.surfaceLayout = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.surface_layout, "field 'surfaceLayout'", FrameLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.swipe, "field 'swipe'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before this.target is cleared, so its fields can still be
    // nulled below.
    SessionCursorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views. The holder's view
    // fields stay unusable until it is bound again.
    target.actionSelect = null;
    target.stickyTop = null;
    target.remarkTv = null;
    target.actionDelete = null;
    target.checkbox = null;
    target.messageItemIcon = null;
    target.messageItemTitle = null;
    target.messageItemSubtitle = null;
    target.messageItemDate = null;
    target.sessionHasNewMsg = null;
    target.messageItemMute = null;
    target.surfaceLayout = null;
    target.swipe = null;
  }
}
