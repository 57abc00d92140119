/*
 * Turns app lifecycle, login, logout, H5 and custom events into action messages and stores each
 * one as JSON in a multi-process preference store under a "mop"-prefixed key. setup starts a
 * MopJobThread and a Handler on its looper, and each stored message pings that handler so the
 * thread's idle handler uploads pending entries. Until setup runs, messages are stored but not
 * uploaded, and the employee id falls back to "unknown". Install and update detection keeps the
 * last seen version code in the default preference store, and the new-user state is a flag in that
 * same store.
 */
package com.drarezo.mop.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.drarezo.lifecycle.McAppContext;
import com.drarezo.log.MLog;
import com.drarezo.mop.api.MopFetcher;
import com.drarezo.mop.api.model.AbsActionMsg;
import com.drarezo.mop.api.model.AppActionMsg;
import com.drarezo.mop.api.model.CustomActionMsg;
import com.drarezo.mop.api.model.H5ActionMsg;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.McPreferences;

public class MopImpl implements MopAppCallbacks, MopCallbacks, MopFetcher {

    private Context mContext;
    private String appkey;
    /**
     * Created in setup on the job thread's looper; while it is null, addMsg only stores messages.
     */
    Handler handler;
    /**
     * Base URL from which the job thread builds its HTTP client.
     */
    String host;
    Gson gson;
    /**
     * Created lazily by getMmkv; MopJobThread reads and removes the stored messages through it.
     */
    McPreferences mmkv;
    PackageInfo mPackageInfo;
    /**
     * Source of employee and device ids; set by setup and cleared on logout.
     */
    MopFetcher fetcher;
    private MopJobThread mMopJobThread;

    /**
     * Registers for lifecycle callbacks and initialises the preference library before any store is
     * opened.
     */
    public MopImpl(McAppContext application, String host, String appkey) {
        this.mContext = application.getApplicationContext();
        this.host = host;
        this.appkey = appkey;
        application.registerMcAppCallbacks(this);
        McPreferences.Companion.init(application.getApplicationContext());
        gson = new Gson();
    }

    /**
     * Opens the "mop" store on first use; it is package-visible so that MopJobThread reads the
     * same instance.
     */
    McPreferences getMmkv() {
        if (null == mmkv) {
            // 2: multi-process mode
            mmkv = McPreferences.Companion.newInstance("mop", 2, null);
        }
        return mmkv;
    }

    /**
     * While mPackageInfo is null, this asks the package manager for this app's package info on
     * every call, and returns null if the package is not found.
     */
    @Nullable
    private PackageInfo getPackageInfo() {
        if (null == mPackageInfo) {
            try {
                return mContext.getPackageManager()
                        .getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                //ignore
            }
            return null;
        }
        return mPackageInfo;
    }

    /**
     * Both this helper and versionName return null when package info is unavailable.
     */
    private String appName() {
        return getPackageInfo() != null ? getPackageInfo().applicationInfo.loadLabel(mContext.getPackageManager()).toString() : null;
    }

    private String versionName() {
        return getPackageInfo() != null ? getPackageInfo().versionName : null;
    }

    /**
     * Each message gets a key made from the current millisecond, moved forward past any key
     * already in the store so two messages stored in the same millisecond keep separate keys.
     */
    private void addMsg(AbsActionMsg msg) {
        try {
            String json = gson.toJson(msg);
            long time = System.currentTimeMillis();
            // The lock on this stops two threads from finding the same key free and both writing
            // it. For example, with "mop1000" already taken, the message goes under "mop1001".
            synchronized (this) {
                while (getMmkv().contains("mop" + time)) {
                    time++;
                }
                getMmkv().putString("mop" + time, json);
            }
            // The empty message wakes the job thread; once it has been handled, the queue goes
            // idle and MopJobThread.queueIdle runs an upload.
            if (null != handler) {
                handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public void setup(MopFetcher fetcher) {
        this.fetcher = fetcher;
        // A new job thread starts only if none exists or its looper is gone; a repeated setup just
        // replaces the fetcher.
        if (null == mMopJobThread || null == mMopJobThread.getLooper()) {
            mMopJobThread = new MopJobThread(this);
            mMopJobThread.start();
            // HandlerThread.getLooper blocks until the new thread has prepared its looper.
            handler = new Handler(mMopJobThread.getLooper());
        }
    }

    @Override
    public void onAppForeground(long lastTime) {
        // A move to the foreground is reported as a "startup" action.
        addMsg(new AppActionMsg.Builder("startup")
                .withAppName(appName())
                .withAppVersion(versionName())
                .withAppkey(appkey)
                .withEmpId(fetchEmpId())
                .build());
    }

    @Override
    public void onAppStartup() {

    }

    @Override
    public void onAppBackground(long lastTime) {
        // lastTime is sent as the duration of the "background" message.
        addMsg(new AppActionMsg.Builder("background")
                .withAppName(appName())
                .withAppVersion(versionName())
                .withAppkey(appkey)
                .withDuration(lastTime)
                .withEmpId(fetchEmpId())
                .build());
    }

    @Override
    public void onInstall() {
        // Without package info there is no version code to compare, so nothing is reported.
        if (getPackageInfo() == null || getMmkv() == null) {
            return;
        }
        // A first run with no stored version code counts as an install. Later runs compare version
        // codes: a stored 5 and a current 6 reports "update" and stores 6, while equal codes
        // report nothing.
        if (!McPreferences.Companion.getDefault().contains("appVersion")) {
            addMsg(new AppActionMsg.Builder("install")
                    .withAppkey(appkey)
                    .withAppName(appName())
                    .withAppVersion(getPackageInfo().versionName)
                    .withDeviceUuid(DeviceUtils.getAndroidID(mContext))
                    .withEmpId(fetchEmpId())
                    .build());
            McPreferences.Companion.getDefault().putLong("appVersion", getLongVersionCode(getPackageInfo()));
        } else {
            long lastVersion = McPreferences.Companion.getDefault().getLong("appVersion", 0);
            if (getLongVersionCode(getPackageInfo()) != lastVersion) {
                addMsg(new AppActionMsg.Builder("update")
                        .withAppName(appName())
                        .withAppVersion(versionName())
                        .withAppkey(appkey)
                        .withDeviceUuid(DeviceUtils.getAndroidID(mContext))
                        .withEmpId(fetchEmpId())
                        .build());
                McPreferences.Companion.getDefault().putLong("appVersion", getLongVersionCode(getPackageInfo()));
            }
        }
    }

    @SuppressLint("NewApi")
    private long getLongVersionCode(@NonNull PackageInfo info) {
        long version;
        // From API 28 the long version code is read; older releases use the int versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            version = info.getLongVersionCode();
        } else {
            version = info.versionCode;
        }
        return version;
    }

    @Override
    public void onLogin() {
        //是否新用户,根据sp值判断
        boolean isNewUser = McPreferences.Companion.getDefault().getBoolean("isNewUser", true);
        addMsg(new AppActionMsg.Builder("login")
                .withAppName(appName())
                .withAppVersion(versionName())
                .withAppkey(appkey)
                .withEmpId(fetchEmpId())
                .withNewUser(isNewUser)
                .build());
        // Only the first login on this install reports newUser true; after that the flag is
        // cleared.
        if (isNewUser) {
            //不是新用户了,后续都是老用户了
            McPreferences.Companion.getDefault().putBoolean("isNewUser", false);
        }
    }

    @Override
    public void onLogout() {
        addMsg(new AppActionMsg.Builder("logout")
                .withAppName(appName())
                .withAppVersion(versionName())
                .withAppkey(appkey)
                .withEmpId(fetchEmpId())
                .build());
        // Without a fetcher, later messages carry emp id "unknown" until setup supplies a new one.
        fetcher = null;
    }

    @Override
    public void onH5Report(@NonNull H5ActionMsg.Builder builder) {
        addMsg(builder
                .withAppName(appName())
                .withAppkey(appkey)
                .withEmpId(fetchEmpId())
                .build());
    }

    @Override
    public void onCustomReport(@NonNull String action) {
        // action is a JSON string that is parsed into a CustomActionMsg; a parse failure is logged
        // and no message is stored.
        try {
            CustomActionMsg msg = gson.fromJson(action, CustomActionMsg.class);
            msg.setEmpId(fetchEmpId());
            msg.setAppkey(appkey);
            msg.setAppName(appName());
            addMsg(msg);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Nullable
    @Override
    public String fetchEmpId() {
        // Copying the field into a local means a concurrent logout cannot null it between the
        // check and the call.
        MopFetcher fetcher = this.fetcher;
        // MopJobThread later replaces the "unknown" placeholder if a fetcher is available at
        // upload time.
        return fetcher == null ? "unknown" : fetcher.fetchEmpId();
    }

    @Nullable
    @Override
    public String fetchDeviceId() {
        // Returns null when there is no fetcher.
        MopFetcher fetcher = this.fetcher;
        return fetcher == null ? null : fetcher.fetchDeviceId();
    }
}
