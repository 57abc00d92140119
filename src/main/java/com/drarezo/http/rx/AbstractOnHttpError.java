/*
 * Error-to-value function that optionally reports and toasts a failure, then replaces it with a
 * single failed Result carrying the throwable's message. Subclasses supply report and may switch
 * on the two hooks, which both default to false.
 */
package com.drarezo.http.rx;

import android.content.Context;

import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 默认obs在onErr事件做的一般处理
 *
 * @param <T> 对应的返回类型
 */
public abstract class AbstractOnHttpError<T> implements Function<Throwable, ObservableSource<Result<T>>>, Reportable {


    /**
     * Kept as passed; report receives it unchanged, while the toast uses its application context.
     */
    private Context mContext;

    public AbstractOnHttpError(Context context) {
        mContext = context;
    }


    @Override
    public ObservableSource<Result<T>> apply(Throwable throwable) throws Exception {
        if (needToReport(throwable)) {
            report(mContext, throwable);
        }
        if (showToast(throwable)) {
            ErrorHandler.showError(mContext.getApplicationContext(), throwable);
        }
        // The code stays Integer.MIN_VALUE, so downstream isSuccess is false; a null message stays
        // null.
        Result<T> result = Result.httpError(throwable.getMessage());
        return Observable.just(result);
    }

    /**
     * 是否上报错误
     *
     * @param throwable 当前错误
     * @return true 上报； false 不上报
     */
    @Override
    public boolean needToReport(Throwable throwable) {
        return false;
    }

    /**
     * 是否弹出错误toast
     *
     * @param throwable 当前错误
     * @return true 弹出toast， false 不弹出
     */
    public boolean showToast(Throwable throwable) {
        return false;
    }
}
