/*
 * Binds a LocationHolder's address, map, tip and tips-group views from a row layout and releases
 * all four on unbind.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class V5ChatCellHolder$LocationHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.LocationHolder target;

  @UiThread
  public V5ChatCellHolder$LocationHolder_ViewBinding(V5ChatCellHolder.LocationHolder target,
      View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // tipsGroup is looked up without a type, so any View under this id is accepted; only its
    // presence is checked.
    target.tipsGroup = Utils.findRequiredView(source, R.id.tips_group, "field 'tipsGroup'");
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.LocationHolder target = this.target;
    // unbind works only once: it drops its target before nulling the fields, and a second call
    // finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.map = null;
    target.tip = null;
    target.tipsGroup = null;
  }
}
