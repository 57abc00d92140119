/*
 * Serves map requests from other processes by forwarding each remote call to the shared MapBean
 * instance and turning its callbacks into calls on the caller's remote callback. A one-shot
 * location fix is returned directly when it already carries an adcode. Otherwise its coordinates
 * are reverse geocoded first and the address fields from that result are returned. Failures, and
 * RemoteExceptions thrown while answering, are reported through onFail where the callback type has
 * one.
 */
package com.branoro.web.impl;

import android.os.RemoteException;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.branoro.bean.MapBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.web.IMap;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.cb.IPoiCallback;

/**
 * Binder stub for IMap; every method runs on the application context from
 * CommonApplication.getApp(), so that application must be initialised before any call arrives.
 */
public class IMapImpl extends IMap.Stub {

    private GeocodeSearch geocoderSearch;
    public IMapImpl(){
        geocoderSearch = new GeocodeSearch(CommonApplication.getApp());
    }

    @Override
    public void stopUpdatingLocation() throws RemoteException {
        MapBean.getInstance(CommonApplication.getApp()).stopUpdatingLocation();
    }

    @Override
    public void location(IMapOnceCallback cb) throws RemoteException {
        // Nothing is returned to the binder caller directly; the answer arrives later through cb
        // from MapBean's one-shot callback.
        MapBean.getInstance(CommonApplication.getApp()).location(new MapBean.LocationOnceCallBack() {

            @Override
            public void onResult(AMapLocation location) {
                try {
                    if(cb != null){
                        // An empty or null adcode is taken to mean the fix lacks address data, so
                        // the address is looked up from latitude and longitude instead.
                        if(TextUtils.isEmpty(location.getAdCode())){// no adcode in the location, reverse geocode the coordinates
                            LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                            // Query around the fix with a radius of 200, using the AMAP coordinate
                            // type.
                            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                                    GeocodeSearch.AMAP);
                            // A new GeocodeSearch is created for each lookup, so each query gets
                            // its own listener.
                            GeocodeSearch search = new GeocodeSearch(CommonApplication.getApp());
                            search.getFromLocationAsyn(query);
                            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                @Override
                                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                                    // Only a missing result or a missing address counts as failure
                                    // here; rCode is not consulted.
                                    if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {// no address for the point
                                        try {
                                            cb.onFail();
                                        } catch (RemoteException e) {
                                            e.printStackTrace();
                                        }
                                        return;
                                    }
                                    String adcode = regeocodeResult.getRegeocodeAddress().getAdCode();
                                    String cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                                    String addressStreet = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                                    String country = regeocodeResult.getRegeocodeAddress().getCountry();
                                    String province = regeocodeResult.getRegeocodeAddress().getProvince();
                                    String city = regeocodeResult.getRegeocodeAddress().getCity();
                                    String district = regeocodeResult.getRegeocodeAddress().getDistrict();
                                    // Address fields come from the reverse geocode, but longitude,
                                    // latitude and road still come from the original fix.
                                    try {
                                        cb.onResult(location.getLongitude(), location.getLatitude(), addressStreet,
                                                country, province, city, cityCode, district, location.getRoad());
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                        // If delivering the result fails, the caller is told once
                                        // more through onFail, whose own RemoteException is only
                                        // logged.
                                        try {
                                            cb.onFail();
                                        } catch (RemoteException remoteException) {
                                            remoteException.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                                }
                            });

                        }else{// address is taken from the location itself
                            // The fix already has its address, so it is sent back at once with no
                            // second lookup.
                            cb.onResult(location.getLongitude(), location.getLatitude(), location.getAddress(),
                                    location.getCountry(), location.getProvince(), location.getCity(),
                                    location.getCityCode(), location.getDistrict(), location.getRoad());
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    try {
                        cb.onFail();
                    } catch (RemoteException remoteException) {
                        remoteException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail() {
                try {
                    // A null callback means the failure is dropped silently, as in onResult.
                    if(cb != null){
                        cb.onFail();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void startUpdatingLocation(long second) throws RemoteException {
        // The interval is forwarded unchanged; its unit and any range check belong to MapBean.
        MapBean.getInstance(CommonApplication.getApp()).startUpdatingLocation(second);
    }

    @Override
    public void poiSearch(String keyword, int limit, int loadlimit,
                          double lon, double lat, String city, final IPoiCallback cb) throws RemoteException{
        // Arguments reach MapBean in a different order than received: loadlimit before limit, and
        // lat before lon, so reordering either pair here changes what MapBean gets.
        MapBean.getInstance(CommonApplication.getApp()).poiSearch(keyword, loadlimit, limit, lat, lon, city, new MapBean.POICallBack() {
            @Override
            public void onResult(String json) {
                try {
                    if(cb != null){
                        // The JSON string is forwarded unchanged; IPoiCallback has no failure
                        // method, so a RemoteException here is only logged.
                        cb.onResult(json);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
