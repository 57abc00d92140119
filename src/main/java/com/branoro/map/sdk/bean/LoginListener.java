package com.branoro.map.sdk.bean;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.result.Result;

/**
 * onSuccess may throw AccessTokenExpiredException, so the caller of the callback must handle an
 * expired token.
 */
public interface LoginListener {
    /**
     * After login successfully callback
     * @param result 对应接口返回结果（ 注意查看 {@link Result#getCode()}对应值）
     */
    void onSuccess(Result result) throws AccessTokenExpiredException;

    /**
     * login failed callback
     * @param error
     */
    void onFailed(Throwable error);
}
