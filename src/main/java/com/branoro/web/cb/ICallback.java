/*
 * Declares a callback interface for events that the main process pushes to a registered web
 * process, plus one query for that process's name. The Stub and Proxy carry these calls across
 * processes. Each event method sends one Parcelable behind a null flag, and the receiving Stub
 * rebuilds it through the event's CREATOR before calling the implementation. getProcessName is the
 * only call that returns data. Every call is two-way, so the sender blocks until the receiving
 * process's handler returns or throws.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.events.AidlKickedEvent;
import com.branoro.events.AidlLoginFailedEvent;
import com.branoro.events.CrcCodeResultEvent;
import com.branoro.events.RefreshWebEvent;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;

/**
 * The callback a web process registers with the binder pool: the main process's events that it relays, and the process's name.
 */
public interface ICallback extends IInterface {

    void moduleChangeEvent(RefreshModuleChangeEvent event) throws RemoteException;

    void moduleProgressEvent(RefreshModuleProgressEvent event) throws RemoteException;

    void moduleFailEvent(RefreshModuleFailEvent event) throws RemoteException;

    void mapLocationEvent(UpdatingMapLocationEvent event) throws RemoteException;

    void loginEvent(LoginEvent event) throws RemoteException;

    void refreshWebEvent(RefreshWebEvent event) throws RemoteException;

    void kickedEvent(AidlKickedEvent event) throws RemoteException;

    void loginFailedEvent(AidlLoginFailedEvent event) throws RemoteException;

    String getProcessName() throws RemoteException;

    void crcCodeResultEvent(CrcCodeResultEvent event) throws RemoteException;

    abstract class Stub extends Binder implements ICallback {
        /**
         * Every proxy call writes this token and every stub case checks it, so both processes must
         * use the same value.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.ICallback";
        /**
         * The codes count up from FIRST_CALL_TRANSACTION (1) in declaration order. For example,
         * getProcessName is 1 + 8 = 9. Adding a method anywhere but at the end shifts every later
         * code, so sender and receiver must be built from the same list.
         */
        static final int TRANSACTION_moduleChangeEvent = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_moduleProgressEvent = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_moduleFailEvent = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_mapLocationEvent = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_loginEvent = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_refreshWebEvent = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_kickedEvent = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_loginFailedEvent = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getProcessName = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_crcCodeResultEvent = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            // Attaching under DESCRIPTOR lets asInterface in this process return the Stub itself
            // instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Succeeds only for a Stub living in this process; a binder from another process
            // yields null here.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICallback) {
                return (ICallback) iin;
            }
            // The Proxy does not verify the remote interface; a mismatch only shows up when
            // enforceInterface rejects a call.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without checking any token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_moduleChangeEvent: {
                    // Throws SecurityException before any argument is read when the caller's token
                    // differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 means the sender passed null, so moduleChangeEvent may receive
                    // null, and every event method below has the same rule.
                    RefreshModuleChangeEvent _arg0 = data.readInt() != 0 ? RefreshModuleChangeEvent.CREATOR.createFromParcel(data) : null;
                    moduleChangeEvent(_arg0);
                    // The Proxy's readException reads this header first, so it must come before
                    // any result.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_moduleProgressEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // Progress events follow the same flag-then-object framing; the CREATOR must
                    // read fields in the order the event's writeToParcel wrote them.
                    RefreshModuleProgressEvent _arg0 = data.readInt() != 0 ? RefreshModuleProgressEvent.CREATOR.createFromParcel(data) : null;
                    moduleProgressEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_moduleFailEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // A failure event whose CREATOR reads fewer or more bytes than were written
                    // would corrupt nothing else here, because it is the last item in the parcel.
                    RefreshModuleFailEvent _arg0 = data.readInt() != 0 ? RefreshModuleFailEvent.CREATOR.createFromParcel(data) : null;
                    moduleFailEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_mapLocationEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // Location updates arrive through the same two-way path, so a slow
                    // mapLocationEvent handler delays the sending thread.
                    UpdatingMapLocationEvent _arg0 = data.readInt() != 0 ? UpdatingMapLocationEvent.CREATOR.createFromParcel(data) : null;
                    mapLocationEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_loginEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // The login event is rebuilt here from its own parcel layout before the
                    // handler sees it.
                    LoginEvent _arg0 = data.readInt() != 0 ? LoginEvent.CREATOR.createFromParcel(data) : null;
                    loginEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshWebEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // Null still reaches refreshWebEvent when the sender passed null.
                    RefreshWebEvent _arg0 = data.readInt() != 0 ? RefreshWebEvent.CREATOR.createFromParcel(data) : null;
                    refreshWebEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_kickedEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // Kicked events, like the others, are handled on a binder thread of this
                    // process, not the main thread.
                    AidlKickedEvent _arg0 = data.readInt() != 0 ? AidlKickedEvent.CREATOR.createFromParcel(data) : null;
                    kickedEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_loginFailedEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // Login failure events follow the same null-flag rule as the other events.
                    AidlLoginFailedEvent _arg0 = data.readInt() != 0 ? AidlLoginFailedEvent.CREATOR.createFromParcel(data) : null;
                    loginFailedEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getProcessName: {
                    data.enforceInterface(DESCRIPTOR);
                    // The only case with a return value; the name is written after the
                    // no-exception header and may be null.
                    String _result = getProcessName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_crcCodeResultEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // The last transaction code, FIRST_CALL_TRANSACTION + 9.
                    CrcCodeResultEvent _arg0 = data.readInt() != 0 ? CrcCodeResultEvent.CREATOR.createFromParcel(data) : null;
                    crcCodeResultEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes are passed to Binder.onTransact, which returns false for codes it does
            // not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICallback {
            /**
             * The binder of the registered web process; asBinder returns it, not this wrapper.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void moduleChangeEvent(RefreshModuleChangeEvent event) throws RemoteException {
                // Both parcels come from a shared pool and are returned in the finally block even
                // when transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the event, or just 0 for null, matching the stub's
                    // readInt check.
                    if (event != null) {
                        _data.writeInt(1);
                        // Flags 0 here because the event is an argument, not a return value.
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes the call two-way: it blocks until the remote moduleChangeEvent
                    // returns.
                    mRemote.transact(TRANSACTION_moduleChangeEvent, _data, _reply, 0);
                    // Rethrows an exception that the receiving process recorded; otherwise the
                    // call is complete.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void moduleProgressEvent(RefreshModuleProgressEvent event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (event != null) {
                        _data.writeInt(1);
                        // The event writes its own fields; what is sent is exactly what its
                        // writeToParcel chooses to write.
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_moduleProgressEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void moduleFailEvent(RefreshModuleFailEvent event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (event != null) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Throws a RemoteException, such as DeadObjectException, if the receiving
                    // process has died.
                    mRemote.transact(TRANSACTION_moduleFailEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void mapLocationEvent(UpdatingMapLocationEvent event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (event != null) {
                        _data.writeInt(1);
                        // Location events are serialised at call time, so later changes to the
                        // event object are not seen by the receiver.
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_mapLocationEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void loginEvent(LoginEvent event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (event != null) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sent under code FIRST_CALL_TRANSACTION + 4.
                    mRemote.transact(TRANSACTION_loginEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void refreshWebEvent(RefreshWebEvent event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (event != null) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sent under code FIRST_CALL_TRANSACTION + 5; the caller waits for the web
                    // process to handle it.
                    mRemote.transact(TRANSACTION_refreshWebEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void kickedEvent(AidlKickedEvent event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (event != null) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sent under code FIRST_CALL_TRANSACTION + 6.
                    mRemote.transact(TRANSACTION_kickedEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void loginFailedEvent(AidlLoginFailedEvent event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (event != null) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sent under code FIRST_CALL_TRANSACTION + 7.
                    mRemote.transact(TRANSACTION_loginFailedEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getProcessName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends only the token; no arguments follow.
                    mRemote.transact(TRANSACTION_getProcessName, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException succeeds; if it throws, nothing is returned,
                    // but the parcels are still recycled.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void crcCodeResultEvent(CrcCodeResultEvent event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (event != null) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sent under the highest code, FIRST_CALL_TRANSACTION + 9; a receiver built
                    // from a shorter method list falls through to Binder.onTransact.
                    mRemote.transact(TRANSACTION_crcCodeResultEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
