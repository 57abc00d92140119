package com.drarezo.http.rx;

import android.content.Context;

/**
 * 默认obs在onErr事件做的一般处理
 *
 * @param <T> 对应的返回类型
 */
public class OnHttpErrorNoReport<T> extends AbstractOnHttpError<T> {


    /**
     * Never reports errors. Toasts stay off unless showToast is overridden.
     */
    public OnHttpErrorNoReport(Context context) {
        super(context);
    }

    /**
     * 不上报错误。
     *
     * @param throwable 当前错误
     */
    @Override
    public void report(Context context, Throwable throwable) {
        //do nothing, no report error
    }

}
