/*
 * Base for retryWhen handlers used on token expiry: subclasses receive the error stream and return
 * a source whose emissions resubscribe and whose error ends the chain.
 */
package com.drarezo.http.rx;

import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * token 过期时用于 retryWhen 的重新登录函数
 */
public abstract class AbsRequestReLoginFunction<T> implements Function<Observable<? extends Throwable>, ObservableSource<Result<T>>> {

    /**
     * Defaults to 1; ExpiredRetry overwrites it through setMaxRetryCount.
     */
    protected int maxRetryCount = 1;


    public AbsRequestReLoginFunction() {
    }

    public AbsRequestReLoginFunction(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }
}
