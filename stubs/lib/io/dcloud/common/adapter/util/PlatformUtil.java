// Stand-in for the DCloud 5+ SDK (its runtime is not available here): a small replacement on android.webkit.WebView.
// Bundle data: small values kept per file name in SharedPreferences of the running application.
package io.dcloud.common.adapter.util;

import android.content.Context;

public class PlatformUtil {
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getBundleData(String file, String key) {
        return application().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setBundleData(String file, String key, String value) {
        application().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
