/*
 * Carries location and place-search calls across processes over Binder. Stub.asInterface gives the
 * service object itself in-process, or a Proxy that writes each call into a Parcel and transacts
 * synchronously; the service extends Stub and reads the fields back in onTransact. None of the
 * four calls returns a value. location and poiSearch hand the service a callback binder it can use
 * to call back into the caller's process.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.cb.IPoiCallback;

/**
 * The location module of the binder pool, as aidl generates it.
 */
public interface IMap extends IInterface {

    void stopUpdatingLocation() throws RemoteException;

    void location(IMapOnceCallback cb) throws RemoteException;

    void startUpdatingLocation(long second) throws RemoteException;

    void poiSearch(String keyword, int limit, int loadlimit, double lon, double lat, String city, IPoiCallback cb) throws RemoteException;

    abstract class Stub extends Binder implements IMap {
        private static final String DESCRIPTOR = "com.branoro.web.IMap";
        /**
         * Codes 1 to 4 from FIRST_CALL_TRANSACTION in declaration order, e.g. poiSearch is
         * FIRST_CALL_TRANSACTION + 3 = 4.
         */
        static final int TRANSACTION_stopUpdatingLocation = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_location = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_startUpdatingLocation = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_poiSearch = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMap asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMap) {
                return (IMap) iin;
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
                case TRANSACTION_stopUpdatingLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    stopUpdatingLocation();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_location: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a binder written by the Proxy and is wrapped before
                    // location runs.
                    IMapOnceCallback _arg0 = IMapOnceCallback.Stub.asInterface(data.readStrongBinder());
                    location(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startUpdatingLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    // A single long, read as the Proxy wrote it with writeLong; reading it as an
                    // int would misparse the request.
                    long _arg0 = data.readLong();
                    startUpdatingLocation(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_poiSearch: {
                    data.enforceInterface(DESCRIPTOR);
                    // Fields are read in exactly the order the Proxy wrote them: keyword, limit,
                    // loadlimit, lon, lat, city, callback.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // lon comes before lat, and both are doubles, so swapping the order on one
                    // side would not fail but would silently swap the coordinates: a search at lon
                    // 116.4, lat 39.9 would run at lon 39.9, lat 116.4.
                    double _arg3 = data.readDouble();
                    double _arg4 = data.readDouble();
                    String _arg5 = data.readString();
                    IPoiCallback _arg6 = IPoiCallback.Stub.asInterface(data.readStrongBinder());
                    poiSearch(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMap {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void stopUpdatingLocation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent; the call still waits for the service to
                    // return.
                    mRemote.transact(TRANSACTION_stopUpdatingLocation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void location(IMapOnceCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder rather than failing on asBinder.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_location, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startUpdatingLocation(long second) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Passed through unchanged; this side puts no range check on the value.
                    _data.writeLong(second);
                    mRemote.transact(TRANSACTION_startUpdatingLocation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void poiSearch(String keyword, int limit, int loadlimit, double lon, double lat, String city, IPoiCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyword);
                    _data.writeInt(limit);
                    _data.writeInt(loadlimit);
                    // Written as 8-byte doubles in lon, lat order, matching the reads in
                    // onTransact.
                    _data.writeDouble(lon);
                    _data.writeDouble(lat);
                    _data.writeString(city);
                    // The callback is written last, after city, matching the Stub's final read.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_poiSearch, _data, _reply, 0);
                    // Rethrows any exception the service reported in the reply header.
                    _reply.readException();
                } finally {
                    // Recycled in finally so failures in transact or readException still return
                    // both parcels to the pool.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
