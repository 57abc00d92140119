package com.drarezo.im.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Callbacks waiting for the reply with their sq; each is taken out once.
 */
public class ImCallBackMap {
    private static final Map<Integer, ImCallBack> CALLBACKS = new ConcurrentHashMap<>();

    public static void put(int sq, ImCallBack callBack) {
        // A second put with the same sq replaces the first callback, which is then never called.
        CALLBACKS.put(sq, callBack);
    }

    public static ImCallBack pop(int sq) {
        // Null when nothing waits for this sq.
        return CALLBACKS.remove(sq);
    }

    public static void clear() {
        // Called on logout by release; pending callbacks are dropped without being called.
        CALLBACKS.clear();
    }
}
