/*
 * Defines a Binder interface that delivers either one location with its address parts or a bare
 * failure signal. The receiver implements onResult and onFail on a Stub subclass, and the sender
 * obtains a Proxy through Stub.asInterface. The Proxy writes each call into a Parcel and sends it
 * synchronously, and onTransact reads the values back in exactly the written order.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives one location fix with its address, or the failure, as aidl generates it.
 */
public interface IMapOnceCallback extends IInterface {

    /**
     * Two doubles then seven strings; any string may be null and stays null after crossing the
     * process boundary.
     */
    void onResult(double longitude, double latitude, String address, String country, String province, String city, String citycode, String district, String street) throws RemoteException;

    void onFail() throws RemoteException;

    abstract class Stub extends Binder implements IMapOnceCallback {
        private static final String DESCRIPTOR = "com.branoro.web.cb.IMapOnceCallback";
        /**
         * Codes must match on both sides, since each code selects which case in onTransact reads
         * the Parcel.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFail = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in, null out; a binder from this process is returned as itself rather than wrapped.
         */
        public static IMapOnceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMapOnceCallback) {
                return (IMapOnceCallback) iin;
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
                    // Reads must mirror the Proxy's writes one for one: longitude first, then
                    // latitude, then address, country, province, city, citycode, district and
                    // street.
                    double _arg0 = data.readDouble();
                    double _arg1 = data.readDouble();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    String _arg7 = data.readString();
                    String _arg8 = data.readString();
                    onResult(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFail: {
                    data.enforceInterface(DESCRIPTOR);
                    // onFail carries nothing beyond the interface token.
                    onFail();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMapOnceCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResult(double longitude, double latitude, String address, String country, String province, String city, String citycode, String district, String street) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Longitude goes before latitude; both are doubles, so swapping either side's
                    // order would not fail but would silently exchange the coordinates.
                    _data.writeDouble(longitude);
                    _data.writeDouble(latitude);
                    // Seven strings follow in fixed order; a misordered write would put, for
                    // example, the city in the province slot without any error.
                    _data.writeString(address);
                    _data.writeString(country);
                    _data.writeString(province);
                    _data.writeString(city);
                    _data.writeString(citycode);
                    _data.writeString(district);
                    _data.writeString(street);
                    // Blocks until the receiver has run onResult, since flags is 0.
                    mRemote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    // Surfaces an exception thrown on the receiving side as an exception here.
                    _reply.readException();
                } finally {
                    // Both Parcels return to the pool in finally, also when transact fails.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFail() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onFail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
