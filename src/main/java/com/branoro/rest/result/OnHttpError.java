package com.branoro.rest.result;

import com.drarezo.http.result.Result;
import com.branoro.IOrgContext;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Turns a failed organization request into a failed Result (code unset, message kept), so callers
 * fall back to local data; errors other than network failures are reported to the host.
 */
public class OnHttpError<T extends Result> implements Function<Throwable, ObservableSource<T>> {

    private final IOrgContext mOrgContext;

    public OnHttpError(IOrgContext orgContext) {
        mOrgContext = orgContext;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        if (!(throwable instanceof IOException)) {
            mOrgContext.reportException(throwable);
        }
        return Observable.just((T) Result.httpError(throwable.getMessage()));
    }
}
