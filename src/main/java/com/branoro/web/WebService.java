/*
 * Bound service that acts as a binder pool for other processes and relays bus events back to them.
 * onBind returns an IBinderPool stub. Its queryBinder builds a fresh implementation for each known
 * interface name and hands unknown names to the application's matchBinder. Clients register
 * ICallback objects into mCallbacks. The service subscribes to a set of event types on the main
 * thread and broadcasts each one to every registered client outside the event's own process.
 */
package com.branoro.web;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.drarezo.mika.IMikaBiz;
import com.branoro.IApplication;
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
import com.branoro.web.cb.ICallback;
import com.branoro.web.impl.IApplicationImpl;
import com.branoro.web.impl.IAttachmentImpl;
import com.branoro.web.impl.ICourseImpl;
import com.branoro.web.impl.IIMImpl;
import com.branoro.web.impl.IMapImpl;
import com.branoro.web.impl.IMikaBizImpl;
import com.branoro.web.impl.IModuleImpl;
import com.branoro.web.impl.IMopImpl;
import com.branoro.web.impl.IPermissionsImpl;
import com.branoro.web.impl.IPluginImpl;
import com.branoro.web.impl.IServiceNoImpl;
import com.branoro.web.impl.ISettingImpl;
import com.branoro.web.impl.IWalletImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebService extends Service {
    /**
     * Remote client callbacks. RemoteCallbackList drops an entry when its client process dies.
     */
    private RemoteCallbackList<ICallback> mCallbacks = new RemoteCallbackList<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new stub. The stubs keep no state of their own and share mCallbacks
        // with the service.
        return new IBinderPool.Stub() {

            @Override
            public IBinder queryBinder(String activator) {
                // Each query creates a new implementation object for the matching fully qualified
                // interface name, so separate queries never share an instance.
                if (TextUtils.equals(activator, IModule.class.getName())) {
                    return new IModuleImpl();
                }
                if (TextUtils.equals(activator, IApplication.class.getName())) {
                    return new IApplicationImpl();
                }
                if (TextUtils.equals(activator, IAttachment.class.getName())) {
                    return new IAttachmentImpl();
                }
                if (TextUtils.equals(activator, IMap.class.getName())) {
                    return new IMapImpl();
                }
                if (TextUtils.equals(activator, IServiceNo.class.getName())) {
                    return new IServiceNoImpl();
                }
                if (TextUtils.equals(activator, ICourse.class.getName())) {
                    return new ICourseImpl();
                }
                if (TextUtils.equals(activator, IMop.class.getName())) {
                    return new IMopImpl();
                }
                if (TextUtils.equals(activator, IPlugin.class.getName())) {
                    return new IPluginImpl();
                }
                if (TextUtils.equals(activator, IIM.class.getName())) {
                    return new IIMImpl();
                }
                if (TextUtils.equals(activator, ISetting.class.getName())) {
                    return new ISettingImpl();
                }
                if (TextUtils.equals(activator, IWallet.class.getName())) {
                    return new IWalletImpl();
                }
                if (TextUtils.equals(activator, IPermissions.class.getName())) {
                    return new IPermissionsImpl();
                }
                if (TextUtils.equals(activator, IMikaBiz.class.getName())) {
                    return new IMikaBizImpl();
                }
                // Names not built in are offered to the application context's matchBinder when it
                // implements IWrapContext; otherwise the lookup returns null.
                Context applicationContext = WebService.this.getApplicationContext();
                if (applicationContext instanceof IWrapContext) {
                    return ((IWrapContext) applicationContext).matchBinder(activator);
                }
                return null;
            }

            @Override
            public void registerCallback(ICallback callback) throws RemoteException {
                // Null is ignored, and RemoteCallbackList.register does not add the same binder
                // twice.
                if (callback != null) {
                    mCallbacks.register(callback);
                }
            }

            @Override
            public void unregisterCallback(ICallback callback) throws RemoteException {
                if (callback != null) {
                    mCallbacks.unregister(callback);
                }
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is registered here and unregistered in onDestroy, so events are forwarded
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    private void handleCallback(AidlBroadcastEvent event) {
        if (event == null) return;
        // beginBroadcast fixes the item count for this pass and must be paired with
        // finishBroadcast. That call sits after the try, so it still runs when an exception is
        // caught.
        int count = mCallbacks.beginBroadcast();
        try {
            Class clz = event.getClass();
            for (int i = 0; i < count; i++) {
                ICallback item = mCallbacks.getBroadcastItem(i);
                // Skips clients in the process that raised the event, so an event is never echoed
                // back to where it came from.
                if (TextUtils.equals(event.getEventProcess(), item.getProcessName())) {
                    continue;
                }
                try {
                    // The first branch matching the event's runtime class wins. An event type
                    // matching no branch is not delivered to anyone.
                    if (clz.isAssignableFrom(RefreshModuleChangeEvent.class)) {
                        item.moduleChangeEvent((RefreshModuleChangeEvent) event);
                    } else if (clz.isAssignableFrom(RefreshModuleProgressEvent.class)) {
                        item.moduleProgressEvent((RefreshModuleProgressEvent) event);
                    } else if (clz.isAssignableFrom(RefreshModuleFailEvent.class)) {
                        item.moduleFailEvent((RefreshModuleFailEvent) event);
                    } else if (clz.isAssignableFrom(UpdatingMapLocationEvent.class)) {
                        item.mapLocationEvent((UpdatingMapLocationEvent) event);
                    } else if (clz.isAssignableFrom(LoginEvent.class)) {
                        item.loginEvent((LoginEvent) event);
                    } else if (clz.isAssignableFrom(AidlLoginFailedEvent.class)) {
                        item.loginFailedEvent((AidlLoginFailedEvent) event);
                    } else if (clz.isAssignableFrom(RefreshWebEvent.class)) {
                        item.refreshWebEvent((RefreshWebEvent) event);
                    } else if (event instanceof AidlKickedEvent) {
                        item.kickedEvent((AidlKickedEvent) event);
                    } else if (event instanceof CrcCodeResultEvent) {
                        item.crcCodeResultEvent((CrcCodeResultEvent) event);
                    }
                } catch (RemoteException e) {
                    // A failing client is logged and the loop continues with the remaining
                    // clients.
                    MLog.e(e);
                }
            }
        } catch (Exception ex) {
            MLog.e(ex);
        }
        mCallbacks.finishBroadcast();
    }

    /**
     * Each subscriber below runs on the main thread and only passes its event type to
     * handleCallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleChangeEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatingMapLocationEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlKickedEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWebEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlLoginFailedEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CrcCodeResultEvent event) {
        handleCallback(event);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus before killing the list, so no event can start a broadcast on a
        // killed list.
        EventBus.getDefault().unregister(this);
        // kill unregisters every callback and disables the list for good.
        mCallbacks.kill();
        super.onDestroy();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }
}
