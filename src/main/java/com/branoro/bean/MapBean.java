/*
 * Wraps AMap location and POI search behind a process-wide singleton. Each public operation first
 * requests coarse and fine location permission and shows a toast if it is refused. location
 * answers one caller with a single result and then tears down its own client.
 * startUpdatingLocation keeps one shared client running and posts every update as a JSON string on
 * EventBus, until stopUpdatingLocation or the next start. poiSearch runs an asynchronous search
 * around a point and hands its callback the results as a JSON array string. Both location paths
 * overwrite the shared mLocationOption.
 */
package com.branoro.bean;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.wrap.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapBean {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static MapBean instance;
    private Context context;
    /**
     * The last successful fix from location. Nothing else in this class writes it.
     */
    AMapLocation mLocation;
    private LocationOnceCallBack mCallback;
    /**
     * The shared client for continuous updates. location uses its own local client and never
     * touches this one.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;


    /**
     * Stores the application context, so the singleton does not keep an activity alive. The
     * context passed on later calls is ignored once the instance exists.
     */
    public static MapBean getInstance(Context context) {
        if (null == instance) {
            instance = new MapBean(context.getApplicationContext());
        }

        return instance;
    }

    private MapBean(Context context) {
        this.context = context;
    }

    public void location(final LocationOnceCallBack callBack) {
        // If the permission request yields false, the only effect is the permission-failed toast.
        // No callback is invoked.
        RxPermissionsUtils.request(this.context, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The callback and client are locals that shadow the fields, so each call
                    // answers its own caller and releases only its own client.
                    final LocationOnceCallBack mCallback = callBack;
                    final AMapLocationClient mLocationClient = new AMapLocationClient(context);
                    // The option asks for repeating updates every 2000 ms. The listener's finally
                    // block stops the client after the first delivery, which makes this a one-shot
                    // request.
                    mLocationOption = createOption(2000L);
                    AMapLocationListener listener = new AMapLocationListener() {
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            try {
                                // A null location is reported as onFail.
                                if (aMapLocation == null) {
                                    if (mCallback != null) {
                                        mCallback.onFail();
                                    }

                                    return;
                                }

                                // Error code 0 is the only code treated as success. The fix is
                                // kept in mLocation before the caller is told.
                                if (aMapLocation.getErrorCode() == 0) {
                                    mLocation = aMapLocation;
                                    if (mLocation != null) {
                                        if (mCallback != null) {
                                            mCallback.onResult(mLocation);
                                        }
                                    } else if (mCallback != null) {
                                        mCallback.onFail();
                                    }
                                } else if (mCallback != null) {
                                    mCallback.onFail();
                                }

                            } catch (Exception e) {
                                MLog.e(e);
                            } finally {
                                // One-shot location: release the client after the first callback
                                mLocationClient.getLastKnownLocation();
                                mLocationClient.stopLocation();
                                mLocationClient.unRegisterLocationListener(this);
                                mLocationClient.onDestroy();

                            }

                        }
                    };
                    mLocationClient.setLocationListener(listener);
                    mLocationClient.setLocationOption(mLocationOption);
                    mLocationClient.startLocation();
                } else {
                    ToastUtils.showShort(context, R.string.permission_gps_failed);
                }
            }
        });
    }

    /**
     * Searches for keyWord in city, limited to a 5000 m radius around the given latitude and
     * longitude. pageSize and currentPage select one page of results.
     */
    public void poiSearch(String keyWord, int pageSize, int currentPage, double latitude, double longitude, String city, POICallBack callBack) {
        RxPermissionsUtils.request(this.context, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // A fixed '|'-separated list of POI types, passed as the query's type filter.
                    String keyWord1 = "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|公共设施";
                    PoiSearch.Query query = new PoiSearch.Query(keyWord, keyWord1, city);
                    query.setPageSize(pageSize);
                    query.setPageNum(currentPage);
                    PoiSearch poiSearch = new PoiSearch(context, query);
                    PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 5000);
                    poiSearch.setBound(searchBound);
                    poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                        public void onPoiSearched(PoiResult poiResult, int i) {
                            try {
                                // With no callback, no results are built at all.
                                if (callBack == null) {
                                    return;
                                }
                                // A failed search (no result or POI list) answers with no POIs.
                                ArrayList<PoiItem> items = poiResult == null ? null : poiResult.getPois();
                                if (items == null) {
                                    callBack.onResult(new JSONArray().toString());
                                    return;
                                }
                                JSONArray array = new JSONArray();
                                // Each POI becomes one JSON object. An exception anywhere in the
                                // loop is caught and logged, and the callback then receives
                                // nothing.
                                for (PoiItem item : items) {
                                    JSONObject object = new JSONObject();
                                    object.put("poiId", item.getPoiId());
                                    LatLonPoint latLonPoint = item.getLatLonPoint();
                                    object.put("longitude", latLonPoint.getLongitude());
                                    object.put("latitude", latLonPoint.getLatitude());
                                    StringBuilder sb = new StringBuilder();
                                    // The address joins province, city, ad name and snippet with
                                    // no separators. For example, "P", "C", "A" and "S" give
                                    // "PCAS".
                                    sb.append(item.getProvinceName()).append(item.getCityName()).append(item.getAdName()).append(item.getSnippet());
                                    object.put("address", sb.toString());
                                    object.put("province", item.getProvinceName());
                                    object.put("city", item.getCityName());
                                    object.put("citycode", item.getCityCode());
                                    object.put("title", item.getTitle());
                                    array.put(object);
                                }
                                // The callback receives one string holding the whole page as a
                                // JSON array.
                                callBack.onResult(array.toString());
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                        }

                        // Single-item search results are not used here.
                        public void onPoiItemSearched(PoiItem poiItem, int i) {

                        }
                    });
                    poiSearch.searchPOIAsyn();
                } else {
                    ToastUtils.showShort(context, R.string.permission_gps_failed);
                }
            }
        });


    }

    /**
     * continueTime is the update interval passed to createOption, in milliseconds.
     */
    public void startUpdatingLocation(long continueTime) {
        RxPermissionsUtils.request(context, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // Stops any earlier client before the field is replaced, so repeated starts
                    // don't leave an older client still running.
                    stopUpdatingLocation();
                    mLocationClient = new AMapLocationClient(context);
                    mLocationOption = createOption(continueTime);
                    mLocationClient.setLocationListener(new AMapLocationListener() {
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // For a null location, nothing is posted, because the method
                                // returns before posting.
                                if (aMapLocation == null) {
                                    jsonObject.put("errorInfo", "OnError location is null");
                                    return;
                                }

                                // Only on error code 0 are coordinates and address fields posted.
                                // Any other code, 4 included, posts just errorInfo.
                                if (aMapLocation.getErrorCode() == 0) {
                                    jsonObject.put("longitude", aMapLocation.getLongitude());
                                    jsonObject.put("latitude", aMapLocation.getLatitude());
                                    jsonObject.put("address", aMapLocation.getAddress());
                                    jsonObject.put("province", aMapLocation.getProvince());
                                    jsonObject.put("city", aMapLocation.getCity());
                                    jsonObject.put("citycode", aMapLocation.getCityCode());
                                    jsonObject.put("district", aMapLocation.getDistrict());
                                    jsonObject.put("street", aMapLocation.getRoad());
                                    EventBus.getDefault().post(new UpdatingMapLocationEvent(jsonObject.toString()));
                                } else if (aMapLocation.getErrorCode() == 4) {
                                    jsonObject.put("errorInfo", aMapLocation.getErrorInfo());
                                    EventBus.getDefault().post(new UpdatingMapLocationEvent(jsonObject.toString()));
                                } else {
                                    jsonObject.put("errorInfo", aMapLocation.getErrorInfo());
                                    EventBus.getDefault().post(new UpdatingMapLocationEvent(jsonObject.toString()));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
                    mLocationClient.setLocationOption(mLocationOption);
                    mLocationClient.startLocation();
                } else {
                    ToastUtils.showShort(context, R.string.permission_gps_failed);
                }
            }
        });


    }

    /**
     * Stops and destroys the shared client. The field keeps its reference, and any exception is
     * logged rather than thrown.
     */
    public void stopUpdatingLocation() {
        try {
            if (null != mLocationClient) {
                mLocationClient.stopLocation();
            }

            if (null != mLocationClient) {
                mLocationClient.onDestroy();
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * High-accuracy, continuous mode with address lookup and active Wi-Fi scanning, mock locations
     * disabled, and the given interval in milliseconds.
     */
    private AMapLocationClientOption createOption(long continueTime) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(continueTime);
        return option;
    }


    /**
     * result is a JSON array string, which is "[]" when the search returns no POI list.
     */
    public interface POICallBack {
        void onResult(String result);
    }

    /**
     * Exactly one of onResult or onFail is called per location request, unless the permission is
     * refused.
     */
    public interface LocationOnceCallBack {
        void onResult(AMapLocation location) throws JSONException;

        void onFail();
    }
}
