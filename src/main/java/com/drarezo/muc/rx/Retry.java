package com.drarezo.muc.rx;

import com.drarezo.http.result.Result;
import com.drarezo.http.rx.ExpiredRetry;

/**
 * token 过期时重新登录并重试一次
 */
public class Retry<T extends Result> extends ExpiredRetry<T> {

    public Retry() {
        super(new RequestReLoginFunction<>());
    }
}
