// Stand-in for the AMap (Gaode) location SDK, whose service cannot be had here: a fix from the platform's LocationManager.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
