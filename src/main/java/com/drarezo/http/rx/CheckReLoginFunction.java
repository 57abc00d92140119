/*
 * flatMap stage that turns a Result with a token-expiry code into an AccessTokenExpiredException
 * error, so a following retryWhen can react; every other Result, successful or not, passes through
 * unchanged.
 */
package com.drarezo.http.rx;

import android.support.annotation.NonNull;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * @func : 检查token过期，导致需要重新登录
 */
final class CheckReLoginFunction<T extends Result> implements Function<T, ObservableSource<T>> {
    @Override
    public ObservableSource<T> apply(@NonNull T result) {
        AccessTokenExpiredException exception = ErrorHandler.parseResult(result);
        if (exception != null) {
            return Observable.error(exception);
        }
        return Observable.just(result);
    }
}
