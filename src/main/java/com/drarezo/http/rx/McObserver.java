/*
 * Base Observer that unwraps Result codes: code 0 goes to onSuccess, and other codes become typed
 * exceptions routed through onError. onError shows the toast, calls onFailed, optionally reports
 * and then calls onFinal. The terminated flag stops onComplete from running onFinal a second time
 * after onNext has already failed. Disposal is delegated to the upstream Disposable saved in
 * onSubscribe.
 */
package com.drarezo.http.rx;

import android.content.Context;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.error.IgnoreException;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * rx请求的结果
 *
 * @param <T>
 */
public abstract class McObserver<T> implements Observer<T>, Disposable, Reportable {
    private static final String TAG = "McObserver";
    protected Context mContext;
    protected Disposable mDisposable;

    /**
     * Set whenever onNext routes to onError, since that path has already called onFinal.
     */
    private boolean terminated;

    public McObserver(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(T t) {
        // Also true before onSubscribe, because a null disposable counts as disposed, so such
        // values are dropped.
        if (isDisposed()) return;


        if (t instanceof Result) {
            Result result = (Result) t;
            int code = result.getCode();
            String msg = result.getMsg();
            switch (code) {
                case Result.STATE_SUCCESS: {
                    try {
                        onSuccess(t);
                    } catch (Exception e) {
                        // An exception thrown by onSuccess becomes an onError call instead of
                        // escaping to the upstream.
                        terminated = true;
                        onError(e);
                    }
                    break;
                }
                case Result.STATE_TOKEN_EXPIRE:
                case Result.STATE_TOKEN_30004_EXPIRE:
                    // token过期时，不执行返回数据的正常逻辑
                    terminated = true;
                    onError(new AccessTokenExpiredException(code, msg));
                    break;
                // -1, as produced by Result.empty(), becomes an IgnoreException so subclasses can
                // tell it apart from coded failures.
                case Result.STATE_IGNORE:
                    terminated = true;
                    onError(new IgnoreException());
                    break;
                // Any other code, including 200 and Integer.MIN_VALUE, becomes a McHttpException.
                default:
                    terminated = true;
                    onError(new McHttpException(code, msg));
                    break;
            }
        } else {
            try {
                onSuccess(t);
            } catch (Exception e) {
                terminated = true;
                onError(e);
            }
        }
    }


    @Override
    public void onError(Throwable e) {
        if (showToast(e)) {
            ErrorHandler.showError(mContext, e);
        }
        onFailed(e);
        if (needToReport(e)) {
            report(mContext, e);
        }
        onFinal();
    }

    @Override
    public void onComplete() {
        if (!terminated) onFinal();
    }

    @Override
    public void dispose() {
        if (mDisposable != null) mDisposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return mDisposable == null || mDisposable.isDisposed();
    }


    /**
     * 经过code检查后的成功响应。
     *
     * @param t 数据
     */
    public abstract void onSuccess(T t) throws Exception;


    public abstract void onFailed(Throwable e);

    /**
     * Runs once per stream, after onError or after an onComplete that was not preceded by a
     * failure; empty by default.
     */
    public void onFinal() {

    }


    @Override
    public boolean needToReport(Throwable throwable) {
        return false;
    }

    public boolean showToast(Throwable throwable) {
        return false;
    }
}
