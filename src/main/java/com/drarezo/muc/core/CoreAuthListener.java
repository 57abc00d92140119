/*
 * Keeps MucStore in step with login events: a successful login is persisted, logout drops the
 * saved passwords, and a few server error codes wipe both the passwords and the saved login info.
 */
package com.drarezo.muc.core;

import com.drarezo.http.error.McHttpException;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.model.LoginInfo;

public class CoreAuthListener implements MucAuthListener {

    @Override
    public void onLoginSuccess(LoginInfo info) {
        MucStore.storeLoginInfo(info);
    }

    @Override
    public void onLoginFail(Throwable e) {
        if (e instanceof McHttpException) {
            //清空u存的密码
            int code = ((McHttpException) e).getErrorCode();
            // Only these listed codes clear the store; any other code, and any failure that is not
            // an McHttpException, leaves the saved credentials in place for a later auto login.
            switch (code) {
                case 61003:
                case 61008:
                case 61012:
                case 61014:
                case 61016:
                case 61017:
                case 61018:
                    MucStore.clearPW();
                    MucStore.clearLoginInfo();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onLogout() {
        MLog.i("onLogout");
        MucStore.clearPW();
    }
}
