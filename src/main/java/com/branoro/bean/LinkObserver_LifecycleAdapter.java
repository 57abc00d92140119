/*
 * Passes lifecycle events to a LinkObserver: ON_RESUME calls register, ON_PAUSE calls unregister,
 * and every other event does nothing.
 */
package com.branoro.bean;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class LinkObserver_LifecycleAdapter implements GeneratedAdapter {

    final LinkObserver mReceiver;

    LinkObserver_LifecycleAdapter(LinkObserver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAnyCalled,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // LinkObserver has no ON_ANY handler, so the onAnyCalled pass has nothing to run.
        if (onAnyCalled) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is given, the method runs only if the logger approves the call.
            if (!hasLogger || logger.approveCall("register", 1)) {
                mReceiver.register();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("unregister", 1)) {
                mReceiver.unregister();
            }
            return;
        }
    }
}
