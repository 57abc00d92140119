/*
 * Transformer that checks each Result for token expiry and, on any error, hands the error stream
 * to a re-login function through retryWhen, which resubscribes the upstream request whenever that
 * function emits.
 */
package com.drarezo.http.rx;

import android.support.annotation.NonNull;

import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

@SuppressWarnings("WeakerAccess")
public class ExpiredRetry<T extends Result> implements ObservableTransformer<T, T> {
    private static final int DEFAULT_MAX_RETRY = 1;


    private AbsRequestReLoginFunction<?> function;

    /**
     * @param function 重试逻辑
     */
    public ExpiredRetry(@NonNull AbsRequestReLoginFunction<?> function) {
        this(function, DEFAULT_MAX_RETRY);
    }


    /**
     * @param function      重试逻辑
     * @param maxRetryCount 最大重试次数
     */
    public ExpiredRetry(@NonNull AbsRequestReLoginFunction<?> function, int maxRetryCount) {
        this.function = function;
        // Mutates the passed function, so a function instance shared by several ExpiredRetry
        // objects holds whichever count was set last.
        this.function.setMaxRetryCount(maxRetryCount);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Observable<T> observable = upstream.flatMap(new CheckReLoginFunction<>());
        return observable.retryWhen(function);
    }
}
