// Stand-in for the AMap (Gaode) location SDK, whose service cannot be had here: a fix from the platform's LocationManager.
// startLocation asks the GPS provider (the network one in the battery-saving mode, or when GPS is off) for
// fixes every interval; with location off or not permitted the listener gets one failure.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Location last;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            last = location;
            deliver(new AMapLocation(location));
            if (option.onceLocation) stopLocation();
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        // In Device_Sensors mode this stub falls back to the network provider when GPS is off. In
        // the AMap SDK, that mode locates by GPS alone.
        String provider = option.mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            main.post(() -> deliver(new AMapLocation(LocationManager.GPS_PROVIDER, "location is off")));
            return;
        }
        try {
            manager.requestLocationUpdates(provider, option.interval, 0f, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            main.post(() -> deliver(new AMapLocation(provider, "location is not permitted")));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(updates);
    }

    public AMapLocation getLastKnownLocation() {
        return last == null ? null : new AMapLocation(last);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        AMapLocationListener l = listener;
        if (l != null) l.onLocationChanged(location);
    }
}
