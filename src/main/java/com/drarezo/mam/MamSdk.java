/*
 * Static facade over MapSDK. The Builder collects settings, and init() pushes them into MapSDK;
 * the static methods then pass auth, REST clients, downloads and feedback on to it. The last
 * Builder created by builder() is kept in a static field, which restClient(), sysClient(), empId()
 * and refresh() read, so builder() must run before any of them. The class also keeps the latest
 * version info and classifies card identifiers.
 */
package com.drarezo.mam;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.http.result.Result;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.model.VersionInfo;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.SysRestClient;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.OkHttpClient;

public class MamSdk {

    private static Builder builder;

    public static final String IDENTIFIER_NATIVE_AD    = "com.drarezo.native.ad";
    public static final String IDENTIFIER_NATIVE_APP  = "com.drarezo.native.app";
    public static final String IDENTIFIER_NATIVE_EMPTY = "com.drarezo.native.empty";

    /**
     * Returns true only for the ad and app identifiers. IDENTIFIER_NATIVE_EMPTY gives false, and
     * so does null, since TextUtils.equals(null, nonNullConstant) is false.
     */
    public static boolean isNativeCard(String identifier) {
        if(TextUtils.equals(identifier,IDENTIFIER_NATIVE_AD)){
            return true;
        }
        if(TextUtils.equals(identifier,IDENTIFIER_NATIVE_APP)){
            return true;
        }
        return false;
    }

    /**
     * Each call replaces the stored builder, so an empId that refresh() put on an earlier builder
     * is no longer returned by empId().
     */
    public static MamSdk.Builder builder() {
        return builder = new MamSdk.Builder();
    }

    /**
     * Reads the static builder, so it throws NullPointerException if builder() has not been
     * called. The three credentials go straight to MapSDK, while empId stays on the builder.
     */
    public static void refresh(String empId, String access_token,
                               String uid, String password) {
        builder.empId = empId;
        MapSDK.setAccessToken(access_token);
        MapSDK.setUid(uid);
        MapSDK.setPassword(password);
    }

    public static void refreshUid(String uid){
        MapSDK.setUid(uid);
    }

    /**
     * Last non-null value passed to refreshAppVersion; null until the first such call.
     */
    private static VersionInfo versionInfo;

    /**
     * A null info is ignored, so the previously stored version stays in place.
     */
    public static void refreshAppVersion(VersionInfo info) {
        if (info != null) {
            versionInfo = info;
        }
    }

    public static VersionInfo appVersion() {
        return versionInfo;
    }

    /**
     * Uses the context stored on the current Builder; if context() was never called, null is
     * handed to MapSDK.
     */
    public static MapRestClient restClient() {
        return MapSDK.provideMapRestClient(builder.context);
    }

    public static SysRestClient sysClient() {
        return MapSDK.provideSysRestClient(builder.context);
    }

    public static void clearAuth() {
        MapSDK.clearAuth();
    }

    public static void clearAccessToken() {
        MapSDK.setAccessToken(null);
    }

    public static long accessTokenUpdateTime() {
        return MapSDK.getAccessTokenUpdateTime();
    }

    public static BaseDownloadTask getUpdateAppTask(String url, String path, String appName) {
        return MapSDK.getUpdateAppTask(url, path, appName);
    }

    public static OkHttpClient.Builder httpBuilder(Context context) {
        return MapSDK.getMamHttpBuilder(context);
    }

    public static String mamApi() {
        return MapSDK.getBaseUrl();
    }

    public static Builder getBuilder() {
        return builder;
    }

    public static Observable<Result> addFeedback(String feedback, List<String> images) {
        return MapSDK.addFeedback(feedback, images);
    }

    /**
     * Null until refresh() sets a value on the current builder.
     */
    public static String empId(){
        return builder.empId;
    }

    public static void pauseDownloadTask() {
        MapSDK.pauseDownloadTask();
    }

    public static boolean hasDownloadTask() {
        return MapSDK.hasDownloadTask();
    }

    public static void clearDownloadTask() {
        MapSDK.clearDownloadTask();
    }

    public static void resumeDownloadTask() {
        MapSDK.resumeDownloadTask();
    }

    /**
     * The setters only store values and return this for chaining. Nothing reaches MapSDK until
     * init() runs, and any setting left unset stays false or null.
     */
    public static class Builder {

        private Context context;
        private boolean isDebug;
        private String empId;
        private String baseAppKey;
        private String baseWs;
        private String defaultMamUrl;
        private boolean autoUpdateAll;
        private boolean withCardInfo;

        public Builder autoUpdateAll(boolean autoUpdateAll) {
            this.autoUpdateAll = autoUpdateAll;
            return this;
        }

        public Builder defaultMamUrl(String defaultMamUrl) {
            this.defaultMamUrl = defaultMamUrl;
            return this;
        }

        public Builder context(Context val) {
            context = val;
            return this;
        }

        public Builder appKey(String val) {
            baseAppKey = val;
            return this;
        }

        public Builder isDebug(boolean val) {
            isDebug = val;
            return this;
        }

        /**
         * The value given here is stored as baseWs and later passed to MapSDK.init, not to
         * MapSDK's base-URL getter used by mamApi().
         */
        public Builder mamApi(String val) {
            baseWs = val;
            return this;
        }

        public Builder withCardInfo(boolean val) {
            withCardInfo = val;
            return this;
        }

        /**
         * Sets the auto-update flag and default URL first, then attaches context, app key and
         * debug flag, then initialises with the API base, and sets withCardInfo last. Calling
         * init() again repeats the whole sequence with the current values.
         */
        public void init() {
            MapSDK.setAuto_update_all(autoUpdateAll);
            MapSDK.setDefault_mam_url(defaultMamUrl);
            MapSDK.attach(context, baseAppKey, isDebug);
            MapSDK.init(baseWs);
            MapSDK.withCardInfo = withCardInfo;
        }
    }

}
