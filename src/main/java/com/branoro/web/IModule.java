/*
 * Carries thirteen calls about module records, widget lists, module file paths and login across
 * processes over Binder. Stub.asInterface returns the service object itself in-process, or a Proxy
 * that writes each call into a Parcel and transacts synchronously; the service extends Stub and
 * reads the same fields back in onTransact. ModuleInfo values cross as a presence flag followed by
 * the object's own parcel form. Widget calls hand over an IAfterGetWidgets binder the service can
 * call back through, and string results may be null. Both sides must agree on every code and on
 * the order of written fields.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.web.cb.IAfterGetWidgets;

/**
 * The module (H5 app) module of the binder pool: the catalogue, widgets, module files and login, as aidl generates it.
 */
public interface IModule extends IInterface {

    /**
     * Returns null when the service's method does; the null is sent as flag 0 and rebuilt as null
     * on the caller's side.
     */
    ModuleInfo queryForIdentifier(String identifier) throws RemoteException;

    /**
     * Nothing is returned here; widget details can only reach the caller through cb.
     */
    void getWidgetDetail(String identifier, IAfterGetWidgets cb) throws RemoteException;

    void getWidgets(IAfterGetWidgets cb, boolean force) throws RemoteException;

    void getWidgetsWithoutToken(IAfterGetWidgets cb, boolean force) throws RemoteException;

    boolean isExits(ModuleInfo bean) throws RemoteException;

    /**
     * Across processes, bean travels only toward the service, so changes the service makes to it
     * never reach the caller's object. In the same process, asInterface returns the service itself
     * and the caller's own object is passed, so changes do show.
     */
    void update(ModuleInfo bean) throws RemoteException;

    /**
     * For a remote service, the int return is the only value that comes back.
     */
    int increaseCount(ModuleInfo bean) throws RemoteException;

    void refreshModule(ModuleInfo bean) throws RemoteException;

    String getSDFile(String name) throws RemoteException;

    String getSDFile2(String name, String path) throws RemoteException;

    String getModulePath(String name) throws RemoteException;

    /**
     * No result comes back from this call; the reply holds just the exception header.
     */
    void login(String username, String password) throws RemoteException;

    void pwdLogin(String username, String password) throws RemoteException;

    abstract class Stub extends Binder implements IModule {
        private static final String DESCRIPTOR = "com.branoro.web.IModule";
        /**
         * Codes run from FIRST_CALL_TRANSACTION to FIRST_CALL_TRANSACTION + 12 in declaration
         * order; with FIRST_CALL_TRANSACTION at 1, login is 12 and pwdLogin 13.
         */
        static final int TRANSACTION_queryForIdentifier = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getWidgetDetail = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getWidgets = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getWidgetsWithoutToken = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isExits = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_update = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_increaseCount = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_refreshModule = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getSDFile = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getSDFile2 = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getModulePath = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_pwdLogin = IBinder.FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            // Lets queryLocalInterface find this object so in-process callers bypass parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IModule asInterface(IBinder obj) {
            // A null binder gives a null interface instead of a Proxy around nothing.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Taken only when the binder is the service object in this process.
            if (iin instanceof IModule) {
                return (IModule) iin;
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
                    // Answers Binder's descriptor query with this interface's name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_queryForIdentifier: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Runs in the service process on a binder thread, not on the caller's thread.
                    ModuleInfo _result = queryForIdentifier(_arg0);
                    reply.writeNoException();
                    // A nullable result is sent as a flag int, 1 followed by the object's fields
                    // or 0 alone, so the Proxy knows whether to read an object.
                    if (_result != null) {
                        reply.writeInt(1);
                        // The flag marks the object as a return value; it only matters if
                        // ModuleInfo's writeToParcel looks at it.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getWidgetDetail: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The callback binder follows the identifier, in the order the Proxy wrote
                    // them.
                    IAfterGetWidgets _arg1 = IAfterGetWidgets.Stub.asInterface(data.readStrongBinder());
                    getWidgetDetail(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWidgets: {
                    data.enforceInterface(DESCRIPTOR);
                    IAfterGetWidgets _arg0 = IAfterGetWidgets.Stub.asInterface(data.readStrongBinder());
                    // Any nonzero int counts as true; the Proxy writes 1 or 0.
                    boolean _arg1 = data.readInt() != 0;
                    getWidgets(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWidgetsWithoutToken: {
                    data.enforceInterface(DESCRIPTOR);
                    IAfterGetWidgets _arg0 = IAfterGetWidgets.Stub.asInterface(data.readStrongBinder());
                    boolean _arg1 = data.readInt() != 0;
                    getWidgetsWithoutToken(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isExits: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the presence flag first; 0 means the caller sent null and no
                    // ModuleInfo fields follow, so createFromParcel must not be called.
                    ModuleInfo _arg0 = data.readInt() != 0 ? ModuleInfo.CREATOR.createFromParcel(data) : null;
                    boolean _result = isExits(_arg0);
                    reply.writeNoException();
                    // The boolean result is written as 1 or 0 after the no-exception header.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_update: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same flag check as the other ModuleInfo arguments; update then receives null
                    // when the caller passed null.
                    ModuleInfo _arg0 = data.readInt() != 0 ? ModuleInfo.CREATOR.createFromParcel(data) : null;
                    update(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_increaseCount: {
                    data.enforceInterface(DESCRIPTOR);
                    ModuleInfo _arg0 = data.readInt() != 0 ? ModuleInfo.CREATOR.createFromParcel(data) : null;
                    int _result = increaseCount(_arg0);
                    reply.writeNoException();
                    // The count is written raw, with no presence flag, since an int cannot be
                    // null.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_refreshModule: {
                    data.enforceInterface(DESCRIPTOR);
                    // Objects from remote callers are rebuilt here as fresh ModuleInfo instances,
                    // so refreshModule works on a copy.
                    ModuleInfo _arg0 = data.readInt() != 0 ? ModuleInfo.CREATOR.createFromParcel(data) : null;
                    refreshModule(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSDFile: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The service's string result goes back as is; null survives the trip.
                    String _result = getSDFile(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSDFile2: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // name is read before path, matching the Proxy's write order; both are
                    // strings, so a swap would not fail but would mix the two up.
                    String _result = getSDFile2(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getModulePath: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = getModulePath(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_login: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // username is read first and password second, in the order the Proxy writes
                    // them.
                    login(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pwdLogin: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    pwdLogin(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling, which returns false for codes it does
            // not know.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side for a service in another process. Each method writes the token and
         * arguments, sends the call with flags 0 so it waits for the reply, rethrows any exception
         * the service reported and recycles both parcels in finally.
         */
        private static class Proxy implements IModule {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public ModuleInfo queryForIdentifier(String identifier) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ModuleInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(identifier);
                    mRemote.transact(TRANSACTION_queryForIdentifier, _data, _reply, 0);
                    _reply.readException();
                    // The flag decides whether an object follows: 1 rebuilds a ModuleInfo from the
                    // reply, 0 yields null.
                    _result = _reply.readInt() != 0 ? ModuleInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getWidgetDetail(String identifier, IAfterGetWidgets cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(identifier);
                    // Writes a null binder for a null callback so asBinder is never called on
                    // null.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getWidgetDetail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getWidgets(IAfterGetWidgets cb, boolean force) throws RemoteException {
                // Two pooled parcels: _data carries the request, _reply receives the service's
                // answer.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // force becomes 1 or 0; the Stub turns any nonzero value back into true.
                    _data.writeInt(force ? 1 : 0);
                    mRemote.transact(TRANSACTION_getWidgets, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getWidgetsWithoutToken(IAfterGetWidgets cb, boolean force) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // Same layout as getWidgets: the callback binder, then force as 1 or 0.
                    _data.writeInt(force ? 1 : 0);
                    mRemote.transact(TRANSACTION_getWidgetsWithoutToken, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isExits(ModuleInfo bean) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Nullable parcelable: flag 1 and the object's fields, or flag 0 alone; the
                    // Stub reads the same flag to decide whether to rebuild the object.
                    if (bean != null) {
                        _data.writeInt(1);
                        // Flags 0 here, since the object is an argument rather than a return
                        // value.
                        bean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Waits for the service's isExits to run; the answer is the int read below.
                    mRemote.transact(TRANSACTION_isExits, _data, _reply, 0);
                    _reply.readException();
                    // Read inside try because the reply parcel is recycled in finally.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void update(ModuleInfo bean) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bean != null) {
                        _data.writeInt(1);
                        bean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Blocks until the service's update returns; the reply carries only the
                    // exception header.
                    mRemote.transact(TRANSACTION_update, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int increaseCount(ModuleInfo bean) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bean != null) {
                        _data.writeInt(1);
                        bean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_increaseCount, _data, _reply, 0);
                    _reply.readException();
                    // Read after readException, so an exception from the service surfaces instead
                    // of a meaningless count.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void refreshModule(ModuleInfo bean) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bean != null) {
                        _data.writeInt(1);
                        bean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Only the exception header comes back; refreshModule returns nothing.
                    mRemote.transact(TRANSACTION_refreshModule, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSDFile(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    mRemote.transact(TRANSACTION_getSDFile, _data, _reply, 0);
                    _reply.readException();
                    // May be null when the service returns null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSDFile2(String name, String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    // path is written after name; onTransact reads them in that order.
                    _data.writeString(path);
                    mRemote.transact(TRANSACTION_getSDFile2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getModulePath(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    mRemote.transact(TRANSACTION_getModulePath, _data, _reply, 0);
                    _reply.readException();
                    // Read before recycling; the returned String stays valid after the parcel is
                    // reused.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void login(String username, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(username);
                    // Written username then password, the order onTransact reads them.
                    _data.writeString(password);
                    mRemote.transact(TRANSACTION_login, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pwdLogin(String username, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(username);
                    _data.writeString(password);
                    // Synchronous like every call here: the caller waits until the service's
                    // pwdLogin returns or throws.
                    mRemote.transact(TRANSACTION_pwdLogin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels return to the pool whether or not the call succeeded.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
