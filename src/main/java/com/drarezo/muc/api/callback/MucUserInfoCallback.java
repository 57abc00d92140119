package com.drarezo.muc.api.callback;

import com.drarezo.muc.api.model.UserDetail;

/**
 * 获取用户信息回调监听
 */
public interface MucUserInfoCallback extends MucCallback<UserDetail> {
}
