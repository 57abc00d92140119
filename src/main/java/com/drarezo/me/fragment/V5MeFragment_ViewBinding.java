/*
 * Connects V5MeFragment's @BindView fields to views in an inflated layout, and later clears those
 * fields. The constructor looks up each id in source and assigns the view to the matching
 * package-visible field, checking the class where one is given. unbind clears all fields and may
 * succeed only once per binding.
 */
package com.drarezo.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.branoro.connect.R;
import com.branoro.widget.CircleImageView;

public class V5MeFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks the bindings as cleared.
   */
  private V5MeFragment target;

  @UiThread
  public V5MeFragment_ViewBinding(V5MeFragment target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field when the id is missing;
    // the AsType form also checks the class, so a layout that uses a different widget type fails
    // here instead of later.
    target.editTV = Utils.findRequiredView(source, R.id.me_edit, "field 'editTV'");
    target.qrcodeIV = Utils.findRequiredViewAsType(source, R.id.me_qrcode, "field 'qrcodeIV'", AppCompatImageView.class);
    target.mailTV = Utils.findRequiredViewAsType(source, R.id.me_mail, "field 'mailTV'", AppCompatTextView.class);
    target.walletTV = Utils.findRequiredViewAsType(source, R.id.me_wallet, "field 'walletTV'", AppCompatTextView.class);
    target.favoriteTV = Utils.findRequiredViewAsType(source, R.id.me_favorite, "field 'favoriteTV'", AppCompatTextView.class);
    target.settingTV = Utils.findRequiredViewAsType(source, R.id.me_setting, "field 'settingTV'", AppCompatTextView.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.me_head, "field 'headIV'", CircleImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'nameTV'", AppCompatTextView.class);
    target.sexIV = Utils.findRequiredViewAsType(source, R.id.me_sex, "field 'sexIV'", AppCompatImageView.class);
    target.meInfoLayout = Utils.findRequiredViewAsType(source, R.id.me_info_layout, "field 'meInfoLayout'", RelativeLayout.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.nav_signature, "field 'stateTV'", EmojiconTextView.class);
    target.meHeaderInfoLayout = Utils.findRequiredView(source, R.id.me_header_info_layout, "field 'meHeaderInfoLayout'");
    target.placeholder = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.myTodo = Utils.findRequiredView(source, R.id.myTodo, "field 'myTodo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    V5MeFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree so none of them
    // outlives the binding.
    target.editTV = null;
    target.qrcodeIV = null;
    target.mailTV = null;
    target.walletTV = null;
    target.favoriteTV = null;
    target.settingTV = null;
    target.headIV = null;
    target.nameTV = null;
    target.sexIV = null;
    target.meInfoLayout = null;
    target.stateTV = null;
    target.meHeaderInfoLayout = null;
    target.placeholder = null;
    target.myTodo = null;
  }
}
