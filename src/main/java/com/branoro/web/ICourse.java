/*
 * Carries a single call, destroy, across processes: Stub.asInterface gives a direct reference
 * in-process or a Proxy otherwise, and the service extends Stub to receive it. The call has no
 * arguments and no result beyond the exception header, yet it is synchronous, so the caller waits
 * until the service's destroy returns.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The course module of the binder pool, as aidl generates it.
 */
public interface ICourse extends IInterface {

    void destroy() throws RemoteException;

    abstract class Stub extends Binder implements ICourse {
        private static final String DESCRIPTOR = "com.branoro.web.ICourse";
        /**
         * Sole code, FIRST_CALL_TRANSACTION (1); INTERFACE_TRANSACTION is handled separately in
         * onTransact.
         */
        static final int TRANSACTION_destroy = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICourse asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICourse) {
                return (ICourse) iin;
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
                case TRANSACTION_destroy: {
                    // Rejects a request whose interface token is not DESCRIPTOR before destroy
                    // runs.
                    data.enforceInterface(DESCRIPTOR);
                    destroy();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICourse {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void destroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent; readException then rethrows anything the
                    // service reported while destroying.
                    mRemote.transact(TRANSACTION_destroy, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycled in finally so both pooled parcels return even when the call fails.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
