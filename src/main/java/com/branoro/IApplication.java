/*
 * Defines a binder interface through which another process asks the app for account, app and
 * version facts, and asks it to log out, finish the web view or restart its web service. Stub is
 * the receiving side: it decodes each incoming transaction by its code and calls the matching
 * method of the subclass that implements it. Proxy is the calling side: it writes the interface
 * token and arguments into a Parcel, sends it through the remote IBinder, waits, and reads back an
 * exception header and then the result. asInterface chooses between the two, so callers in the
 * same process skip the parceling. Both sides must agree on the descriptor, the transaction codes
 * and the order in which every argument and result is written and read.
 */
package com.branoro;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.map.sdk.model.VersionInfo;
import com.drarezo.muc.api.model.LoginInfo;
import java.util.Map;

/**
 * The application module of the binder pool (account, app and version facts for the web process), as aidl generates it.
 */
public interface IApplication extends IInterface {

    /**
     * Every call below crosses processes through Proxy, so each declares RemoteException, which
     * the calling side gets if the transaction itself fails.
     */
    String getLastUid() throws RemoteException;

    String getAccessToken() throws RemoteException;

    String getLanguage() throws RemoteException;

    void logout() throws RemoteException;

    String getAppkey() throws RemoteException;

    /**
     * The two strings travel in the order uid, orgId; Stub reads them back in that same order.
     */
    String getAvatar(String uid, String orgId) throws RemoteException;

    String getOrgUserExtras5(String uid) throws RemoteException;

    boolean isMapLogin() throws RemoteException;

    /**
     * May yield null; the reply carries a 0 or 1 marker before the object so that null can cross
     * the binder.
     */
    LoginInfo getCurrentUser5() throws RemoteException;

    VersionInfo getVersionInfo() throws RemoteException;

    /**
     * Raw Map: the implementation's map is written with writeMap and the caller receives a
     * HashMap, so keys and values must be types Parcel can write.
     */
    Map getCookies() throws RemoteException;

    String getMapUid() throws RemoteException;

    String getUserPassword() throws RemoteException;

    String getAppName() throws RemoteException;

    String getAppVersion() throws RemoteException;

    /**
     * An int that crosses as is, with no null marker, unlike the Parcelable results.
     */
    int getAppBuild() throws RemoteException;

    String getDownloadUrl(String downloadPath) throws RemoteException;

    void postUpdateAppEvent() throws RemoteException;

    void restartMainProgressWebService() throws RemoteException;

    void doWebFinish() throws RemoteException;

    /**
     * Despite its name it sends nothing and returns nothing; the caller only learns whether the
     * remote side threw.
     */
    void getAction() throws RemoteException;

    String getExtraToken() throws RemoteException;

    /**
     * Receiving side: a service subclasses it, implements the interface methods and hands the Stub
     * out as its IBinder, and onTransact turns each incoming code into a call of one of those
     * methods.
     */
    abstract class Stub extends Binder implements IApplication {
        /**
         * Token written first by Proxy and checked by enforceInterface in onTransact, and the key
         * under which attachInterface registers the local object; both processes must use the same
         * string or calls are refused.
         */
        private static final String DESCRIPTOR = "com.branoro.IApplication";
        /**
         * Codes start at FIRST_CALL_TRANSACTION, which is 1, and rise by one in declaration order,
         * so getLastUid is 1, getAvatar is 6 and getExtraToken is 22; inserting or reordering an
         * entry shifts every later code, and a caller built with the old table would reach the
         * wrong method.
         */
        static final int TRANSACTION_getLastUid = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getAccessToken = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getLanguage = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_logout = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getAppkey = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getAvatar = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getOrgUserExtras5 = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_isMapLogin = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getCurrentUser5 = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getVersionInfo = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getCookies = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getMapUid = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getUserPassword = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getAppName = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getAppVersion = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getAppBuild = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getDownloadUrl = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_postUpdateAppEvent = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_restartMainProgressWebService = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_doWebFinish = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getAction = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_getExtraToken = IBinder.FIRST_CALL_TRANSACTION + 21;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it directly
            // to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IApplication asInterface(IBinder obj) {
            // A null binder yields a null interface rather than a Proxy around nothing.
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder lives in this process and was registered under the
            // same descriptor; then the object is used directly with no parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IApplication) {
                return (IApplication) iin;
            }
            // Any other binder, such as one from another process, is wrapped so that each call
            // becomes a transaction.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, which is what a service returns to clients that bind to
            // it.
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case must read its arguments in the exact order Proxy writes them and write its
            // result in the exact order Proxy reads it.
            switch (code) {
                // Answers the system query for the interface name with the descriptor, without
                // checking a token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getLastUid: {
                    // Consumes the token Proxy wrote first and throws SecurityException if it
                    // names another interface, so a parcel meant for a different binder never
                    // reaches getLastUid.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getLastUid();
                    // The no-exception header must precede the result, because Proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAccessToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAccessToken();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getLanguage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getLanguage();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_logout: {
                    data.enforceInterface(DESCRIPTOR);
                    // Void calls still write the header so that the waiting caller's readException
                    // returns normally.
                    logout();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAppkey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAppkey();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAvatar: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads uid first and orgId second, matching the write order in
                    // Proxy.getAvatar.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = getAvatar(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getOrgUserExtras5: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = getOrgUserExtras5(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isMapLogin: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isMapLogin();
                    reply.writeNoException();
                    // Parcel has no boolean slot in this pattern, so true goes out as 1 and false
                    // as 0; Proxy treats any non-zero int as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getCurrentUser5: {
                    data.enforceInterface(DESCRIPTOR);
                    LoginInfo _result = getCurrentUser5();
                    reply.writeNoException();
                    // A leading 1 says an object follows and 0 says null; Proxy reads this marker
                    // before deciding whether to call LoginInfo.CREATOR.
                    if (_result != null) {
                        reply.writeInt(1);
                        // The flag tells writeToParcel that the object is a return value, which a
                        // Parcelable may use to release resources it will not need again.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getVersionInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    VersionInfo _result = getVersionInfo();
                    reply.writeNoException();
                    // Same null-marker layout as getCurrentUser5, here for VersionInfo.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getCookies: {
                    data.enforceInterface(DESCRIPTOR);
                    Map _result = getCookies();
                    reply.writeNoException();
                    // writeMap writes the entry count and then each key and value; Proxy must read
                    // it with a matching map reader.
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_getMapUid: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getMapUid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUserPassword: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUserPassword();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAppName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAppName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAppVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAppVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAppBuild: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getAppBuild();
                    reply.writeNoException();
                    // Plain int, read back with readInt and no marker.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getDownloadUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    // The single path argument written by Proxy.getDownloadUrl.
                    String _arg0 = data.readString();
                    String _result = getDownloadUrl(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_postUpdateAppEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    postUpdateAppEvent();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_restartMainProgressWebService: {
                    data.enforceInterface(DESCRIPTOR);
                    restartMainProgressWebService();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doWebFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    doWebFinish();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAction: {
                    data.enforceInterface(DESCRIPTOR);
                    // Nothing is written after the header, matching Proxy.getAction, which reads
                    // only the exception.
                    getAction();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getExtraToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getExtraToken();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Codes outside this table go to Binder.onTransact, which handles the system codes and
            // returns false for the rest so the caller sees the transaction as unhandled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Calling side: each method obtains two pooled parcels, writes the token and any
         * arguments, makes a blocking transaction, reads the exception header and then the result,
         * and recycles both parcels in finally.
         */
        private static class Proxy implements IApplication {
            /**
             * Binder of the other process; every call of this Proxy goes through it.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this, so callers can compare or link to
                // death on the real endpoint.
                return mRemote;
            }

            @Override
            public String getLastUid() throws RemoteException {
                // Parcels come from a shared pool and must be recycled exactly once, which the
                // finally block guarantees even when transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make a two-way call: the calling thread waits until the other
                    // process has run getLastUid and filled the reply.
                    mRemote.transact(TRANSACTION_getLastUid, _data, _reply, 0);
                    // Rethrows in this process any exception the remote side wrote into the reply;
                    // it must run before readString because the header comes first.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Returned only after both parcels are recycled; the String was already copied out
                // of the reply.
                return _result;
            }

            @Override
            public String getAccessToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAccessToken, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getLanguage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getLanguage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void logout() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No result is read, but the call still blocks until logout has run remotely,
                    // so the caller knows it completed.
                    mRemote.transact(TRANSACTION_logout, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getAppkey() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAppkey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAvatar(String uid, String orgId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // uid then orgId; swapping these two writes would make the remote side read
                    // them in the wrong roles.
                    _data.writeString(uid);
                    _data.writeString(orgId);
                    mRemote.transact(TRANSACTION_getAvatar, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getOrgUserExtras5(String uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uid);
                    mRemote.transact(TRANSACTION_getOrgUserExtras5, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isMapLogin() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isMapLogin, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the 1 or 0 written by Stub; any non-zero value counts as true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public LoginInfo getCurrentUser5() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                LoginInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCurrentUser5, _data, _reply, 0);
                    _reply.readException();
                    // Reads the marker first; only 1 leads to CREATOR.createFromParcel, so a null
                    // from the remote side stays null here.
                    _result = _reply.readInt() != 0 ? LoginInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public VersionInfo getVersionInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                VersionInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getVersionInfo, _data, _reply, 0);
                    _reply.readException();
                    // Same marker handling as getCurrentUser5, returning null when the remote side
                    // had no VersionInfo.
                    _result = _reply.readInt() != 0 ? VersionInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Map getCookies() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCookies, _data, _reply, 0);
                    _reply.readException();
                    // Uses this class's class loader to rebuild any Parcelable values in the map;
                    // the caller gets a HashMap whatever Map type the remote side returned.
                    _result = _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getMapUid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getMapUid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getUserPassword() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getUserPassword, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAppName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAppName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAppVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAppVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getAppBuild() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAppBuild, _data, _reply, 0);
                    _reply.readException();
                    // Read straight back with no marker, matching Stub's plain writeInt.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getDownloadUrl(String downloadPath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The path is the only argument and is written after the token, where Stub
                    // reads it.
                    _data.writeString(downloadPath);
                    mRemote.transact(TRANSACTION_getDownloadUrl, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void postUpdateAppEvent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks until the remote side has handled the event, then only checks for an
                    // exception.
                    mRemote.transact(TRANSACTION_postUpdateAppEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void restartMainProgressWebService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_restartMainProgressWebService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void doWebFinish() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_doWebFinish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getAction() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAction, _data, _reply, 0);
                    // No result follows the header, so nothing is read beyond readException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getExtraToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getExtraToken, _data, _reply, 0);
                    _reply.readException();
                    // Like the other String results, this may be null if the remote side returned
                    // null, since writeString and readString carry null through.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
