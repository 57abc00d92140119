/*
 * Implements the MUC login client on top of a lazily built Retrofit REST client and the MucStore
 * key-value store. Password login and automatic login both build a key-sorted, signed parameter
 * map. Both run it through one Observable chain, which validates the reply, caches it in loginInfo
 * and reports start, success and failure to the auth listeners from MucSdk. The callback variants
 * subscribe to that same chain. A separate IDM ticket refresh runs at most once per seven-hour
 * window, and logout clears the cached login, the stored login and IDM data and that window before
 * notifying listeners.
 */
package com.drarezo.muc.core;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.UnsafeOkHttpClient;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.interceptor.McLanguageInterceptor;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McFunction;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucCore;
import com.drarezo.muc.api.MucOption;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.callback.MucLoginCallback;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.drarezo.muc.api.model.IdmInfo;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.muc.api.rest.MucRestClient;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.DeviceUtils;
import com.branoro.common.sdk.util.URL;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Response;

public class MucCoreImpl implements MucCore {
    public static final String TAG = "CrcCode from AutoLogin: ";
    private Context context;
    private MucOption mucOption;
    private MucRestClient mucRestClient;
    /**
     * Holds the data from the last successful login in this instance; logout clears it and
     * getLoginInfo refills it from MucStore when it is null.
     */
    private LoginInfo loginInfo;

    /**
     * 7 * 60 * 60 * 1000 = 25,200,000 ms, which fits in int arithmetic before widening to long.
     */
    private static final long IDM_TOKEN_TIMEOUT = 7 * 60 * 60 * 1000;        //7h
    /**
     * Time the last IDM request was started; 0 means never, so the first updateIdmToken call
     * always passes the window check.
     */
    private long idmUpdateTime = 0;

    public MucCoreImpl(Context context, MucOption mucOption) {
        this.context = context;
        this.mucOption = mucOption;
    }

    /**
     * Uses the account and token password stored by an earlier login (see packAutoParams), so no
     * user input is needed.
     */
    @Override
    public Observable<Result<LoginInfo>> autoLogin() {
        //自动登录
        return login(packAutoParams());
    }

    @Override
    public Observable<Result<UploadPhotoInfo>> uploadPhoto(String token, String path) {
        // The token and the photo go out as two multipart parts; the photo part is named "file"
        // and carries the file's own name.
        File file = new File(path);
        RequestBody imageFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part photo =
                MultipartBody.Part.createFormData("file", file.getName(), imageFile);
        RequestBody t =
                RequestBody.create(MediaType.parse("multipart/form-data"), token);
        provideMucRestClient(context).uploadPhoto(t, photo);
        return provideMucRestClient(context).uploadPhoto(t, photo);
    }

    @Override
    public void autoLogin(MucLoginCallback loginCallback) {
        //自动登录
        login(packAutoParams(), loginCallback);
    }

    @Override
    public Observable<Result<LoginInfo>> pwdLogin(String account, String password) {
        // The raw account and password are saved before the request, so they stay stored even if
        // the login fails; only the account sent to the server is lowercased when ignoreCase is
        // set.
        MucStore.storeLastAccount(account);
        MucStore.storePassword(password);
        return login(packLoginParams(mucOption.ignoreCase ? account.toLowerCase() : account, password));
    }

    @Override
    public void pwdLogin(String account, String password, MucLoginCallback loginCallback) {
        MucStore.storeLastAccount(account);
        MucStore.storePassword(password);
        login(packLoginParams(mucOption.ignoreCase ? account.toLowerCase() : account, password), loginCallback);
    }

    /**
     * Subscribes the shared login chain with an observer that forwards the outcome to the
     * callback; a null callback is allowed and the outcome is then dropped, while report only logs
     * the error.
     */
    private void login(Map<String, String> params, final MucLoginCallback mucLoginCallback) {
        McObserver<Result<LoginInfo>> loginResultObserver = new McObserver<Result<LoginInfo>>(context) {
            @Override
            public void onSuccess(Result<LoginInfo> loginInfoResult) {
                if (mucLoginCallback != null) {
                    mucLoginCallback.success(loginInfoResult.getData());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (mucLoginCallback != null) {
                    mucLoginCallback.error(e);
                }
            }

            @Override
            public void report(Context context, Throwable e) {
                MLog.e(e);
            }
        };
        login(params).subscribe(loginResultObserver);
    }

    /**
     * Builds the shared login pipeline. Subscribing triggers onStartLogin on the listeners and
     * runs the HTTP call on the io scheduler. It then checks that a successful reply carries data,
     * user info, empId and access token, caches the data, and reports success or failure to the
     * listeners before McFunction. The doOnError sits above the validating maps, so transport
     * errors reach onLoginError, while RuntimeExceptions thrown by the validation pass downstream
     * without it.
     */
    private Observable<Result<LoginInfo>> login(Map<String, String> params) {
        return Observable.create((ObservableOnSubscribe<Result<LoginInfo>>) e -> {
            // execute() blocks the calling thread, which is why subscribeOn(Schedulers.io())
            // follows; a non-2xx response becomes an HttpException instead of an emitted body.
            Response<Result<LoginInfo>> loginResultResponse = provideMucRestClient(context).loginCall(params).execute();
            if (!loginResultResponse.isSuccessful()) {
                e.onError(new HttpException(loginResultResponse));
            } else {
                e.onNext(loginResultResponse.body());
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnError(throwable -> handlerListener(throwable, this::onLoginError))
                .doOnSubscribe(disposable -> handlerListener(params, this::onLoginStart))
                .map(loginInfoResult -> {
                    try {
                        // Building this log line is wrapped so that an exception from MucSdk.uid()
                        // or from the result cannot fail the login.
                        MLog.e(TAG + "action=autoLogin()" + " ;userId=" + MucSdk.uid() + " ;login result code=" + loginInfoResult.getCode());
                    } catch (Exception ex) {
                    }
                    // Only a reply marked successful is checked; a failed reply passes through
                    // unchanged and onLoginResult turns it into onLoginFail.
                    if (loginInfoResult.isSuccess()) {
                        // Each missing piece throws, turning an apparently successful login into
                        // an error instead of caching incomplete data.
                        if (loginInfoResult.getData() == null) {
                            throw new RuntimeException("getUserInfo is null");
                        }
                        if (loginInfoResult.getData().getUserInfo() == null) {
                            throw new RuntimeException("getUserInfo is null");
                        }
                        if (loginInfoResult.getData().getUserInfo().getEmpId() == null) {
                            throw new RuntimeException("empId is null");
                        }
                        if (loginInfoResult.getData().getAccessToken() == null) {
                            throw new RuntimeException("accessToken is null");
                        }
                    }
                    return loginInfoResult;
                })
                .map(loginInfoResult -> {
                    // Only successful replies overwrite the cache, so a failed login keeps the
                    // previous loginInfo.
                    if (loginInfoResult.isSuccess()) {
                        loginInfo = loginInfoResult.getData();
                    }
                    MLog.i("muc result.isSuccess():" + loginInfoResult.isSuccess());
                    return loginInfoResult;
                })
                .map(loginInfoResult -> handlerListener(loginInfoResult, this::onLoginResult))
                .concatMap(new McFunction(context));
    }

    /**
     * Tells each listener whether this is an automatic login: auto params carry passwordType "1",
     * giving true, while password params carry "0", giving false.
     */
    private MucAuthListener onLoginStart(Map<String, String> params, MucAuthListener listener) {
        try {
            listener.onStartLogin(!TextUtils.equals(params.get("passwordType"), "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listener;
    }

    /**
     * Exceptions from a listener are printed and swallowed, so the zip in handlerListener goes on
     * to the next listener.
     */
    private MucAuthListener onLoginError(Throwable throwable, MucAuthListener listener) {
        try {
            listener.onLoginFail(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listener;
    }

    /**
     * A reply the server marked unsuccessful becomes an McHttpException with its code and message,
     * which CoreAuthListener inspects to decide whether to clear stored credentials.
     */
    private MucAuthListener onLoginResult(Result<LoginInfo> loginInfoResult, MucAuthListener listener) {
        try {
            MLog.i("muc onLoginResult:" + loginInfoResult.isSuccess());
            if (loginInfoResult.isSuccess()) {
                listener.onLoginSuccess(loginInfoResult.getData());
            } else {
                listener.onLoginFail(new McHttpException(loginInfoResult.getCode(), loginInfoResult.getMsg()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listener;
    }

    /**
     * Builds the REST client once and reuses it, so later calls ignore their context argument and
     * later changes to MucOption interceptors have no effect. MucOption interceptors are added as
     * application interceptors, then MucRestInterceptor and McLanguageInterceptor are added as
     * network interceptors.
     */
    private MucRestClient provideMucRestClient(Context context) {
        if (mucRestClient == null) {
            String url = mucOption.host;
            OkHttpClient.Builder builder = UnsafeOkHttpClient.getUnsafeOkHttpClientBuilder(context);
            if (mucOption.interceptors != null) {
                for (Interceptor interceptor : mucOption.interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            builder.addNetworkInterceptor(new MucRestInterceptor())
                    .addNetworkInterceptor(new McLanguageInterceptor(context));
            mucRestClient = new HttpClientFactory.Builder().okHttpClientBuilder(builder).url(url).build(MucRestClient.class);
        }
        return mucRestClient;
    }


    /**
     * 清除登录信息
     */
    public static void clearLoginInfo() {
        MucStore.clearLoginInfo();
    }

    /**
     * Falls back to the store only when the memory cache is empty; MucStore.lastLoginInfo throws
     * MucAuthException when nothing can be read, so this can throw rather than return null.
     */
    @Override
    @Nullable
    public LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            loginInfo = MucStore.lastLoginInfo();
        }
        return loginInfo;
    }

    @Override
    public String lastAccount() {
        return MucStore.lastAccount();
    }

    /**
     * Memory and store are cleared before the listeners are notified, so a listener reading login
     * info during onLogout finds it gone.
     */
    @Override
    public void logout() {
        loginInfo = null;
        MucStore.clearLoginInfo();
        // An empty string makes lastIdmInfo return null and idmToken return an empty string.
        MucStore.storeIdmInfo("");          //清除IDM 信息
        // Resetting the window lets the next updateIdmToken fetch a ticket at once.
        idmUpdateTime = 0;
        for (MucAuthListener listener : MucSdk.getAuthListener()) {
            listener.onLogout();
        }
    }

    @Override
    @Nullable
    public UserDetail getUserInfo() {
        return MucStore.userInfo();
    }

    /**
     * Fetches details on io, passes them through the Retry transformer and delivers them on the
     * main thread; the result is stored only when a callback is given and its data is not null.
     */
    @Override
    public void getUserInfo(MucUserInfoCallback mucUserInfoCallback) {
        McObserver observer = new McObserver<Result<UserDetail>>(context) {
            @Override
            public void onSuccess(Result<UserDetail> userDetail) {
                if (mucUserInfoCallback != null && userDetail.getData() != null) {
                    MucStore.storeUserInfo(userDetail.getData());
                    mucUserInfoCallback.success(userDetail.getData());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (mucUserInfoCallback != null) {
                    mucUserInfoCallback.error(e);
                }
            }

            @Override
            public void report(Context context, Throwable e) {
            }
        };
        provideMucRestClient(context).userInfo()
                .subscribeOn(Schedulers.io())
                .compose(new com.drarezo.muc.rx.Retry<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public MucOption getOption() {
        return mucOption;
    }

    @Override
    public String lastPassword() {
        return MucStore.lassPassword();
    }

    @Override
    public Observable<Boolean> updateSignature(String signature) {
        // No scheduler is applied and nothing is sent until the caller subscribes; the stream
        // emits the server's isSuccess flag.
        Map<String, String> params = new HashMap<>(1);
        params.put("signature", signature);
        return provideMucRestClient(context).updateSignature(params).map(Result::isSuccess);
    }

    /**
     * Sends the IDM ticket request in the background and reports nothing back; callers read the
     * outcome later through idmToken.
     */
    @Override
    public void updateIdmToken() {
        if (MucSdk.canLogin()) {
            long now = System.currentTimeMillis();
            // Example: after a request at time t, a call at t + 6h sees 21,600,000 < 25,200,000
            // and does nothing, while a call at t + 7h passes.
            if (now - idmUpdateTime >= IDM_TOKEN_TIMEOUT) {
                // The time is recorded before the request, so a failed request also holds off
                // further attempts until the window ends.
                idmUpdateTime = now;
                Observable<Result<IdmInfo>> observable = provideMucRestClient(context).getIDMSingleSignOnInfo(packIdmParams());
                observable.doOnNext(idmInfoResult -> {
                        // A failed reply throws here, which skips storing and reaches onFailed,
                        // which does nothing.
                        if (idmInfoResult.isSuccess() == false) {
                            throw new McHttpException(idmInfoResult.getCode(), idmInfoResult.getMsg());
                        }
                        IdmInfo idmInfo = idmInfoResult.getData();
                        // Only a non-empty ticket is stored and set as a cookie; otherwise the
                        // earlier stored IDM info stays.
                        if (!TextUtils.isEmpty(idmInfo.getSiamtgt())) {
                            MucStore.storeIdmInfo(new Gson().toJson(idmInfo));
                            // setCookie is looked up by name and invoked with a null target, so it
                            // must be a static method taking two Strings; a reflection failure
                            // errors the stream after the info has already been stored.
                            Class c = Class.forName("com.drarezo.hybird.CookieExtBean");
                            Method m = c.getMethod("setCookie", String.class, String.class);
                            m.invoke(null, "SIAMTGT", idmInfo.getSiamtgt());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new McObserver<Result<IdmInfo>>(context) {
                        @Override
                        public void onSuccess(Result<IdmInfo> idmInfoResult) throws Exception {

                        }

                        @Override
                        public void onFailed(Throwable e) {

                        }

                        @Override
                        public void report(Context context, Throwable e) {

                        }
                    });
            }
        }
    }

    @Override
    public String idmToken() {
        IdmInfo idmInfo = MucStore.lastIdmInfo();
        // Returns an empty string, not null, when no IDM info is stored.
        return idmInfo != null ? idmInfo.getSiamtgt() : "";
    }

    /**
     * Runs consumer once per auth listener on the listener scheduler from MucOption. The endlessly
     * repeated data is zipped with the listener list, so the zip ends when the listeners run out.
     * Delivery is asynchronous and its errors are only logged, while the data is returned at once
     * so the call can sit inside map, doOnError and doOnSubscribe.
     */
    private <T> T handlerListener(T data, BiFunction<T, MucAuthListener, MucAuthListener> consumer) {
        Observable.just(data).repeat()
                .subscribeOn(MucSdk.getInstance().getOption().getListenerScheduler())
                .zipWith(MucSdk.getAuthListener(), consumer)
                .doOnError(MLog::e)
                .subscribe();
        return data;
    }

    /**
     * @return 获取idm 票据参数
     */
    private Map<String, String> packIdmParams() {
        // The TreeMap keeps keys sorted, which gives MucSign a stable order to sign.
        Map<String, String> params = new TreeMap<>(String::compareTo);
        params.put("account", MucStore.lastAccount());
        // This is the decrypted stored password, not the token password that auto login sends.
        params.put("password", MucStore.lassPassword());
        params.put("appKey", mucOption.appKey);
        // The signature covers only the entries above; "sign" is added afterwards, so it is not
        // part of its own input.
        String sign = MucSign.sign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * @return 封装自动登录参数
     */
    private Map<String, String> packAutoParams() {
        // Same fields and sorting as packLoginParams, differing only in password, passwordType and
        // encrypt.
        Map<String, String> params = new TreeMap<>(String::compareTo);
        params.put("account", MucStore.lastAccount());
        // With no token password stored this is null; MucSign skips null values, so the signature
        // then leaves the password out.
        params.put("password", MucStore.lastW());           //获取最好一次次登录的加密密码
        params.put("appName", DeviceUtils.getApplicationName(context));
        params.put("appKey", mucOption.appKey);
        params.put("appVersion", URL.APP_VERSION);
        params.put("platform", String.valueOf(2));
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("deviceId", DeviceUtils.getAndroidID(context));
        params.put("deviceName", Build.MODEL);
        params.put("passwordType", String.valueOf(1));
        params.put("encrypt", String.valueOf(false));         //自动登录的密码都是加密好的,客户端不用再加密
        params.put("createTokenPwd", String.valueOf(true));    //需要返回token密码
        String sign = MucSign.sign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 密码登录的请求参数
     */
    private Map<String, String> packLoginParams(String account, String password) {
        Map<String, String> params = new TreeMap<>((lhs, rhs) -> lhs.compareTo(rhs));
        params.put("account", account);
        // The password is DES-encrypted with appKey as the key, which matches encrypt=true below.
        String encrypt = AlgorithmUtils.DES.encryptString(mucOption.appKey, password);
        params.put("password", encrypt);
        params.put("appName", DeviceUtils.getApplicationName(context));
        params.put("appKey", mucOption.appKey);
        params.put("appVersion", URL.APP_VERSION);
        params.put("platform", String.valueOf(2));
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("deviceId", DeviceUtils.getAndroidID(context));
        params.put("deviceName", Build.MODEL);
        params.put("passwordType", String.valueOf(0));
        params.put("encrypt", String.valueOf(true));
        params.put("createTokenPwd", String.valueOf(true));    //需要返回token密码
        String sign = MucSign.sign(params);
        params.put("sign", sign);
        return params;
    }

}
