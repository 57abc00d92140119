package com.branoro.web;

import android.os.IBinder;

/**
 * An application that serves binder pool modules of its own: the web service asks it for each name it does not know.
 */
public interface IWrapContext {
    IBinder matchBinder(String serviceName);
}
