/*
 * Binds the avatar, name and subscribe button of a subscription search row holder to views found
 * by id, and clears them on unbind.
 */
package com.drarezo.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class SubscriptionSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind nulls this first, so a second unbind throws IllegalStateException.
   */
  private SubscriptionSearchAdapter.ItemHolder target;

  @UiThread
  public SubscriptionSearchAdapter$ItemHolder_ViewBinding(SubscriptionSearchAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The subscribe view must be a Button in the layout, or the required lookup fails.
    target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionSearchAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.btnSubscribe = null;
  }
}
