/*
 * Registered on the application context, it reads the app uid's received and sent byte counters
 * once at registration. Whenever the app's UI is hidden, it logs how far each counter has moved
 * since then. The other component callbacks do nothing.
 */
package com.drarezo.http.core;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.TrafficStats;

import com.drarezo.log.MLog;

/**
 * 流量统计：应用每次退到后台时记录本应用自注册以来收发的字节数
 */
public final class McTrafficStats implements ComponentCallbacks2 {

    private final int uid;
    private final long rxStart;
    private final long txStart;

    /**
     * The counters are read here, so the baseline is the moment register runs. Calling register
     * twice adds a second callback with its own baseline, and each hide then logs twice.
     */
    private McTrafficStats(int uid) {
        this.uid = uid;
        rxStart = TrafficStats.getUidRxBytes(uid);
        txStart = TrafficStats.getUidTxBytes(uid);
    }

    public static void register(Context context) {
        Context app = context.getApplicationContext();
        app.registerComponentCallbacks(new McTrafficStats(app.getApplicationInfo().uid));
    }

    @Override
    public void onTrimMemory(int level) {
        // Other trim levels log nothing. For example, a baseline rx of 1000 and a current value of
        // 5000 logs rx=4000.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            MLog.i("McTrafficStats rx=" + (TrafficStats.getUidRxBytes(uid) - rxStart) + " tx=" + (TrafficStats.getUidTxBytes(uid) - txStart));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
