/*
 * Declares a single remote call and the binder plumbing that carries it between processes. A
 * caller gets an IServiceNo from Stub.asInterface, which returns the local Stub when the binder
 * lives in this process and otherwise wraps it in Proxy. Proxy writes the interface token, the int
 * id and the callback's binder into a Parcel under code FIRST_CALL_TRANSACTION. Stub.onTransact
 * checks the token, reads the values back in the same order and calls the concrete fetchSubscribe,
 * so both sides must keep that order and code in step.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.web.cb.IGetServiceInfoCallBack;

/**
 * The service account module of the binder pool, as aidl generates it.
 */
public interface IServiceNo extends IInterface {

    /**
     * Has no return value, so any answer has to reach the caller through cb; the proxy call itself
     * returns once the remote method has returned.
     */
    void fetchSubscribe(int serviceId, IGetServiceInfoCallBack cb) throws RemoteException;

    abstract class Stub extends Binder implements IServiceNo {
        private static final String DESCRIPTOR = "com.branoro.web.IServiceNo";
        static final int TRANSACTION_fetchSubscribe = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IServiceNo asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IServiceNo) {
                return (IServiceNo) iin;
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
                // Reads the int before the binder because Proxy writes them in that order;
                // swapping either side would misread the data.
                case TRANSACTION_fetchSubscribe: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    IGetServiceInfoCallBack _arg1 = IGetServiceInfoCallBack.Stub.asInterface(data.readStrongBinder());
                    fetchSubscribe(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IServiceNo {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void fetchSubscribe(int serviceId, IGetServiceInfoCallBack cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(serviceId);
                    // A null cb goes over the wire as a null binder instead of failing here.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_fetchSubscribe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
