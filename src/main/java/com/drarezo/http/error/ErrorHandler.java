/*
 * Turns request failures into user-facing toasts and recognises token-expiry result codes.
 * showError picks the message by exception type, using localized text from HttpMessage for coded
 * errors that lack a message. showToast moves to the main thread when needed. parseResult maps a
 * Result whose code is in EXPIRE_CODE to an AccessTokenExpiredException, or returns null
 * otherwise.
 */
package com.drarezo.http.error;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.drarezo.http.R;
import com.drarezo.http.result.Result;
import com.drarezo.http.util.PropertiesUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 错误处理
 */

public class ErrorHandler {

    private static final String TAG = "ErrorHandler";
    /**
     * Codes treated as token expiry by parseResult; Result.check switches on the same six codes,
     * while McFunction and McObserver only recognise 60004 and 30004.
     */
    public static final int[] EXPIRE_CODE = new int[]{
            Result.STATE_TOKEN_EXPIRE,       // 60004
            Result.STATE_TOKEN_30004_EXPIRE, // token过期
            Result.STATE_TOKEN_15010_EXPIRE, // token过期
            46001,
            58103,
            61004
    };


    /**
     * 根据异常类型弹出对应的错误提示
     */
    public static void showError(final Context context, Throwable e) {
        // Only these four exception types produce a toast; any other throwable falls through every
        // branch and shows nothing.
        if (e instanceof McHttpException) {
            if (TextUtils.isEmpty(e.getMessage())) {
                // Without a server message, the error code string, e.g. "60004", is looked up in
                // the current language's properties, with the code itself passed as the second
                // argument.
                PropertiesUtil p = HttpMessage.getInstance(context).getHttpProperties();
                String code = String.valueOf(((McHttpException) e).getErrorCode());
                showToast(context, p.getString(code, code));
            } else {
                showToast(context, e.getMessage());
            }
        } else if (e instanceof SocketTimeoutException) {
            showToast(context, context.getString(R.string.http_connect_timeout));
        } else if (e instanceof UnknownHostException) {
            showToast(context, context.getString(R.string.http_connect_failed));
        } else if (e instanceof HttpException) {
            showToast(context, e.getMessage());
        }
    }


    private static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static void showToast(final Context context, final String message) {
        // Toast needs a thread with a Looper, so off the main thread the message is delivered
        // through AndroidSchedulers.mainThread() instead.
        if (isInMainThread()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            Observable.just(message).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String o) throws Exception {
                    Toast.makeText(context, o, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static AccessTokenExpiredException parseResult(Result result) {
        // token 过期错误码
        for (int code : EXPIRE_CODE) {
            if (code == result.getCode()) {
                return new AccessTokenExpiredException(result.getCode(), result.getMsg());
            }
        }
        return null;
    }
}
