// Stand-in for the AMap (Gaode) location SDK, whose service cannot be had here: a fix from the platform's LocationManager.
// A fix (error code 0) carries the platform's coordinates and no address (an empty adcode, so callers
// look the address up); a failure carries ERROR_CODE_FAILURE_LOCATION with its reason.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";

    public AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(String provider, String errorInfo) {
        super(provider);
        this.errorCode = ERROR_CODE_FAILURE_LOCATION;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAdCode() {
        return "";
    }

    /**
     * Address fields are always empty here, unlike AMap, which fills them when
     * setNeedAddress(true) is set.
     */
    public String getAddress() {
        return "";
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getRoad() {
        return "";
    }
}
