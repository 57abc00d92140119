/*
 * Base class that gives subclasses a context and a main-looper Handler, plus helpers that run work
 * or show short toasts on the main thread. Subclasses must set context before any toast runs.
 */
package com.branoro.map.sdk.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Bean 层基类，用于沉淀一些公共的方法
 */
public class BaseBean {

    protected Context context;

    protected Handler handler = new Handler(Looper.getMainLooper());


    /**
     * sameThread 为 true 且当前已在主线程时直接执行，否则投递到主线程
     */
    protected void uiThread(Runnable runnable, boolean sameThread) {
        if (sameThread && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Always posts, even from the main thread, so the runnable runs only after the current message
     * finishes.
     */
    protected void uiThread(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Empty hook; PluginBean's init calls it right after construction.
     */
    protected void afterInject() {

    }

    protected void toast(final int id) {
        uiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), id, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void toast(final String msg) {
        // Null or empty messages show nothing. Unlike toast(int), this runs at once when the
        // caller is already on the main thread.
        if (TextUtils.isEmpty(msg)) return;
        uiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }, true);
    }
}
