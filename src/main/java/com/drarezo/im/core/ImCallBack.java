package com.drarezo.im.core;

/**
 * Answer to a request sent with a callback, handed back when the reply with its sq arrives.
 */
public interface ImCallBack<T> {
    /**
     * Called at most once per sq, since ImCallBackMap removes it when taken.
     */
    void callback(T t);
}
