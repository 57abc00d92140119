/*
 * Process-wide helpers: lazily created RxJava schedulers, detection of the current process name,
 * permission checks, and intents for the app settings page and the dialer. The schedulers and the
 * process name live in static fields set on first use under the class lock. Each pool is therefore
 * made once and shared by every caller for the life of the process. Nothing here shuts the pools'
 * threads down.
 */
package com.branoro.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.ProcessType;
import com.drarezo.util.ProcessUtils;

import java.util.List;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AppUtil {
    private static Scheduler appPool, chatPool, sessionPool;
    private static String processName;

    private AppUtil() {
    }

    public static synchronized Scheduler appPool() {
        // Four fixed threads: at most four tasks run at once and the rest queue.
        if (appPool == null) appPool = Schedulers.from(Executors.newFixedThreadPool(4));
        return appPool;
    }

    /** One thread, so chat work runs in order. */
    public static synchronized Scheduler chatPool() {
        if (chatPool == null) chatPool = Schedulers.from(Executors.newSingleThreadExecutor());
        return chatPool;
    }

    /**
     * A single thread separate from chatPool, so session work keeps its own order and never waits
     * behind chat work.
     */
    public static synchronized Scheduler sessionPool() {
        if (sessionPool == null) sessionPool = Schedulers.from(Executors.newSingleThreadExecutor());
        return sessionPool;
    }

    /** Which of the app's processes this is, from the current process name. */
    public static ProcessType getProcess(Context context) {
        // Combines the package name with the cached process name; the mapping itself is done by
        // ProcessType.of.
        return ProcessType.of(context.getPackageName(), getProcessName(context));
    }

    public static String getProcessName() {
        return getProcessName(CommonApplication.getAppContext());
    }

    /**
     * Tries three sources in turn: Application.getProcessName on API 28 and up, then the
     * ActivityManager list matched by pid, then ProcessUtils by pid. A found name is cached for
     * all later calls; a null result is not cached, so the lookup runs again next time.
     */
    private static synchronized String getProcessName(Context context) {
        if (processName != null) return processName;
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) name = Application.getProcessName();
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    // Keeps scanning after a match, so the last entry with this pid wins.
                    if (info.pid == Process.myPid()) name = info.processName;
                }
            }
        }
        if (TextUtils.isEmpty(name)) name = ProcessUtils.getProcessName(Process.myPid());
        return processName = name;
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** "permission:granted|denied" for each permission the app asks for, one per line. */
    public static String getPermissionsAskMsg() {
        Context context = CommonApplication.getAppContext();
        StringBuilder sb = new StringBuilder();
        // Any failure, such as the package not being found, returns whatever lines were written so
        // far; an empty string means none.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    boolean granted = ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
                    // Keeps only the part after the last dot. Example: android.permission.CAMERA,
                    // granted, gives CAMERA:granted.
                    sb.append(p.substring(p.lastIndexOf('.') + 1)).append(':').append(granted ? "granted" : "denied").append('\n');
                }
            }
        } catch (Exception ignored) {
        }
        return sb.toString();
    }

    public static void startInstalledAppDetailsActivity(Activity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** Opens the dialer with the number filled in. */
    public static void doCallAction(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
