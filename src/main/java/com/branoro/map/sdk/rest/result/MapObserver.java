package com.branoro.map.sdk.rest.result;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.branoro.map.sdk.MapSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the catalogue requests: a Result with code 0 goes to onSuccess, any other code (or an
 * exception from onSuccess) to onFailed, after a toast of the error where showToast asks for one; onFinal ends
 * either way.
 */
public abstract class MapObserver<T> implements Observer<T>, Disposable {
    private Disposable mDisposable;
    /**
     * onError sets this so that a later onComplete does not run onFinal a second time.
     */
    private boolean terminated;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(T t) {
        // Values that are not a Result skip the code check and go straight to onSuccess.
        if (t instanceof Result) {
            Result result = (Result) t;
            int code = result.getCode();
            // Both token codes become AccessTokenExpiredException, so onFailed can tell them apart
            // from other failures.
            if (code == Result.STATE_TOKEN_EXPIRE || code == Result.STATE_TOKEN_30004_EXPIRE) {
                onError(new AccessTokenExpiredException(code, result.getMsg()));
                return;
            }
            if (code != Result.STATE_SUCCESS) {
                onError(new McHttpException(code, result.getMsg()));
                return;
            }
        }
        // A throw from onSuccess goes through onError, so onFailed and onFinal still run.
        try {
            onSuccess(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // There is no toast before attach, since there is no context yet.
        if (showToast(e) && MapSDK.getContext() != null) {
            ErrorHandler.showError(MapSDK.getContext(), e);
        }
        terminated = true;
        onFailed(e);
        onFinal();
    }

    @Override
    public void onComplete() {
        if (!terminated) onFinal();
    }

    @Override
    public void dispose() {
        // Before onSubscribe there is nothing to dispose, so this does nothing.
        if (mDisposable != null) mDisposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return mDisposable != null && mDisposable.isDisposed();
    }

    public abstract void onSuccess(T t) throws Exception;

    public void onFailed(Throwable e) {
    }

    /** Runs once when the stream ends, after success or failure alike. */
    public void onFinal() {
    }

    /**
     * The default is false, so no toast is shown unless a subclass asks for one.
     */
    public boolean showToast(Throwable e) {
        return false;
    }
}
