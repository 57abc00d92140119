/*
 * Wraps a LinkedHashMap in access order whose removeEldestEntry drops the least recently accessed
 * entry once a put pushes the size past maxSize. Every method is synchronized on the cache, since
 * even get reorders an access-ordered map.
 */
package com.drarezo.im.api.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map keeping at most maxSize entries, dropping the least recently used first.
 */
public class LruCache<K, V> {
    private final LinkedHashMap<K, V> map;

    public LruCache(final int maxSize) {
        map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        // Null keys or values are ignored, and null is returned, the same result as a put of a new
        // key.
        if (key == null || value == null) {
            return null;
        }
        return map.put(key, value);
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized void evictAll() {
        map.clear();
    }
}
