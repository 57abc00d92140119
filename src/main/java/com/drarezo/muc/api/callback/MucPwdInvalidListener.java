/*
 * A single callback that receives a username and an app key.
 */
package com.drarezo.muc.api.callback;

/**
 * 密码失效监听
 */
public interface MucPwdInvalidListener {

    void onResult(String username, String appKey);

}
