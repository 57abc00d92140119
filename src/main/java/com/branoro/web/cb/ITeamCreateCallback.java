/*
 * Defines a Binder interface that sends one string, possibly null, to a receiver's call method in
 * another process. The receiver subclasses Stub, and the sender wraps the IBinder through
 * Stub.asInterface. The Proxy writes the string after the interface token, and onTransact reads it
 * back in the same order.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives the created group (as JSON, or null on failure), as aidl generates it.
 */
public interface ITeamCreateCallback extends IInterface {

    /**
     * writeString and readString carry null through, so a null teamInfo reaches the receiver as
     * null.
     */
    void call(String teamInfo) throws RemoteException;

    abstract class Stub extends Binder implements ITeamCreateCallback {
        private static final String DESCRIPTOR = "com.branoro.web.cb.ITeamCreateCallback";
        static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; an in-process Stub is returned directly, and anything else is
         * wrapped in a Proxy.
         */
        public static ITeamCreateCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITeamCreateCallback) {
                return (ITeamCreateCallback) iin;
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
                case TRANSACTION_call: {
                    // The token check comes first; on a mismatch the string is never read and call
                    // is not invoked.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    call(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITeamCreateCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void call(String teamInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(teamInfo);
                    // Synchronous: flags 0 keep the caller waiting until the receiver's call
                    // returns.
                    mRemote.transact(TRANSACTION_call, _data, _reply, 0);
                    // Rethrows what the receiver reported as an exception.
                    _reply.readException();
                } finally {
                    // Finally releases both Parcels on every path.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
