/*
 * Looks up the two views that WifiapActivity annotates with BindView and assigns them to its
 * fields, then clears those fields again on unbind.
 */
package com.branoro.other.sncode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class WifiapActivity_ViewBinding implements Unbinder {
  private WifiapActivity target;

  @UiThread
  public WifiapActivity_ViewBinding(WifiapActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiapActivity_ViewBinding(WifiapActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not the expected type.
    target.deviceSN = Utils.findRequiredViewAsType(source, R.id.device_sn, "field 'deviceSN'", TextView.class);
    target.wifiHot = Utils.findRequiredViewAsType(source, R.id.wifi_hot, "field 'wifiHot'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiapActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceSN = null;
    target.wifiHot = null;
  }
}
