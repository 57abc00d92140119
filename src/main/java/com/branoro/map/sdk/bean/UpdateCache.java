/*
 * Lazily created singleton holding one map from string keys to booleans. getUpdateMap returns the
 * live map itself, so every caller reads and writes the same entries.
 */
package com.branoro.map.sdk.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查更新缓存，用来避免重复检查
 */
public class UpdateCache {
    private static UpdateCache instance;
    private Map<String, Boolean> updateMap;

    private UpdateCache(){
        updateMap = new HashMap<>();
    }

    synchronized public static UpdateCache getInstance(){
        if(instance == null){
            instance = new UpdateCache();
        }
        return instance;
    }

    public Map<String, Boolean> getUpdateMap(){
        return updateMap;
    }
}
