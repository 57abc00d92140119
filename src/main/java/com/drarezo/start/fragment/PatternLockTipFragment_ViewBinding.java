/*
 * Connects PatternLockTipFragment's two view fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.drarezo.start.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class PatternLockTipFragment_ViewBinding implements Unbinder {
  private PatternLockTipFragment target;

  @UiThread
  public PatternLockTipFragment_ViewBinding(PatternLockTipFragment target, View source) {
    this.target = target;

    // The button id comes from the connect R class and the cancel id from the wrap R class,
    // matching the field annotations; a missing view makes the lookup fail.
    target.createBtn = Utils.findRequiredViewAsType(source, R.id.lock_tip_create, "field 'createBtn'", Button.class);
    target.cancelTV = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.cancel, "field 'cancelTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatternLockTipFragment target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createBtn = null;
    target.cancelTV = null;
  }
}
