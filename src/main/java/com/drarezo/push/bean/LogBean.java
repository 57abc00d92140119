/*
 * Push logging helpers. Each one only calls PushBean.isDebug, then discards both its result and
 * the message.
 */
package com.drarezo.push.bean;

public class LogBean {
    private static final String TAG = "push";

    public static void d(String msg) {
        PushBean.isDebug();
    }

    public static void e(String msg) {
        PushBean.isDebug();
    }

    public static void i(String msg) {
        PushBean.isDebug();
    }
}
