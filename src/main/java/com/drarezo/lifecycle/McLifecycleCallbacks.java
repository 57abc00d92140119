/*
 * Tracks whether the app is in the foreground, using activity callbacks and static fields shared
 * by every instance: a started-activity count, a one-shot startup flag and the time the current
 * state began. The first created activity fires onAppStartup once per process. The count going
 * from 0 to 1 reports foreground, and from 1 to 0 reports background, each with the time since the
 * last switch. Reports reach the Application only when it implements McAppCallbacks.
 */
package com.drarezo.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Counts started activities and tells the application (a {@link McAppCallbacks}) when the app
 * starts up, comes to the foreground and goes to the background.
 */
public class McLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static int started;
    private static boolean startup;
    /**
     * Set when the class loads, so the first foreground report measures from then; elapsedRealtime
     * keeps counting through deep sleep.
     */
    private static long stateSince = SystemClock.elapsedRealtime();

    public static boolean isBackground() {
        // Until an activity starts the count is 0, so the app reads as in the background.
        return started <= 0;
    }

    private static McAppCallbacks app(Activity activity) {
        Application application = activity.getApplication();
        return application instanceof McAppCallbacks ? (McAppCallbacks) application : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!startup) {
            startup = true;
            McAppCallbacks app = app(activity);
            if (app != null) app.onAppStartup();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment means only the start that lifts the count from 0 reports. Going from
        // activity A to B starts B before A stops, so the count goes 1, 2, 1 with no report.
        if (started++ == 0) {
            long now = SystemClock.elapsedRealtime();
            long duration = now - stateSince;
            stateSince = now;
            McAppCallbacks app = app(activity);
            if (app != null) app.onAppForeground(duration);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard keeps a stop with no matching start from pushing the count below
        // zero.
        if (started > 0 && --started == 0) {
            long now = SystemClock.elapsedRealtime();
            long duration = now - stateSince;
            stateSince = now;
            McAppCallbacks app = app(activity);
            if (app != null) app.onAppBackground(duration);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
