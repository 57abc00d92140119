/*
 * Defines a Binder interface through which one process hands another a ServiceInfo, or null. The
 * receiver implements callBack on a Stub subclass, and the sender wraps the received IBinder with
 * Stub.asInterface. The Proxy flattens the object into a Parcel, which onTransact rebuilds with
 * ServiceInfo.CREATOR.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.serviceno.info.ServiceInfo;

/**
 * Answers a service account lookup made across processes, as aidl generates it.
 */
public interface IGetServiceInfoCallBack extends IInterface {

    void callBack(ServiceInfo serviceInfo) throws RemoteException;

    abstract class Stub extends Binder implements IGetServiceInfoCallBack {
        private static final String DESCRIPTOR = "com.branoro.web.cb.IGetServiceInfoCallBack";
        static final int TRANSACTION_callBack = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy.
         */
        public static IGetServiceInfoCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IGetServiceInfoCallBack) {
                return (IGetServiceInfoCallBack) iin;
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
                case TRANSACTION_callBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int marks presence: 0 yields null without touching CREATOR, while
                    // any other value means ServiceInfo fields follow, read by CREATOR in the
                    // order writeToParcel wrote them.
                    ServiceInfo _arg0 = data.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(data) : null;
                    callBack(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IGetServiceInfoCallBack {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void callBack(ServiceInfo serviceInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag lets null cross the boundary: for null only the int 0 is
                    // written, and the receiver's callBack gets null.
                    if (serviceInfo != null) {
                        _data.writeInt(1);
                        // Flags 0 request no special handling such as
                        // PARCELABLE_WRITE_RETURN_VALUE.
                        serviceInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_callBack, _data, _reply, 0);
                    // Any exception the receiver wrote to the reply is rethrown here in the
                    // sender.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
