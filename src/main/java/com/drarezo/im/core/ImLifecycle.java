/*
 * Singleton lifecycle listener for the IM core. disconnect records the DISCONNECT status,
 * onLoginSuccess loads the account's teams, and onInit stores the app version code in local
 * settings when it is newer than the saved one. The connect callbacks do nothing.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.listener.ImLifecycleListener;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.api.utils.ImTextUtils;

public class ImLifecycle implements ImLifecycleListener {
    private static ImLifecycle instance;

    public static ImLifecycle getInstance() {
        // Created on the first getInstance call, without locking.
        if (instance == null) {
            instance = new ImLifecycle();
        }
        return instance;
    }

    private ImLifecycle() {
    }

    @Override
    public void onCloseConnect() {

    }

    @Override
    public void onConnect(MIMSdkOption imSdkOption) {

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void disconnect() {
        ImStatus.getInstance().setStatusCode(StatusCode.DISCONNECT);
    }

    /**
     * Runs on an io thread: the groups of the account are fetched once it is logged in, so the group
     * lists start from the server's.
     */
    @Override
    public void onLoginSuccess() {
        GroupManager.get().getTeams();
    }

    @Override
    public void onInit() {
        try {
            // 记录当前最新的版本号
            long versionCode = AndroidManager.get().longVersionCode();
            String localCommon = SettingManager.get().getLocalCommon("common_version_code");
            // The stored code is replaced only when it is missing or lower. For example, stored
            // "5" with current 7 saves "7", while current 3 keeps "5". A non-numeric stored value
            // throws here and is logged, and the value is left unchanged.
            if (ImTextUtils.isEmpty(localCommon) || versionCode > Long.valueOf(localCommon)) {
                SettingManager.get().saveLocalCommon("common_version_code", String.valueOf(versionCode));
            }
        } catch (Exception e) {
            LogManager.get().e(e);
        }
    }
}
