package com.drarezo.http.rx;

import android.content.Context;

/**
 * 控制Observer result上报。
 * <p>
 * For {@link McObserver}
 */
@SuppressWarnings("ALL")
public interface Reportable {
    /**
     * 是否上报错误
     *
     * @param throwable 当前错误
     * @return true 上报； false 不上报
     */
    boolean needToReport(Throwable throwable);

    /**
     * 上报错误
     *
     * @param throwable 当前错误
     */
    void report(Context context, Throwable throwable);

}
