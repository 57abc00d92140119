/*
 * Finds the activity's two bound views, deviceSN and wifiHot, under a root view, and clears them
 * again on unbind.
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

public class StampWifiapActivity_ViewBinding implements Unbinder {
    private StampWifiapActivity target;

    @UiThread
    public StampWifiapActivity_ViewBinding(StampWifiapActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set, as onCreate
        // does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StampWifiapActivity_ViewBinding(StampWifiapActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in the message.
        target.deviceSN = Utils.findRequiredViewAsType(source, R.id.device_sn, "field 'deviceSN'", TextView.class);
        target.wifiHot = Utils.findRequiredViewAsType(source, R.id.wifi_hot, "field 'wifiHot'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StampWifiapActivity target = this.target;
        // A second unbind throws, because target is set to null here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceSN = null;
        target.wifiHot = null;
    }
}
