/*
 * Declares a wallet service that other processes can call, and the binder code that carries each
 * call across. A caller gets an IWallet from asInterface. In the process that owns the Stub it
 * gets the Stub itself. Elsewhere it gets a Proxy, which writes the interface token and the
 * arguments into a Parcel, sends them under a transaction code, and reads back any exception and
 * the result. Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * method a subclass implements, and writes the reply. Both processes must agree on the transaction
 * codes and on the read and write order.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.type.PayChannelType;

/**
 * The wallet module of the binder pool, as aidl generates it.
 */
public interface IWallet extends IInterface {

    /**
     * A null type is allowed: the proxy sends a 0 flag instead of the object, and the stub passes
     * null on to the implementation.
     */
    void setPayChannel(PayChannelType type) throws RemoteException;

    /**
     * May return null; the stub then writes a 0 flag and the proxy returns null without reading an
     * object.
     */
    PayChannelType getPayChannel() throws RemoteException;

    String getPayEcardUrl() throws RemoteException;

    void postPayEvent(String str) throws RemoteException;

    /**
     * All seven arguments are plain strings and travel in parameter order, so a swapped read or
     * write on either side would silently hand one value to another parameter.
     */
    void wxpay(String wx, String appSecret, String theAppId, String signature, String timestamp, String nonceStr, String qrUrlStr) throws RemoteException;

    abstract class Stub extends Binder implements IWallet {
        /**
         * Written by every proxy call and checked by enforceInterface in the stub; if one side
         * changes it, every transaction is rejected.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IWallet";
        /**
         * The codes start at FIRST_CALL_TRANSACTION (1) and count up in declaration order, so
         * wxpay is 1 + 4 = 5; inserting a method shifts every later code.
         */
        static final int TRANSACTION_setPayChannel = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getPayChannel = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getPayEcardUrl = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_postPayEvent = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_wxpay = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface can find it when
            // the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IWallet asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns the local Stub only if one was attached in this process under the same
            // descriptor; in that case calls skip parceling and run directly on the caller's
            // thread.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWallet) {
                return (IWallet) iin;
            }
            // Any other binder is treated as remote and wrapped, without checking that the far
            // side really implements this interface.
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
                    // Answers the framework's descriptor query, so a client can see which
                    // interface the binder serves.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setPayChannel: {
                    // Throws SecurityException when the caller's token is not DESCRIPTOR, before
                    // any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // The leading int is the null flag the proxy wrote: nonzero means an object
                    // follows and is rebuilt through PayChannelType.CREATOR.
                    PayChannelType _arg0 = data.readInt() != 0 ? PayChannelType.CREATOR.createFromParcel(data) : null;
                    setPayChannel(_arg0);
                    // The proxy reads this exception header before anything else, so it must be
                    // written before any result.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPayChannel: {
                    data.enforceInterface(DESCRIPTOR);
                    PayChannelType _result = getPayChannel();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is a
                        // return value rather than an argument.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getPayEcardUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPayEcardUrl();
                    reply.writeNoException();
                    // writeString carries null as well, so a null URL reaches the proxy as null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_postPayEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    postPayEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_wxpay: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    wxpay(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here go to Binder.onTransact, which returns false for codes it
            // does not know.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IWallet {
            /**
             * The remote binder that every call is sent through; asBinder hands it back, so
             * wrapping it again yields an equivalent proxy.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setPayChannel(PayChannelType type) throws RemoteException {
                // Parcels come from a shared pool; the finally block returns both of them even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (type != null) {
                        _data.writeInt(1);
                        type.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call: the caller blocks until the remote
                    // setPayChannel returns.
                    mRemote.transact(TRANSACTION_setPayChannel, _data, _reply, 0);
                    // Rethrows an exception that the remote side recorded in the reply; otherwise
                    // returns, and the reply is read from that point on.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public PayChannelType getPayChannel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PayChannelType _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPayChannel, _data, _reply, 0);
                    _reply.readException();
                    // If readException threw, this line is skipped and _result is never returned,
                    // but the finally block still recycles the parcels.
                    _result = _reply.readInt() != 0 ? PayChannelType.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPayEcardUrl() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPayEcardUrl, _data, _reply, 0);
                    _reply.readException();
                    // Read after the exception header, mirroring the stub, which writes the header
                    // first and the string after it.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void postPayEvent(String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The only argument; it may be null because writeString encodes null.
                    _data.writeString(str);
                    mRemote.transact(TRANSACTION_postPayEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void wxpay(String wx, String appSecret, String theAppId, String signature, String timestamp, String nonceStr, String qrUrlStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order here must match the order of the stub's readString calls,
                    // from _arg0 to _arg6.
                    _data.writeString(wx);
                    _data.writeString(appSecret);
                    _data.writeString(theAppId);
                    _data.writeString(signature);
                    _data.writeString(timestamp);
                    _data.writeString(nonceStr);
                    _data.writeString(qrUrlStr);
                    // Sends the seven strings under code FIRST_CALL_TRANSACTION + 4 and blocks
                    // until the remote wxpay returns.
                    mRemote.transact(TRANSACTION_wxpay, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
