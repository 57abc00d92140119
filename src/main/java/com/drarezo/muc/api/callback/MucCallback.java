package com.drarezo.muc.api.callback;

/**
 * Package-private base, so callers use the typed sub-interfaces such as MucLoginCallback and
 * MucUserInfoCallback.
 */
interface MucCallback<T> {
    /**
     * 请求成功
     *
     * @param response 返回数据
     */
    void success(T response);

    /**
     * 请求失败
     *
     * @param e 错误原因
     */
    void error(Throwable e);
}
