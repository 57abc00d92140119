/*
 * Hooks through which login, logout, H5 and custom events are reported; setup supplies the fetcher
 * that provides employee and device ids.
 */
package com.drarezo.mop.internal;

import android.support.annotation.NonNull;

import com.drarezo.mop.api.MopFetcher;
import com.drarezo.mop.api.model.H5ActionMsg;

public interface MopCallbacks {

    /**
     * MopImpl also starts its upload thread here, so reports are only uploaded after this call.
     */
    void setup(MopFetcher fetcher);

    /**
     * 登陆
     */
    void onLogin();

    /**
     * 退出
     */
    void onLogout();

    /**
     * H5数据上报
     */
    void onH5Report(@NonNull H5ActionMsg.Builder builder);

    void onCustomReport(@NonNull String action);

}
