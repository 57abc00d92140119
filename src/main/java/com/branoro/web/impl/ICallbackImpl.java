/*
 * Receives events from another process through the ICallback Binder interface and republishes them
 * on this process's default EventBus, so local subscribers handle remote module, location, login,
 * kick, refresh and CRC events like local ones. Every event method goes through post, which
 * filters events by their origin. getProcessName lets the remote side tell which process holds
 * this callback.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.branoro.events.AidlKickedEvent;
import com.branoro.events.AidlLoginFailedEvent;
import com.branoro.events.CrcCodeResultEvent;
import com.branoro.events.RefreshWebEvent;
import com.branoro.map.sdk.event.AidlBroadcastEvent;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.utils.AppUtil;
import com.branoro.web.cb.ICallback;

import org.greenrobot.eventbus.EventBus;

public class ICallbackImpl extends ICallback.Stub {
    @Override
    public void moduleChangeEvent(RefreshModuleChangeEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void moduleProgressEvent(RefreshModuleProgressEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void moduleFailEvent(RefreshModuleFailEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void mapLocationEvent(UpdatingMapLocationEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void loginEvent(LoginEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void refreshWebEvent(RefreshWebEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void kickedEvent(AidlKickedEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void loginFailedEvent(AidlLoginFailedEvent event) throws RemoteException {
        post(event);
    }

    private void post(AidlBroadcastEvent event) {
        // Events that fromSameProcess marks as local are skipped, so only events arriving from
        // another process reach local subscribers through this path.
        if (!event.fromSameProcess()) {
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public String getProcessName() throws RemoteException {
        // Reported to the remote side so it can tell which process this callback lives in.
        return AppUtil.getProcessName();
    }

    @Override
    public void crcCodeResultEvent(CrcCodeResultEvent event) throws RemoteException {
        post(event);
    }


}
