/*
 * Sets up the app's shared services when the process starts: logging, preferences, locale and the
 * AppManager, then registers activity lifecycle callbacks. It keeps system font scaling out of the
 * app by resetting any non-default font scale to the default configuration. It also fans out
 * app-level startup, foreground and background events to every registered McAppCallbacks listener.
 * Each dispatch works on a snapshot of the listener list, so listeners can be added or removed
 * from any thread.
 */
package com.drarezo.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;

import com.drarezo.IReport;
import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.lifecycle.McAppContext;
import com.drarezo.lifecycle.McLifecycleCallbacks;
import com.drarezo.log.MLog;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.McPreferences;

import java.util.ArrayList;

public abstract class BaseApplication extends MultiDexApplication implements IReport, McAppCallbacks, McAppContext {
    /**
     * Guarded by its own monitor in every access. Adding the same listener twice stores it twice,
     * and it is then notified twice per event.
     */
    private final ArrayList<McAppCallbacks> mcAppCallbacksList = new ArrayList<>();
    @Override
    public void onCreate() {
        super.onCreate();
        MLog.init(this,false);
        McPreferences.Companion.init(this);
        LocaleHelper.onAttach(this);
        AppManager.attach(this);
        // The services are initialised before this registration, so lifecycle callbacks from the
        // first activity can already use them.
        registerActivityLifecycleCallbacks(new McLifecycleCallbacks());
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplying the reset before super keeps a system font-size change from reaching
        // components that read the resources afterwards.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // For example, with a system font scale of 1.3, a fresh Configuration reset by
        // setToDefaults carries a scale of 1.0. Writing it back makes every lookup through this
        // method use unscaled text sizes.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        MLog.appenderClose();
    }

    @Override
    public final void onAppStartup() {
        // The loops iterate over a copy of mcAppCallbacksList taken under its lock.
        for (McAppCallbacks mcAppCallbacks : collectMcAppCallbacks()) {
            mcAppCallbacks.onAppStartup();
        }
    }

    @Override
    public void onAppForeground(long duration) {
        for (McAppCallbacks mcAppCallbacks : collectMcAppCallbacks()) {
            mcAppCallbacks.onAppForeground(duration);
        }
    }

    @Override
    public final void onAppBackground(long duration) {
        for (McAppCallbacks mcAppCallbacks : collectMcAppCallbacks()) {
            mcAppCallbacks.onAppBackground(duration);
        }
    }

    /**
     * Copying under the lock means a listener that unregisters itself inside a callback cannot
     * cause a ConcurrentModificationException in the loop that is running.
     */
    private McAppCallbacks[] collectMcAppCallbacks() {
        synchronized (this.mcAppCallbacksList) {
            return mcAppCallbacksList.toArray(new McAppCallbacks[0]);
        }
    }

    @Override
    public void registerMcAppCallbacks(@NonNull McAppCallbacks mcAppCallbacks) {
        // Adding or removing while a dispatch loop is running affects only later dispatches.
        synchronized (this.mcAppCallbacksList) {
            mcAppCallbacksList.add(mcAppCallbacks);
        }
    }

    @Override
    public void unregisterMcAppCallbacks(@NonNull McAppCallbacks mcAppCallbacks) {
        synchronized (this.mcAppCallbacksList) {
            // Removes only the first matching entry, and does nothing if the listener was never
            // registered.
            mcAppCallbacksList.remove(mcAppCallbacks);
        }
    }

    @Override
    public boolean isAppBackground() {
        // Delegates to the default implementation that the McAppContext interface supplies.
        return McAppContext.DefaultImpls.isAppBackground(this);
    }


}
