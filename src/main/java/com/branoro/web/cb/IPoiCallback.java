/*
 * Defines a Binder interface that passes one string from one process to another's onResult. The
 * receiver subclasses Stub, and the sender obtains a Proxy through Stub.asInterface. The Proxy
 * writes the string after the interface token, and onTransact reads it back and dispatches.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives the POI search result as JSON, as aidl generates it.
 */
public interface IPoiCallback extends IInterface {

    /**
     * The string is passed unparsed; null is written and read back as null.
     */
    void onResult(String data) throws RemoteException;

    abstract class Stub extends Binder implements IPoiCallback {
        private static final String DESCRIPTOR = "com.branoro.web.cb.IPoiCallback";
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Local binders registered under this descriptor come back as themselves; others are
         * wrapped in a Proxy.
         */
        public static IPoiCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPoiCallback) {
                return (IPoiCallback) iin;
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
                    // Checks the token before reading the string, so a call built for another
                    // interface fails here.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    onResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unmatched codes go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPoiCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResult(String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    // Flags 0: the caller waits for the receiver to finish onResult.
                    mRemote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    // An exception recorded by the receiver is rethrown to the caller here.
                    _reply.readException();
                } finally {
                    // Recycled in finally, whether or not transact threw.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
