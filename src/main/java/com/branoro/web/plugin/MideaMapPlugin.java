/*
 * Bridges web-page calls to native map features: execute picks a branch by action name and either
 * builds a URI for the external map app to show a point or a route, or calls the map, permission
 * and location services reached through WebAidlManger. A location request runs as a chain of
 * asynchronous callbacks: a permission request, then a one-shot fix, then an optional coordinate
 * conversion before the JSON result reaches the page. Location failures share
 * handleFetchLocationFailed, and a denied permission also raises settingDialog. execute returns
 * true for its six handled actions and false otherwise.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.drarezo.util.GPSUtils;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.cb.IPermissionCallback;
import com.branoro.web.cb.IPoiCallback;
import com.branoro.wrap.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高德地图相关插件
 */
public class MideaMapPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Kept final so the install dialog's click listener can start the store intent.
        final Activity activity = cordova.getActivity();

        if (action.equals("navTo")) {
            try {
                // The app name becomes the sourceApplication parameter; a RemoteException here
                // skips the whole block and is only logged, so the page gets no reply.
                String appName = WebAidlManger.getInterface().getIApplication().getAppName();
                // optDouble yields NaN for a missing or non-numeric entry, so args [120.1] give
                // lat NaN, which is appended to the URL as the text NaN.
                Double lon = args.optDouble(0);
                Double lat = args.optDouble(1);
                String title = "";
                // The title is optional; without a third argument the poiname parameter stays
                // empty.
                if (args.length() > 2) {
                    title = args.getString(2);
                }

                try {
                    StringBuilder params = new StringBuilder();
                    params.append("sourceApplication=").append(appName)
                            .append("&poiname=").append(title)
                            .append("&lat=").append(lat)
                            .append("&lon=").append(lon)
                            .append("&dev=").append(0);
                    String url = String.format("androidamap://viewMap?%s", params.toString());
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri
                            .parse(url));
                    intent.addCategory("android.intent.category.DEFAULT");
                    // Pinning the package lets the intent resolve only to that map app; if it is
                    // absent, startActivity throws and the catch below sends the failure string.
                    intent.setPackage("com.autonavi.minimap");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    MLog.e(e);
                    callbackContext.error(cordova.getActivity().getString(com.branoro.wrap.R.string.tips_baidumap_fail));
                }
            } catch (RemoteException e) {
                MLog.e(e);
            }
            return true;
        }

        if (action.equals("navToWithFrom")) {
            try {
                String appName = WebAidlManger.getInterface().getIApplication().getAppName();
                Double dlon = args.optDouble(0);
                Double dlat = args.optDouble(1);
                // Arguments come destination first (lon, lat), then start (lon, lat), while the
                // URI lists the start before the destination.
                Double slon = args.optDouble(2);
                Double slat = args.optDouble(3);
                // The destination label defaults to the fixed text unless a fifth argument
                // supplies one; the start point is always labelled with the fixed my-location
                // text.
                String to = "目的地";
                if (args.length() > 4) {
                    to = args.getString(4);
                }
                StringBuilder params = new StringBuilder();
                params.append("sourceApplication=").append(appName)
                        .append("&slat=").append(slat)
                        .append("&slon=").append(slon)
                        .append("&sname=").append("我的位置")
                        .append("&dlat=").append(dlat)
                        .append("&dlon=").append(dlon)
                        .append("&dname=").append(to)
                        .append("&dev=0")
                        .append("&m=0")
                        .append("&t=1");
                String url = String.format("androidamap://route?%s", params.toString());
                Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri
                        .parse(url));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setPackage("com.autonavi.minimap");
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Unlike navTo, a missing map app is caught separately here and gets an install
                // prompt that opens the store listing; the page callback is not answered on this
                // path.
                new AlertDialog.Builder(cordova.getActivity())
                        .setMessage("尚未安装高德")
                        .setPositiveButton("去安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(it);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .create()
                        .show();
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(cordova.getActivity().getString(com.branoro.wrap.R.string.tips_baidumap_fail));
            }
            return true;
        }

        //coor  0-高德(GCJ-02)   1-GPS84   2-百度(BD-09)
        if (action.equals("location")) {
            // location answers asynchronously, so true is returned at once to mark the action as
            // accepted.
            location(args, callbackContext);
            return true;
        }

        //msIntervals 间隔毫秒
        if ("startUpdatingLocation".equals(action)) {
            try {
                // 2000 ms is used only when no argument is given; a non-numeric first argument
                // makes optLong return 0.
                long msIntervals = 2000;
                if (args.length() > 0) {
                    msIntervals = args.optLong(0);
                }
                WebAidlManger.getInterface().getIMap().startUpdatingLocation(msIntervals);
                // Success is sent once the request is handed off; an exception is only logged, and
                // the page gets no reply.
                callbackContext.success();
            } catch (Exception e) {
                MLog.e(e);
            }
            return true;
        }

        if ("stopUpdatingLocation".equals(action)) {
            try {
                WebAidlManger.getInterface().getIMap().stopUpdatingLocation();
            } catch (Exception e) {
                MLog.e(e);
            } finally {
                // finally reports success even when stopping failed, so the page always gets a
                // reply.
                callbackContext.success();
            }
            return true;
        }


        if ("getPois".equals(action)) {
            try {
                String keywords = args.optString(0);
                // Missing numeric arguments become 0 for the ints and NaN for the doubles and are
                // passed on unchanged.
                int pageIndex = args.optInt(1);
                int pageSize = args.optInt(2);
                double longitude = args.optDouble(3);
                double latitude = args.optDouble(4);
                String cityCode = args.optString(5);
                WebAidlManger.getInterface().getIMap().poiSearch(keywords, pageIndex, pageSize, longitude, latitude, cityCode, new IPoiCallback.Stub() {
                    @Override
                    public void onResult(String data) throws RemoteException {
                        // The service's result string goes to the page as-is.
                        callbackContext.success(data);
                    }
                });
            } catch (Exception e) {
                MLog.e(e);
            }
            return true;
        }
        // Returning false makes Cordova report the action as unknown.
        return false;
    }

    protected void location(final JSONArray args, final CallbackContext callbackContext) {
        try {
            // Fine and coarse location are requested together, and a single boolean reports the
            // outcome.
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            WebAidlManger.getInterface().getIPermissions().request(permissions, new IPermissionCallback.Stub() {
                @Override
                public void onResult(boolean success) throws RemoteException {
                    if (!success) {
                        callbackContext.error("获取权限失败");
                        // The error reaches the page first, then the dialog points the user to the
                        // system location settings.
                        settingDialog();
                    } else {
                        WebAidlManger.getInterface().getIMap().location(new IMapOnceCallback.Stub() {
                            @Override
                            public void onResult(double longitude, double latitude, String address, String country, String province, String city, String citycode, String district, String street) throws RemoteException {
                                // An empty or null address counts as a failed fix, so coordinates
                                // alone are never returned.
                                if (!TextUtils.isEmpty(address)) {
                                    try {
                                        JSONObject ret = new JSONObject();
                                        // The first argument selects the output system and
                                        // defaults to "0" when absent; the service's coordinates
                                        // are fed into the conversions as GCJ-02.
                                        switch (args.optString(0,"0")) {
                                            case "1":
                                                // Conversions take latitude first, and index 0 of
                                                // the returned pair is stored as latitude and index
                                                // 1 as longitude.
                                                double[] gps84 = GPSUtils.gcj02_To_Gps84(latitude, longitude);
                                                ret.put("latitude", gps84[0]);
                                                ret.put("longitude", gps84[1]);
                                                break;

                                            case "2":
                                                double[] baidu = GPSUtils.gcj02_To_Bd09(latitude, longitude);
                                                ret.put("latitude", baidu[0]);
                                                ret.put("longitude", baidu[1]);
                                                break;

                                            // default falls through into case "0", so an
                                            // unrecognised value such as "5" returns the
                                            // unconverted coordinates.
                                            default:
                                            case "0":
                                                ret.put("longitude", longitude);
                                                ret.put("latitude", latitude);
                                                break;
                                        }
                                        ret.put("address", address);
                                        ret.put("country", country);
                                        ret.put("province", province);
                                        ret.put("city", city);
                                        ret.put("citycode", citycode);
                                        ret.put("district", district);
                                        ret.put("street", street);
                                        if (callbackContext != null) {
                                            callbackContext.success(ret);
                                        }
                                    } catch (JSONException e) {
                                        // A JSON failure becomes the same localized location error
                                        // instead of a partial object.
                                        e.printStackTrace();
                                        handleFetchLocationFailed(callbackContext);
                                    }
                                } else {
                                    handleFetchLocationFailed(callbackContext);
                                }

                            }

                            @Override
                            public void onFail() throws RemoteException {
                                handleFetchLocationFailed(callbackContext);
                            }
                        });
                    }
                }
            });
        } catch (RemoteException e) {
            MLog.e(e);
            // A RemoteException from the permission service still answers the page with the
            // location error.
            handleFetchLocationFailed(callbackContext);
        }
    }

    /**
     * Shows a two-button prompt whose positive button opens the system location-source settings;
     * the negative button only dismisses it.
     */
    private void settingDialog() {
        new AlertDialog.Builder(cordova.getActivity())
                .setTitle("提示")
                .setMessage("美的通向您申请手机定位权限，请前往手机系统设置中打开定位服务，并允许美的通使用定位服务。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Started through cordova with request code 1001, so any result is
                        // delivered back to this plugin instance.
                        cordova.startActivityForResult(MideaMapPlugin.this, intent, 1001);
                    }
                }).show();
    }

    /**
     * 处理定位失败的操作
     *
     * @param wxPluginLocationResultListener 回调
     */
    protected void handleFetchLocationFailed(CallbackContext wxPluginLocationResultListener) {
        // The null check lets callers pass a context that may be null; the message comes from a
        // localized string resource.
        if (wxPluginLocationResultListener != null) {
            wxPluginLocationResultListener.error(cordova.getActivity().getString(com.branoro.wrap.R.string.tips_plugin_location_fail));
        }

    }
}
