/*
 * Defines a Binder interface with a single notification that carries no data. A receiver
 * implements OnFinish on a Stub subclass, and a sender wraps the IBinder through Stub.asInterface.
 * Calling OnFinish on the Proxy sends a transaction holding only the interface token, which
 * onTransact verifies before invoking the implementation.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told when the phone was shaken, as aidl generates it.
 */
public interface IShakeCallBack extends IInterface {

    void OnFinish() throws RemoteException;

    abstract class Stub extends Binder implements IShakeCallBack {
        /**
         * Written into and verified on every call; the two processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.IShakeCallBack";
        static final int TRANSACTION_OnFinish = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Yields null for null, the object itself within this process, and a Proxy for a remote
         * binder.
         */
        public static IShakeCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IShakeCallBack) {
                return (IShakeCallBack) iin;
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
                case TRANSACTION_OnFinish: {
                    // Refuses the transaction with a SecurityException when the token does not
                    // match.
                    data.enforceInterface(DESCRIPTOR);
                    OnFinish();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IShakeCallBack {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void OnFinish() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks the caller until the remote OnFinish returns, since flags is 0.
                    mRemote.transact(TRANSACTION_OnFinish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Parcels go back to the pool in finally even if the call throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
