/*
 * Static entry point to the login service. init builds one MucCoreImpl and one MucSdk, and every
 * instance method forwards to that core. A static list of MucAuthListener objects holds the
 * listeners for login success, login failure and logout, and each listener can be bound to an
 * Android Lifecycle. Static helpers read the token, app key and user ids from the current login
 * info. init must run before getInstance, getContext or any helper; before it, getInstance returns
 * null.
 */
package com.drarezo.muc.api;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.callback.MucLoginCallback;
import com.drarezo.muc.api.callback.MucPwdInvalidListener;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.muc.api.model.UserInfo;
import com.drarezo.muc.core.CoreAuthListener;
import com.drarezo.muc.core.MucCoreImpl;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MucSdk implements MucCore {
    private static MucSdk mucSdk = null;
    private static MucCore mucCore = null;
    /**
     * Shared by all callers and not synchronized; getAuthListener hands out copies of it.
     */
    private static List<MucAuthListener> mucAuthListeners = new ArrayList<>();
    private Context context;

    public static void init(Context context, MucOption option) {
        // Repeated init calls keep the first core and context, but each call registers another
        // CoreAuthListener.
        if (mucCore == null) {
            mucCore = new MucCoreImpl(context, option);
        }
        if (mucSdk == null) {
            mucSdk = new MucSdk();
            mucSdk.context = context;
        }
        regAuthCallback(new CoreAuthListener(), null);
    }

    public static MucCore getInstance() {
        return mucSdk;
    }

    @Override
    public void pwdLogin(String account, String password, MucLoginCallback callback) {
        mucCore.pwdLogin(account, password, callback);
    }

    @Override
    public Observable<Result<LoginInfo>> pwdLogin(String account, String password) {
        return mucCore.pwdLogin(account, password);
    }

    @Override
    public LoginInfo getLoginInfo() {
        return mucCore.getLoginInfo();
    }

    /**
     * Wraps invalidListener in an auth listener that reacts only to login failures that are an
     * McHttpException with error code 61018. It passes that code as a string together with the
     * exception message.
     */
    public static void regPwdInvalid(MucPwdInvalidListener invalidListener, Lifecycle lifecycle) {
        MucAuthListener mucAuthListener = new MucAuthListener() {
            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {

            }

            @Override
            public void onLoginFail(Throwable e) {
                if (invalidListener != null && e instanceof McHttpException) {
                    McHttpException httpException = (McHttpException) e;
                    if (httpException.getErrorCode() == 61018) {
                        invalidListener.onResult(String.valueOf(httpException.getErrorCode()), httpException.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onLogout() {

            }
        };
        // With a lifecycle, the listener also observes it; without one, it stays in the list until
        // it is removed.
        if (lifecycle != null) {
            lifecycle.addObserver(mucAuthListener);
        }
        mucAuthListeners.add(mucAuthListener);
    }

    public static void regAuthCallback(MucAuthListener mucAuthListener, Lifecycle lifecycle) {
        if (lifecycle != null) {
            lifecycle.addObserver(mucAuthListener);
        }
        mucAuthListeners.add(mucAuthListener);
    }

    @NonNull
    public static List<MucAuthListener> getAuthListener() {
        // Returns a copy, so callers can iterate over it while listeners are added or remove
        // themselves.
        return new ArrayList<>(mucAuthListeners);
    }

    /**
     * The registered listeners themselves, not a copy; a listener removes itself from it on destroy.
     */
    @NonNull
    public static List<MucAuthListener> authListeners() {
        return mucAuthListeners;
    }

    public static Context getContext() {
        if (mucSdk.context == null) {
            throw new RuntimeException("请先初始化SDK");
        }
        return mucSdk.context;
    }

    @Override
    public String lastAccount() {
        return mucCore.lastAccount();
    }

    @NonNull
    public static String accessToken() {
        // Any exception, including missing login info or an uninitialised SDK, yields an empty
        // string instead of being thrown.
        try {
            if (MucSdk.getInstance().getLoginInfo() != null) {
                LoginInfo loginInfo = MucSdk.getInstance().getLoginInfo();
                String token = loginInfo.getAccessToken();
                if (!TextUtils.isEmpty(token)) {
                    return token;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public void autoLogin(MucLoginCallback callback) {
        mucCore.autoLogin(callback);
    }

    @Override
    public Observable<Result<LoginInfo>> autoLogin() {
        return mucCore.autoLogin();
    }

    @Override
    public Observable<Result<UploadPhotoInfo>> uploadPhoto(String path, String fileName) {
        return mucCore.uploadPhoto(path, fileName);
    }

    @Override
    public void logout() {
        mucCore.logout();
    }

    @Override
    public void getUserInfo(MucUserInfoCallback callback) {
        mucCore.getUserInfo(callback);
    }

    @Override
    public UserDetail getUserInfo() {
        return mucCore.getUserInfo();
    }

    @Override
    public MucOption getOption() {
        return mucCore.getOption();
    }

    /**
     * These helpers do no null checks, so if the instance, the login info or its user info is null
     * they throw NullPointerException.
     */
    public static UserInfo curUserInfo() {
        return MucSdk.getInstance().getLoginInfo().getUserInfo();
    }

    public static String appKey() {
        return MucSdk.getInstance().getOption().appKey;
    }

    public static String empId() {
        return MucSdk.getInstance().getLoginInfo().getUserInfo().getEmpId();
    }

    public static String uid() {
        return MucSdk.getInstance().getLoginInfo().getUserInfo().getUid();
    }

    /**
     * Returns true only with a saved password, stored login info and a non-empty employee id; any
     * exception counts as false.
     */
    public static boolean canLogin() {
        try {
            return !TextUtils.isEmpty(mucCore.lastPassword())
                    && mucCore.getLoginInfo() != null
                    && !TextUtils.isEmpty(MucSdk.empId());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String lastPassword() {
        return mucCore.lastPassword();
    }

    @Override
    public Observable<Boolean> updateSignature(String signature) {
        return mucCore.updateSignature(signature);
    }

    @Override
    public void updateIdmToken() {
        mucCore.updateIdmToken();
    }

    @Override
    public String idmToken() {
        return mucCore.idmToken();
    }

    /**
     * Static, so it works without an instance; it goes straight to MucCoreImpl and not through the
     * stored core.
     */
    public static void clearLoginInfo() {
        MucCoreImpl.clearLoginInfo();
    }
}
