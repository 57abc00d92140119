/*
 * Gathers platform, device, app version, language, screen size and device id into one JSON object.
 * The object is handed out as an Observable, so the lookups run only when someone subscribes.
 */
package com.branoro.web.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.drarezo.util.LocaleHelper;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * H5与Weex共用的通用插件实现
 */
public class MideaCommonPluginImpl {

    /** 设备信息：平台、型号、系统版本、应用版本、语言、屏幕尺寸、设备id */
    public static Observable<JSONObject> getDeviceInfo(Context context) {
        // fromCallable runs the lambda on the subscribing thread each time the Observable is
        // subscribed. A NameNotFoundException or JSONException thrown inside reaches the
        // subscriber's onError, not the caller of getDeviceInfo.
        return Observable.fromCallable(() -> {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            JSONObject json = new JSONObject();
            json.put("platform", "android");
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("systemVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("appVersion", info.versionName);
            // versionCode is the integer build number, while versionName at appVersion is the
            // display string.
            json.put("appBuild", info.versionCode);
            json.put("language", LocaleHelper.getLanguage(context));
            // widthPixels and heightPixels describe the current orientation, so the two values
            // swap when the screen is rotated.
            json.put("screenWidth", metrics.widthPixels);
            json.put("screenHeight", metrics.heightPixels);
            json.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            return json;
        });
    }
}
