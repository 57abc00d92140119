/*
 * Re-login function that never retries: each error reaching retryWhen is re-emitted as an error,
 * so the stream ends with the first failure and maxRetryCount has no effect.
 */
package com.drarezo.http.rx;

import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * There is never retry
 */
public final class NeverRequestReLoginFunction<T> extends AbsRequestReLoginFunction<T> {


    public NeverRequestReLoginFunction() {
    }

    /**
     * Private, so outside code uses the no-argument constructor; ExpiredRetry still sets the
     * unused count through the setter.
     */
    private NeverRequestReLoginFunction(int maxRetryCount) {
        super(maxRetryCount);
    }

    @Override
    public ObservableSource<Result<T>> apply(Observable<? extends Throwable> throwableObservable) {
        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<Result<T>>>() {
            @Override
            public ObservableSource<Result<T>> apply(Throwable throwable) throws Exception {
                return Observable.error(throwable);
            }
        });
    }
}
