package com.drarezo.mop.api;

import android.app.Application;

import com.drarezo.lifecycle.McAppContext;
import com.drarezo.mop.internal.MopCallbacks;
import com.drarezo.mop.internal.MopImpl;

/**
 * Entry point of the usage reporting (MOP): init once in the application, then report through
 * getInstance().
 */
public final class MopSdk {
    private static MopImpl impl;

    private MopSdk() {
    }

    /**
     * Calling init again replaces the instance and runs onInstall again.
     */
    public static <T extends Application & McAppContext> void init(T application, String host, String appkey) {
        impl = new MopImpl(application, host, appkey);
        impl.onInstall();
    }

    /**
     * Null until init has run.
     */
    public static MopCallbacks getInstance() {
        return impl;
    }
}
