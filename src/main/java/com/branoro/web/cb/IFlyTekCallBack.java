/*
 * Defines a Binder interface for three notifications: a result string, an error string, and a
 * completion signal that carries no data. The receiving process subclasses Stub and implements the
 * methods. The sending process turns its IBinder into an IFlyTekCallBack through Stub.asInterface
 * and calls those methods. Proxy packs each call into a Parcel for transact, and Stub.onTransact
 * unpacks it and dispatches by code, so both sides must agree on descriptor, codes and argument
 * order.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives speech recognition results across processes, as aidl generates it.
 */
public interface IFlyTekCallBack extends IInterface {

    /**
     * The string travels as written; a null result arrives as null on the other side.
     */
    void getResult(String result) throws RemoteException;

    void onError(String error) throws RemoteException;

    void onComplete() throws RemoteException;

    abstract class Stub extends Binder implements IFlyTekCallBack {
        /**
         * Written as the interface token of every call and checked on arrival; a sender using a
         * different string gets a SecurityException from enforceInterface.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.IFlyTekCallBack";
        /**
         * Codes start at FIRST_CALL_TRANSACTION so they stay clear of system codes such as
         * INTERFACE_TRANSACTION; both processes must number the methods identically.
         */
        static final int TRANSACTION_getResult = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Attaching under DESCRIPTOR lets queryLocalInterface find this object, so callers in
            // the same process skip the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IFlyTekCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only for a binder in this process attached under this descriptor; a remote
            // binder yields null here and gets wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IFlyTekCallBack) {
                return (IFlyTekCallBack) iin;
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
                case TRANSACTION_getResult: {
                    // Rejects the call before any argument is read when the sender's token
                    // differs.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    getResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    onError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    onComplete();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IFlyTekCallBack {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void getResult(String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(result);
                    // Flags 0 make the call synchronous, so the caller blocks until the receiver's
                    // onTransact returns.
                    mRemote.transact(TRANSACTION_getResult, _data, _reply, 0);
                    // Rethrows an exception the receiver recorded in the reply; otherwise it only
                    // consumes the marker from writeNoException.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(String error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(error);
                    mRemote.transact(TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
