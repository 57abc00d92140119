package com.drarezo.muc.api.callback;

import com.drarezo.muc.api.model.LoginInfo;

/**
 * 登陆回调监听
 */
public interface MucLoginCallback extends MucCallback<LoginInfo> {
}
