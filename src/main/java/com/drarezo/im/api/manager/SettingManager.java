/*
 * Declares the settings and local database contract, resolved through MIMClient.getManager. String
 * values are read and written by key in two parallel families, each with a two- and a
 * three-argument save. CacheInfo snapshots can be fetched, compared into a DiffCacheInfo, synced
 * and saved.
 */
package com.drarezo.im.api.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.DiffCacheInfo;
import com.drarezo.im.api.model.IMSetting;

public interface SettingManager {
    static SettingManager get() {
        return MIMClient.getManager(SettingManager.class);
    }

    String getLocal(String key);

    void saveLocal(String key, String value);

    void saveLocal(String key, String value, String info);

    String getLocalCommon(String key);

    @Nullable
    IMSetting getLocalSetting(String key);

    void saveLocalCommon(String key, String value);

    void saveLocalCommon(String key, String value, String info);

    @NonNull
    CacheInfo getCacheInfo();

    DiffCacheInfo diffCache(CacheInfo cacheInfo, CacheInfo otherCacheInfo);

    void syncCache(CacheInfo cacheInfo);

    void rekey(String oldPassword, String newPassword);

    void encryptPlaintextDb(String password);

    void decryptToPlaintextDb(String password);

    void saveCacheInfo(CacheInfo cacheInfo);

    boolean isMuteAlerts();

    boolean isFirstCache();

    void setMuteAlerts(boolean muteAlerts);

    /**
     * Returns a boolean for the password check, whereas rekey, encryptPlaintextDb and
     * decryptToPlaintextDb return void and declare no checked exception.
     */
    boolean authDbKey(String password);
}
