/*
 * Callbacks for login start, success, failure and logout. Once registered as a lifecycle observer,
 * the default remove() runs on ON_DESTROY and drops this listener from MucSdk.authListeners().
 */
package com.drarezo.muc.api.callback;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;

import java.util.Iterator;

/**
 * 身份认证监听，
 * 绑定生命周期后，在销毁时自动从 {@link MucSdk} 的监听列表中移除
 */
public interface MucAuthListener extends LifecycleObserver {

    default void onStartLogin(boolean isAuto) {
    }

    void onLoginSuccess(LoginInfo loginInfo);

    void onLoginFail(Throwable error);

    void onLogout();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    default void remove() {
        Iterator<MucAuthListener> iterator = MucSdk.authListeners().iterator();
        while (iterator.hasNext()) {
            MucAuthListener listener = iterator.next();
            // The match is by identity, not equals(), and the loop goes on after a match, so a
            // listener added twice is removed twice.
            if (listener == this) {
                iterator.remove();
            }
        }
    }
}
