/*
 * Turns each HttpResponse emission into onSuccess or onFail, and turns transport errors into
 * onFail as well. Subclasses get one success path and one failure path with a code and message.
 * Each subscription is added to the shared CompositeDisposable, so disposing it cancels the
 * requests in flight.
 */
package com.lemon.live.http;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class ApiObserver<T> implements Observer<HttpResponse<T>> {
    private final CompositeDisposable disposable;

    public ApiObserver(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable.add(d);
    }

    @Override
    public void onNext(@NonNull HttpResponse<T> response) {
        int code = response.getCode();
        // Only positive server codes count as success; zero and negative codes go to onFail with
        // the server message.
        if (code > 0) {
            onSuccess(code, response.getData(), response.getMessage());
        } else {
            onFail(code, response.getMessage());
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // HTTP errors pass the HTTP status code, such as 404 or 500.
            onFail(httpException.code(), httpException.message());
        } else {
            // -9999 marks failures with no HTTP status, such as a timeout or a parse error.
            onFail(-9999, e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(int code, T data, String msg);

    protected abstract void onFail(int code, String msg);
}
