/*
 * flatMap stage that lets only Result code 0 and non-Result values through, turning every other
 * Result into an error after an optional toast. Subclasses turn the toast on by overriding
 * showToast.
 */
package com.drarezo.http.rx;

import android.content.Context;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * map 转换
 *
 * @param <T>
 */
public class McFunction<T> implements Function<T, ObservableSource<T>> {

    protected Context mContext;

    public McFunction(Context context) {
        mContext = context;
    }

    @Override
    public ObservableSource<T> apply(T data) throws Exception {
        if (data instanceof Result) {
            Result result = (Result) data;
            int code = result.getCode();
            String msg = result.getMsg();
            switch (code) {
                case Result.STATE_SUCCESS:
                    return Observable.just(data);
                // Only 60004 and 30004 map to token expiry here; 15010 and the other EXPIRE_CODE
                // values fall to the default and become McHttpException, as does 200.
                case Result.STATE_TOKEN_EXPIRE:
                case Result.STATE_TOKEN_30004_EXPIRE:
                    return onError(new AccessTokenExpiredException(code, msg));
                default:
                    return onError(new McHttpException(code, msg));
            }
        }
        return Observable.just(data);
    }

    /**
     * If enabled, the toast is shown before the error is emitted, moved to the main thread by
     * ErrorHandler when needed.
     */
    public Observable<T> onError(Exception e) {
        if (showToast(e)) {
            ErrorHandler.showError(mContext, e);
        }
        return Observable.error(e);
    }

    public boolean showToast(Throwable throwable) {
        return false;
    }
}
