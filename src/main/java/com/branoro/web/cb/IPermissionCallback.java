/*
 * Defines a Binder interface that returns a single yes-or-no answer to another process. The
 * receiver implements onResult on a Stub subclass, and the sender wraps the IBinder through
 * Stub.asInterface. The boolean crosses as an int inside a Parcel, because the Proxy writes it and
 * onTransact reads it that way.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Answers a runtime permission request made across processes, as aidl generates it.
 */
public interface IPermissionCallback extends IInterface {

    void onResult(boolean allow) throws RemoteException;

    abstract class Stub extends Binder implements IPermissionCallback {
        private static final String DESCRIPTOR = "com.branoro.web.cb.IPermissionCallback";
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null, the local Stub when in-process, and otherwise a Proxy over the
         * remote binder.
         */
        public static IPermissionCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPermissionCallback) {
                return (IPermissionCallback) iin;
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
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any non-zero int counts as true, so a 1 from the Proxy becomes true and 0
                    // becomes false.
                    boolean _arg0 = data.readInt() != 0;
                    onResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPermissionCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResult(boolean allow) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans are encoded as 1 or 0, matching the non-zero test on the receiving
                    // side.
                    _data.writeInt(allow ? 1 : 0);
                    // Synchronous with flags 0: returns only after the receiver's onResult has
                    // finished.
                    mRemote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Finally returns both Parcels to the pool whatever transact does.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
