/*
 * Binds the eight views shared by every chat cell: avatar, name, bubble layout, tips icon, time,
 * read state, checkbox and extended bubble layout. The constructor looks each one up under source
 * and writes it into the V5ChatCellHolder. unbind nulls them all and throws if run twice. Unlike
 * the nested holder bindings, this class is final and unbind carries no @CallSuper.
 */
package com.drarezo.session.chat;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.ChatBubbleLayout;
import com.drarezo.session.widget.ChatExtendBubbleLayout;
import com.drarezo.widget.McCheckBox;
import com.branoro.wrap.R;

/**
 * Final, so this binding cannot be subclassed; the nested holder bindings are separate classes,
 * each with its own target.
 */
public final class V5ChatCellHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder target;

  @UiThread
  public V5ChatCellHolder_ViewBinding(V5ChatCellHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bubbleLayout = Utils.findRequiredViewAsType(source, R.id.bubble_layout, "field 'bubbleLayout'", ChatBubbleLayout.class);
    // tipsIcon, readState and extendBubbleLayout resolve their ids through a separately qualified
    // R class, while the other fields use the imported one.
    target.tipsIcon = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.tips_icon, "field 'tipsIcon'", AppCompatImageView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.readState = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.read_state, "field 'readState'", TextView.class);
    // The checkbox must be a McCheckBox; a plain CheckBox with this id would fail the cast and
    // stop binding, leaving later fields unset.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", McCheckBox.class);
    target.extendBubbleLayout = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.extend_bubble_layout, "field 'extendBubbleLayout'", ChatExtendBubbleLayout.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.bubbleLayout = null;
    target.tipsIcon = null;
    target.datetime = null;
    target.readState = null;
    target.checkBox = null;
    target.extendBubbleLayout = null;
  }
}
