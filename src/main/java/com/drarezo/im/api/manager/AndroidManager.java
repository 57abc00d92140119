/*
 * Platform facade for Android-specific services: resources and strings, device and build details,
 * file paths and free space, RxJava schedulers, preferences and database versions. get() looks up
 * whatever implementation MIMClient.getManager holds for this interface type, so callers depend
 * only on the interface.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

import io.reactivex.Scheduler;

import java.io.File;

public interface AndroidManager {
    String CHATSET_UTF_8 = "UTF-8";
    String DOWNLOAD_TEMP_SUFFIX = ".download";
    int FILE_BLOCK_SIZE = 50000;

    static AndroidManager get() {
        return MIMClient.getManager(AndroidManager.class);
    }
    void initFileDownloadPath();

    void registerActivityLifecycle();
    int[] imageWH(String path);
    int stringId(String name);
    String string(String key);

    String string(int res, Object... params);

    String roProductModel();

    String r123();

    String filterImConsole(String log);

    /**
     * io() and mainScheduler() hand out RxJava Scheduler instances, letting callers switch threads
     * without knowing the implementation.
     */
    Scheduler io();

    void toastShort(String msg);
    String androidId();

    String versionName();
    @Deprecated
    int versionCode();

    long longVersionCode();

    String language();
    boolean networkAvailable();
    int sdkKitkat();
    String recFileDir();

    String buildVersionRelease();

    int sdkInt();

    @Deprecated
    void preferencesPut(String key, String value);
    @Deprecated
    String preferencesGet(String key);
    int sdkN();

    String packageName();

    long availableSize(String dir);

    int commontDbVersion();
    int userDbVersion();

    File databasePath(String name);
    String emk();
    boolean emm();
    Scheduler mainScheduler();
    int hash(Object ...data);

    String getSignature();
}
