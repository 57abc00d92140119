/*
 * Optional hooks with empty defaults, marked for worker-thread calls, covering SDK init,
 * connecting with the given MIMSdkOption, connect success, connection close, disconnect and login
 * success.
 */
package com.drarezo.im.api.listener;

import android.support.annotation.WorkerThread;

import com.drarezo.im.api.MIMSdkOption;

public interface ImLifecycleListener extends ImListener {
    @WorkerThread
    default void onInit(){

    }
    @WorkerThread
    default void onConnect(MIMSdkOption option){

    }
    @WorkerThread
    default void onConnectSuccess(){

    }

    @WorkerThread
    default void onCloseConnect(){

    }
    @WorkerThread
    default void disconnect(){

    }
    @WorkerThread
    default void onLoginSuccess(){

    }

}
