/*
 * App-supplied hooks the SDK queries: exception reporting on a worker thread, current user id,
 * nickname, and a boolean from prepareSession.
 */
package com.drarezo.im.api.listener;

import android.support.annotation.WorkerThread;

public interface ImOptionListener extends ImListener {
    /**
     * 异常捕捉，可以提供给app排查使用
     * @param e
     */
    @WorkerThread
    void report(Exception e);

    /**
     * 获取当前用户id
     * @return
     */
    String currentUsername();

    /**
     * 获取呢称
     * @return
     */
    String nickName();


    boolean prepareSession();
}
