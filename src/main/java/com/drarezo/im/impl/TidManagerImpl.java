/*
 * Tracks TidInfo entries by unique id in two static maps shared by every instance. addTemp stages
 * entries and changeTemp moves them into the main map, while add writes there directly. receipt
 * sends a tids request for each main-map entry that is valid or timed out and removes the entry
 * once it is sent; clear drops everything.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.TidManager;
import com.drarezo.im.model.TidInfo;
import com.drarezo.im.network.ImRequest;

import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TidManagerImpl implements TidManager {
    private static final ConcurrentHashMap<String, TidInfo> TID_MAP = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, TidInfo> TEMP_TID_MAP = new ConcurrentHashMap<>();

    @Override
    public void add(TidInfo tid) {
        if (tid != null) {
            // A later entry with the same unique id replaces the earlier one.
            TID_MAP.put(tid.getUniqueId(), tid);
        }
    }

    @Override
    public void addTemp(TidInfo tid) {
        if (tid != null) {
            TEMP_TID_MAP.put(tid.getUniqueId(), tid);
        }
    }

    @Override
    public void changeTemp() {
        if (!TEMP_TID_MAP.isEmpty()) {
            TID_MAP.putAll(TEMP_TID_MAP);

            TEMP_TID_MAP.clear();
        }
    }

    @Override
    public void receipt() {
        if (!TID_MAP.isEmpty()) {
            Set<String> strings = ((AbstractMap<String, TidInfo>) TID_MAP).keySet();
            for (String key : strings) {
                TidInfo tid = TID_MAP.get(key);
                // Entries that are neither valid nor timed out stay for a later call;
                // ConcurrentHashMap's key set tolerates the removals made during this loop.
                if (tid != null && (tid.isValid() || tid.isTimeOut())) {
                    try {
                        ChatManager.get().sendBytes(ImRequest.prepareTids(tid));
                        // Removed only after sendBytes returns; if it throws, the entry stays and
                        // is retried on the next receipt call.
                        TID_MAP.remove(key);
                    } catch (Exception error) {
                        LogManager.get().e(error.getMessage());
                    } finally {
                        LogManager.get().d(tid.toString());
                    }
                }
            }
        }
    }

    @Override
    public void clear() {
        if (!TID_MAP.isEmpty()) {
            TID_MAP.clear();
        }

        if (!TEMP_TID_MAP.isEmpty()) {
            TEMP_TID_MAP.clear();
        }
    }
}
