package com.branoro.serviceno.rest;

import android.content.Context;

import com.branoro.commonui.CommonApplication;
import com.drarezo.IReport;
import com.drarezo.http.rx.McObserver;

/**
 * Observer of the service account calls, reporting errors to the application.
 */
public abstract class SNRestObserver<T> extends McObserver<T> {

    public SNRestObserver() {
        // Uses the application context, so the observer keeps no activity alive.
        super(CommonApplication.getAppContext());
    }

    /**
     * Requires the application object to implement IReport; otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void report(Context context, Throwable e) {
        ((IReport) context.getApplicationContext()).reportException(e);
    }
}
