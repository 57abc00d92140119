/*
 * Relays lifecycle events to a V5SessionBean. Its only reaction is to call onDestroy when the
 * owner is destroyed; every other event, and the ON_ANY pass, is ignored.
 */
package com.drarezo.session.bean;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class V5SessionBean_LifecycleAdapter implements GeneratedAdapter {

    final V5SessionBean mReceiver;

    V5SessionBean_LifecycleAdapter(V5SessionBean receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With no logger the call goes straight through; with a logger, approveCall must agree
            // first, which lets it keep onDestroy from running twice for one event.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
