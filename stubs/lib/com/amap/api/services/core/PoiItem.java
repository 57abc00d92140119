// Stand-in for the AMap (Gaode) search SDK, whose service cannot be had here: searches through the platform's Geocoder.
// A place found by name: its id is the search's own numbering, the title its feature name.
package com.amap.api.services.core;

import android.location.Address;

public class PoiItem {
    private final String poiId;
    private final Address address;

    public PoiItem(String poiId, Address address) {
        this.poiId = poiId;
        this.address = address;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return address.hasLatitude() && address.hasLongitude() ? new LatLonPoint(address.getLatitude(), address.getLongitude()) : null;
    }

    public String getTitle() {
        return address.getFeatureName();
    }

    public String getSnippet() {
        return address.getThoroughfare();
    }

    public String getProvinceName() {
        return address.getAdminArea();
    }

    public String getCityName() {
        return address.getLocality();
    }

    public String getAdName() {
        return address.getSubLocality();
    }

    /**
     * The postal code stands in for AMap's city code here.
     */
    public String getCityCode() {
        return address.getPostalCode();
    }
}
