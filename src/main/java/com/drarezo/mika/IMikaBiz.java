package com.drarezo.mika;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Mika assistant module of the binder pool, as aidl generates it.
 */
public interface IMikaBiz extends IInterface {

    void invokeTemplate(String paramsJson) throws RemoteException;

    abstract class Stub extends Binder implements IMikaBiz {
        private static final String DESCRIPTOR = "com.drarezo.mika.IMikaBiz";
        /**
         * Codes must match on both sides. A new method takes the next code after this one.
         */
        static final int TRANSACTION_invokeTemplate = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A caller in the same process gets the Stub itself. Others get a Proxy that marshals over
         * the binder. A null binder gives null.
         */
        public static IMikaBiz asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMikaBiz) {
                return (IMikaBiz) iin;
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
                case TRANSACTION_invokeTemplate: {
                    // Rejects parcels written for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    // Read order must mirror the Proxy's writes: the interface token first, then
                    // the string.
                    String _arg0 = data.readString();
                    invokeTemplate(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMikaBiz {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void invokeTemplate(String paramsJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(paramsJson);
                    mRemote.transact(TRANSACTION_invokeTemplate, _data, _reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
