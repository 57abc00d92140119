/*
 * Defines a two-method binder contract for reporting actions across processes: the Stub that a
 * service extends to receive calls, and the Proxy that asInterface hands to a client to send them.
 * A client call on the Proxy writes the interface token and its arguments into a pooled Parcel,
 * makes a blocking transact, and rethrows any exception the remote side reported. The Stub's
 * onTransact reads the same fields in the same order and calls the service's implementation. Both
 * ends must agree on the transaction codes and the field order, because nothing in the parcel
 * labels the fields.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The H5 reporting module of the web service's binder pool, as aidl generates it.
 */
public interface IMop extends IInterface {

    /**
     * Sent as four strings followed by an int, so the boolean crosses the binder as 1 or 0.
     */
    void h5Action(String action, String pluginId, String pluginName, String pluginVersion, boolean isNewUser) throws RemoteException;

    void h5ExtraAction(String content) throws RemoteException;

    abstract class Stub extends Binder implements IMop {
        private static final String DESCRIPTOR = "com.branoro.web.IMop";
        /**
         * FIRST_CALL_TRANSACTION is 1, so h5Action is code 1 and h5ExtraAction below is code 2;
         * renumbering either one breaks clients built against the old numbering.
         */
        static final int TRANSACTION_h5Action = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_h5ExtraAction = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the Stub itself when the binder lives in this process, so calls run directly
         * without parceling; a binder from another process is wrapped in a Proxy, and null stays
         * null.
         */
        public static IMop asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMop) {
                return (IMop) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_h5Action:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the fields exactly in the Proxy's write order; the int is decoded with
                    // != 0, so any non-zero value means true.
                    h5Action(data.readString(), data.readString(), data.readString(), data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_h5ExtraAction:
                    data.enforceInterface(DESCRIPTOR);
                    h5ExtraAction(data.readString());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMop {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void h5Action(String action, String pluginId, String pluginName, String pluginVersion, boolean isNewUser) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    data.writeString(pluginId);
                    data.writeString(pluginName);
                    data.writeString(pluginVersion);
                    data.writeInt(isNewUser ? 1 : 0);
                    mRemote.transact(TRANSACTION_h5Action, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void h5ExtraAction(String content) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(content);
                    mRemote.transact(TRANSACTION_h5ExtraAction, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
