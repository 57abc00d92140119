/*
 * Adds an install hook to the app lifecycle callbacks.
 */
package com.drarezo.mop.internal;

import com.drarezo.lifecycle.McAppCallbacks;

public interface MopAppCallbacks extends McAppCallbacks {

    /**
     * 安装app
     */
    void onInstall();

}
