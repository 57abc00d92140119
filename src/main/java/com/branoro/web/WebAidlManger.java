/*
 * Keeps one client connection to WebService and hands out typed proxies for its remote interfaces.
 * bindService starts the binding, and onServiceConnected stores the IBinderPool proxy in the
 * static mPool. It then registers the shared callback, watches for binder death and posts a sticky
 * Connected event. AidlFactory getters ask the pool for a binder by interface name and wrap it
 * with the matching Stub.asInterface. When the service disconnects, the callback is unregistered,
 * a Disconnected event is posted, sticky events are cleared and the process exits.
 */
package com.branoro.web;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.drarezo.mika.IMikaBiz;
import com.branoro.IApplication;
import com.branoro.web.cb.ICallback;
import com.branoro.web.impl.ICallbackImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * AIDL进程连接管理
 */
public class WebAidlManger {
    /**
     * Pool proxy from the service. It is null before the first connection and after binderDied,
     * and while it is null every AidlFactory lookup yields null.
     */
    private static IBinderPool mPool;
    /**
     * A single callback instance is registered on connect and unregistered on disconnect, so both
     * calls pass the same object.
     */
    private static ICallback callback = new ICallbackImpl();
    private static boolean isConnected = false;
    private static ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPool = IBinderPool.Stub.asInterface(service);
            try {
                mPool.registerCallback(callback);
                mPool.asBinder().linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                // This runs in finally, so the client is marked connected and the Connected event
                // is posted even when registering the callback or linking death threw.
                isConnected = true;
                // The event is posted sticky so that subscribers registering after the connection
                // still receive it.
                EventBus.getDefault().postSticky(new WebServiceConnectEvent(WebServiceConnectEvent.Status.Connected));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                mPool.unregisterCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                isConnected = false;
                EventBus.getDefault().post(new WebServiceConnectEvent(
                        WebServiceConnectEvent.Status.Disconnected));
                // Clears every sticky event, including the Connected one, so no later subscriber
                // sees a stale connected state.
                EventBus.getDefault().removeAllStickyEvents();
                // The process then terminates with status 0, so nothing in it keeps running
                // without the service.
                System.exit(0);
            }
        }

    };

    public static boolean isConnected() {
        return isConnected;
    }

    /**
     * BIND_AUTO_CREATE starts WebService if it is not running. The result arrives later in the
     * connection callbacks, so isConnected stays false until onServiceConnected runs.
     */
    public static void bindService(Context context) {
        Intent intent = new Intent(context, WebService.class);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindService(Context context) {
        if (context != null && connection != null) {
            context.unbindService(connection);
        }
    }

    /**
     * Binder消亡，自动解绑
     */
    private static IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // Unlinks the recipient and drops the pool, so later factory lookups return null
            // instead of calling a dead binder.
            mPool.asBinder().unlinkToDeath(mDeathRecipient, 0);
            mPool = null;
        }
    };

    private interface WebAidl {
        IModule getIModule();

        IApplication getIApplication();

        IServiceNo getIServiceNo();

        IAttachment getIAttachment();

        IMap getIMap();

        IMop getIMop();

        ICourse getICourse();

        IPlugin getIPlugin();

        IIM getIIM();

        ISetting getISetting();

        IWallet getIWallet();

        IPermissions getIPermissions();

        IMikaBiz getIMikaBiz();

        IBinder getCustom(String activator);
    }

    /**
     * Returns a new factory each time. Factories hold no state of their own and all read the
     * shared static mPool.
     */
    public static AidlFactory getInterface() {
        return new AidlFactory();
    }

    /**
     * IPC功能代理类，具体实现交由接口实现类处理
     */
    public static class AidlFactory implements WebAidl {
        private AidlFactory() {

        }

        @Override
        public IModule getIModule() {
            // The getters below all follow this pattern: query by interface name, then wrap the
            // result. A generated Stub.asInterface returns null for a null binder, so each getter
            // returns null when not connected.
            IModule iModule = IModule.Stub.asInterface(queryBinder(IModule.class));
            return iModule;
        }

        @Override
        public IApplication getIApplication() {
            IApplication iApplication = IApplication.Stub.asInterface(queryBinder(IApplication.class));
            return iApplication;
        }

        @Override
        public IServiceNo getIServiceNo() {
            IServiceNo iServiceNo = IServiceNo.Stub.asInterface(queryBinder(IServiceNo.class));
            return iServiceNo;
        }

        @Override
        public IAttachment getIAttachment() {
            IAttachment iAttachment = IAttachment.Stub.asInterface(queryBinder(IAttachment.class));
            return iAttachment;
        }

        @Override
        public IMap getIMap() {
            IMap iMap = IMap.Stub.asInterface(queryBinder(IMap.class));
            return iMap;
        }

        @Override
        public IMop getIMop() {
            return IMop.Stub.asInterface(queryBinder(IMop.class));
        }

        @Override
        public ICourse getICourse() {
            return ICourse.Stub.asInterface(queryBinder(ICourse.class));
        }

        @Override
        public IPlugin getIPlugin() {
            return IPlugin.Stub.asInterface(queryBinder(IPlugin.class));
        }

        @Override
        public IIM getIIM() {
            return IIM.Stub.asInterface(queryBinder(IIM.class));
        }

        @Override
        public ISetting getISetting() {
            return ISetting.Stub.asInterface(queryBinder(ISetting.class));
        }

        @Override
        public IWallet getIWallet() {
            return IWallet.Stub.asInterface(queryBinder(IWallet.class));
        }

        @Override
        public IPermissions getIPermissions() {
            return IPermissions.Stub.asInterface(queryBinder(IPermissions.class));
        }

        @Override
        public IMikaBiz getIMikaBiz() {
            return IMikaBiz.Stub.asInterface(queryBinder(IMikaBiz.class));
        }

        @Override
        public IBinder getCustom(String activator) {
            return queryBinder(activator);
        }

        /**
         * Uses the fully qualified class name as the key, which is what WebService.queryBinder
         * compares against. The result is null when mPool is null or when the remote call throws,
         * and the exception is only printed.
         */
        private IBinder queryBinder(Class clazz) {
            IBinder binder = null;
            try {
                if (mPool != null)
                    binder = mPool.queryBinder(clazz.getName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return binder;
        }

        /**
         * Passes the key through unchanged, so names the service does not build in reach the
         * application's matchBinder on the service side.
         */
        private IBinder queryBinder(String activator) {
            IBinder binder = null;
            try {
                if (mPool != null)
                    binder = mPool.queryBinder(activator);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return binder;
        }
    }

}
