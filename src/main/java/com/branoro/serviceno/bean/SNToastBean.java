/*
 * Shows short toasts from any thread through one shared instance. getInstance creates that
 * instance lazily around the application context. showToast shows the toast at once on the main
 * thread; from any other thread it posts the work to the main thread through an empty RxJava
 * Observable.
 */
package com.branoro.serviceno.bean;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

public class SNToastBean {
    private static SNToastBean instance;
    Context context;

    private SNToastBean(Context context) {
        this.context = context;
    }

    public static SNToastBean getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so the singleton keeps no Activity alive. The
            // context from the first call is kept, and contexts passed later are ignored.
            instance = new SNToastBean(context.getApplicationContext());
        }
        return instance;
    }

    public void showToast(final String message) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) return;
        // Observable.empty completes as soon as it is subscribed. subscribeOn(mainThread) makes
        // that subscription, and so the doOnTerminate callback, run on the main looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        else
            Observable.empty().subscribeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action() {
                @Override
                public void run() throws Exception {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }).subscribe();
    }

    /**
     * This variant has no empty check; Toast.makeText resolves the string resource id itself.
     */
    public void showToast(final int messageId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
            Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
        else
            Observable.empty().subscribeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action() {
                @Override
                public void run() throws Exception {
                    Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
                }
            }).subscribe();
    }
}
