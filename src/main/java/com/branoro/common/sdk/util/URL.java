package com.branoro.common.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.branoro.commonui.CommonApplication;
import com.drarezo.util.BuildConfigHelper;

import java.io.File;

/**
 * The app's version and its folders on the device: installed modules (H5 apps, with their Weex
 * card under "card/") in "www/<id>", DCloud runtime apps in "modules/mui-runtime/<id>", downloads
 * under "modules", the Cordova runtime and the cache. Relative download paths are resolved against
 * the app catalogue server.
 */
public final class URL {
    public static final String APP_VERSION;
    public static final int APP_BUILD;
    public static final String BASE_PATH;
    public static final String CACHE_PATH;
    public static final String CORDOVA_PATH;
    public static final String WWW_PATH;
    public static final String MODULE_PATH;

    static {
        // The paths are fixed when the class first loads. Without an app context the version is
        // "", the build is 0 and the temp folder is used.
        Context context = CommonApplication.getAppContext();
        String version = "";
        int build = 0;
        File base = null;
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName;
                build = info.versionCode;
            } catch (Exception ignored) {
            }
            // External app storage may be unavailable (null), so internal storage is the fallback.
            base = context.getExternalFilesDir(null);
            if (base == null) base = context.getFilesDir();
        }
        APP_VERSION = version;
        APP_BUILD = build;
        BASE_PATH = base == null ? System.getProperty("java.io.tmpdir") : base.getAbsolutePath();
        CACHE_PATH = BASE_PATH + "/cache";
        CORDOVA_PATH = BASE_PATH + "/cordova";
        WWW_PATH = BASE_PATH + "/www";
        MODULE_PATH = BASE_PATH + "/modules";
    }

    private URL() {
    }

    /** A full URL as is; a path is taken relative to the app catalogue server. */
    public static String getDownloadUrl(String path) {
        // Null, empty, and anything with a scheme are returned unchanged.
        if (TextUtils.isEmpty(path) || path.contains("://")) return path;
        String host = BuildConfigHelper.Companion.mamApi();
        // Exactly one slash joins host and path, e.g. "h/" + "/a" -> "h/a" and "h" + "a" -> "h/a".
        return host.endsWith("/") && path.startsWith("/") ? host + path.substring(1)
                : host.endsWith("/") || path.startsWith("/") ? host + path : host + "/" + path;
    }

    /** The page an installed module opens on: the index.html of its folder. */
    public static String getSDFile(String identifier) {
        return "file://" + getModulePath(identifier) + "/index.html";
    }

    public static String getModulePath(String identifier) {
        return WWW_PATH + "/" + identifier;
    }

    /** The installed folder of a DCloud runtime (MUI) module; any other module's is getModulePath. */
    public static String getModuleMuiPath(String identifier, boolean runtime) {
        return runtime ? MODULE_PATH + "/mui-runtime/" + identifier : getModulePath(identifier);
    }

    public static String getModuleZipPath(String identifier, String version) {
        // Example: identifier "m" and version "1.0" give MODULE_PATH + "/zip/m_1.0.zip".
        return MODULE_PATH + "/zip/" + identifier + "_" + version + ".zip";
    }

    public static String getModuleNativePath(String identifier, String version) {
        return MODULE_PATH + "/apk/" + identifier + "_" + version + ".apk";
    }
}
