/*
 * Robolectric tests of WebService's binder pool, used the way another process would use it. Every
 * binder is wrapped by remote, so the AIDL proxies send each call through transact with parcels.
 * One test looks up the IModule binder by interface name, checks two path answers and checks that
 * an unknown name gives nothing. The other registers callbacks from another process and from the
 * current one, posts EventBus events, and records which callbacks run.
 */
package com.branoro.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.common.sdk.util.URL;
import com.branoro.events.AidlKickedEvent;
import com.branoro.events.RefreshWebEvent;
import com.branoro.map.sdk.event.AidlBroadcastEvent;
import com.branoro.web.cb.ICallback;
import com.branoro.web.impl.ICallbackImpl;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebServiceTest {

    /** Another process's view of a binder: no local interface, every call marshalled through transact. */
    private static IBinder remote(IBinder binder) {
        return new IBinder() {
            public String getInterfaceDescriptor() throws RemoteException {
                return binder.getInterfaceDescriptor();
            }

            public boolean pingBinder() {
                return true;
            }

            public boolean isBinderAlive() {
                return true;
            }

            // Returning null makes Stub.asInterface build a Proxy instead of returning the local
            // object, so every call is marshalled.
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            public void dump(FileDescriptor fd, String[] args) {
            }

            public void dumpAsync(FileDescriptor fd, String[] args) {
            }

            public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args,
                                     android.os.ShellCallback callback, android.os.ResultReceiver result) {
            }

            public boolean transact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // The request parcel is rewound before the stub reads it, because writing it left
                // its position at the end.
                data.setDataPosition(0);
                return binder.transact(code, data, reply, flags);
            }

            public void linkToDeath(DeathRecipient recipient, int flags) {
            }

            public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
                return true;
            }
        };
    }

    private IBinderPool pool(WebService service) {
        // The binder from onBind is wrapped before asInterface, so the pool is used through a
        // proxy.
        return IBinderPool.Stub.asInterface(remote(service.onBind(new Intent())));
    }

    @Test
    public void poolHandsOutModulesByInterfaceName() throws Exception {
        WebService service = Robolectric.setupService(WebService.class);
        IBinderPool pool = pool(service);
        // queryBinder returns a raw binder, which is wrapped again so that IModule calls are
        // marshalled too.
        IModule module = IModule.Stub.asInterface(remote(pool.queryBinder(IModule.class.getName())));
        assertEquals(URL.getModulePath("com.x.app"), module.getModulePath("com.x.app"));
        assertEquals("file://" + URL.getModulePath("com.x.app") + "/index.html", module.getSDFile2("com.x.app", "/index.html"));
        // An interface name the pool does not know gives null.
        assertNull(pool.queryBinder("com.unknown.IThing"));
        service.onDestroy();
    }

    @Test
    public void eventsReachOtherProcessesOnly() throws Exception {
        WebService service = Robolectric.setupService(WebService.class);
        IBinderPool pool = pool(service);
        List<String> received = new ArrayList<>();
        ICallback other = new ICallbackImpl() {
            @Override
            public String getProcessName() {
                // This name differs from the test's own process, so this callback stands for
                // another process.
                return "com.branoro.connect:tools";
            }

            @Override
            public void kickedEvent(AidlKickedEvent event) {
                received.add("kicked");
            }

            @Override
            public void refreshWebEvent(RefreshWebEvent event) {
                received.add("refresh");
            }
        };
        ICallback same = new ICallbackImpl() {
            @Override
            public String getProcessName() {
                // This reports the current process, so its kickedEvent is expected to be skipped.
                return AidlBroadcastEvent.getCurProcess();
            }

            @Override
            public void kickedEvent(AidlKickedEvent event) {
                received.add("same-process");
            }
        };
        pool.registerCallback(other);
        pool.registerCallback(same);
        EventBus.getDefault().post(new AidlKickedEvent());
        // other is unregistered before the refresh event, so no callback is registered to receive
        // it.
        pool.unregisterCallback(other);
        EventBus.getDefault().post(new RefreshWebEvent());
        // Exactly one entry is expected: "kicked" from other. A "same-process" or "refresh" entry
        // would raise the count, and on failure the message prints the list.
        assertEquals(received.toString(), 1, received.size());
        assertTrue(received.contains("kicked"));
        service.onDestroy();
    }
}
