/*
 * Worker-thread callback receiving a single DiffCacheInfo result through onResult.
 */
package com.drarezo.im.api.listener;

import android.support.annotation.WorkerThread;

import com.drarezo.im.api.model.DiffCacheInfo;

public interface ImSetCacheListener extends ImListener {
    @WorkerThread
    void onResult(DiffCacheInfo diffCache);
}
