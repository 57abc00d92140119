/*
 * Applies a cache snapshot from a successful server response. It skips the snapshot when it is
 * older than the stored one. Otherwise it diffs the snapshot against the stored one, saves it, and
 * sends the diff to ImSetCacheListener subscribers through ImListeners on io().
 */
package com.drarezo.im.core;

import com.google.gson.Gson;
import com.drarezo.im.api.listener.ImSetCacheListener;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.DiffCacheInfo;
import com.drarezo.im.network.ImResponse;

public class ImSetCache {

    private static ImSetCache instance;

    private ImSetCache() {

    }

    public static ImSetCache getInstance() {
        if (null == instance) {
            instance = new ImSetCache();
        }
        return instance;
    }

    public void parseResponse(ImResponse imResponse) {
        if (imResponse.isSuccess()) {
            //比较最新的数据和本地数据的版本号和旧的数据进行对比如果有更新情况执行通知
            Gson gson = new Gson();
            CacheInfo cacheInfo = gson.fromJson(imResponse.getData(), CacheInfo.class);
            CacheInfo localCacheInfo = SettingManager.get().getCacheInfo();
            // A skip needs both timestamps and a smaller new one; equal timestamps or no local
            // copy still proceed.
            if (localCacheInfo != null && localCacheInfo.getTimestamp() != null && cacheInfo.getTimestamp() != null && cacheInfo.getTimestamp() < localCacheInfo.getTimestamp()) {
                return;
            }
            // Diffing before saving compares against the previous local copy, not the one just
            // stored.
            DiffCacheInfo diff = SettingManager.get().diffCache(localCacheInfo, cacheInfo);
            SettingManager.get().saveCacheInfo(cacheInfo);
            ImListeners.builder().flowable(ImSetCacheListener.class).io().subscribe(input -> input.onResult(diff));
        }
    }
}
