package com.drarezo.muc.rx;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.AbsRequestReLoginFunction;
import com.drarezo.muc.api.MucSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * token 过期时通过 {@link MucSdk#autoLogin()} 重新登录，成功后重试原请求，最多 maxRetryCount 次；
 * 其他错误及重新登录失败直接向下传递
 */
public class RequestReLoginFunction<T> extends AbsRequestReLoginFunction<T> {

    @Override
    public ObservableSource<Result<T>> apply(Observable<? extends Throwable> throwableObservable) {
        int[] retryCount = {0};
        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<Result<T>>>() {
            @Override
            @SuppressWarnings("unchecked")
            public ObservableSource<Result<T>> apply(Throwable throwable) {
                if (throwable instanceof AccessTokenExpiredException && retryCount[0]++ < maxRetryCount) {
                    return MucSdk.getInstance().autoLogin().map(result -> (Result<T>) (Result) result);
                }
                return Observable.error(throwable);
            }
        });
    }
}
