/*
 * Bridges JavaScript calls from a Cordova web view to native work. execute switches on the action
 * string and routes each call to one of these: the AES and RSA helpers, a private
 * SharedPreferences store, version and update queries over WebAidlManger, user-action reporting,
 * or camera screens started for a result. Synchronous actions answer their CallbackContext before
 * returning; permission prompts, the update check and started activities answer later, mostly
 * through onActivityResult and the stored mCallbackContext. The card screens leave their output in
 * files under URL.CACHE_PATH, which readFile loads and which are deleted after sending. LiveDetect
 * and WToken are short-lived EventBus subscribers that post an event and unregister on the first
 * matching event.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.RequiresPermission;
import android.text.TextUtils;

import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.branoro.IApplication;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.event.FinanceEvent;
import com.branoro.commonui.event.WTokenEvent;
import com.branoro.commonui.event.WTokenStartEvent;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.model.VersionInfo;
import com.branoro.map.sdk.rest.result.CheckUpdate;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IPermissionCallback;
import com.branoro.web.finace.utils.AESCoderUtil;
import com.branoro.web.finace.utils.RSACoderUtil;
import com.branoro.wrap.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Random;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MideaFinancePlugin extends CordovaPlugin {

    /**
     * Replaced at the start of every execute call, so onActivityResult always answers whichever
     * caller invoked execute most recently, not necessarily the one that started the screen.
     */
    private CallbackContext mCallbackContext;
    /**
     * Request codes tell onActivityResult which screen returned; the ID-card and bank screens use
     * the literals 101 and 102, so any new code must avoid those values as well as these two.
     */
    private static final int START_LIVEDETECT = 100;
    private static final int OPENPAYPAGE = 110;

    /**
     * Each branch answers callbackContext itself, either at once or later from a callback.
     * Returning false for an unrecognised action lets Cordova report it as invalid.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Stored before dispatch so that results arriving later in onActivityResult can reach a
        // caller.
        mCallbackContext = callbackContext;
        if (TextUtils.equals(action, "AESEncrypt")) {
            try {
                // optJSONObject returns null when the first argument is missing or not an object;
                // the optString call then throws, and the catch below answers with an empty error
                // string.
                JSONObject jsonObject = args.optJSONObject(0);
                String key = jsonObject.optString("key");//AES 密钥
                String iv = jsonObject.optString("iv");//AES 向量
                String data = jsonObject.optString("data");//AES 加密数据
                // Any exception thrown by AESCoderUtil is reported the same way, as error with an
                // empty message, so the page cannot tell failure causes apart.
                String encrypt = AESCoderUtil.encrypt(key, iv, data);
                callbackContext.success(encrypt);
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("");
            }
            return true;
        }
        if (TextUtils.equals(action, "AESDecrypt")) {
            try {
                JSONObject jsonObject = args.optJSONObject(0);
                String key = jsonObject.optString("key");//AES 密钥
                String iv = jsonObject.optString("iv");//AES 向量
                String data = jsonObject.optString("data");//AES 解密数据
                String decrypt = AESCoderUtil.decrypt(key, iv, data);
                callbackContext.success(decrypt);
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("");
            }
            return true;
        }
        // Only data is read from the argument; the key comes from getRSAPublicKey, so the package
        // name decides which key is used.
        if (TextUtils.equals(action, "RSAEncrypt")) {
            try {
                JSONObject jsonObject = args.optJSONObject(0);
                String data = jsonObject.optString("data");//RSA 加密数据
                String encryptByPublicKey = RSACoderUtil.encryptByPublicKey(getRSAPublicKey(), data);
                callbackContext.success(encryptByPublicKey);
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("");
            }
            return true;
        }
        if (TextUtils.equals(action, "RSADecrypt")) {
            try {
                JSONObject jsonObject = args.optJSONObject(0);
                String data = jsonObject.optString("data");//RSA 数据 解密数据
                // Uses the same package-dependent public key as RSAEncrypt.
                String decryptByPublicKey = RSACoderUtil.decryptByPublicKey(getRSAPublicKey(), data);
                callbackContext.success(decryptByPublicKey);
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("");
            }
            return true;
        }
        if (TextUtils.equals(action, "getSecurityKeyUrl")) {
            try {
                JSONObject jsonObject = args.optJSONObject(0);
                String baseUrl = jsonObject.optString("baseUrl");//基础URL
                String keygroup = jsonObject.optString("keygroup");//秘钥组
                String keyversion = jsonObject.optString("keyversion");//密钥version号

                // Group and version are picked by the same isDebugMode test as getRSAPublicKey, so
                // the group, version and key always belong to the same mode.
                String asymmkeygroup = isDebugMode() ? "10001" : "100000";
                String asymmkeyversion = isDebugMode() ? "1467264864886" : "1470624475451";
                String base64Key = getRSAPublicKey();
                // source is the current millisecond count followed by three random characters, and
                // signature is that text encrypted with the public key, so each generated URL
                // carries a fresh pair.
                String source = getRandomSource();
                String signature = RSACoderUtil.encryptByPublicKey(base64Key, source);
                StringBuffer purl = new StringBuffer();
                // A "?" is always appended after baseUrl, so baseUrl must not already carry a
                // query. Only the signature is URL-encoded. source is alphanumeric, but keygroup
                // and keyversion are appended exactly as given and must already be valid in a
                // query string.
                purl.append(baseUrl)
                        .append("?asymmkeygroup=" + asymmkeygroup)
                        .append("&asymmkeyversion=" + asymmkeyversion)
                        .append("&source=" + source)
                        .append("&signature=" + URLEncoder.encode(signature, "UTF-8"))
                        .append("&keygroup=" + keygroup)
                        .append("&keyversion=" + keyversion);
                callbackContext.success(purl.toString());
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("");
            }
            return true;
        }
        if (TextUtils.equals(action, "saveJson")) {
            try {
                // optString returns "" for a missing argument, so a call with no arguments stores
                // an empty value under the empty key.
                String key = args.optString(0);
                String value = args.optString(1);
                Context context = cordova.getActivity().getBaseContext();
                // The preference file is named after the package and is private to the app, so
                // getJson reads back exactly what saveJson wrote here.
                SharedPreferences shared = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                // apply writes to disk asynchronously, so success is reported before the write is
                // persisted; a later getJson in the same process still sees the new value.
                shared.edit().putString(key, value).apply();
                callbackContext.success();
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("");
            }
            return true;
        }

        if (TextUtils.equals(action, "getJson")) {
            try {
                String key = args.optString(0);
                Context context = cordova.getActivity().getBaseContext();
                SharedPreferences shared = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                // A key that was never saved reads back as "", which the page cannot distinguish
                // from a saved empty string.
                String value = shared.getString(key, "");
                callbackContext.success(value);
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("");
            }
            return false;
        }

        /**
         * 获取版本信息
         */

        if (TextUtils.equals(action, "getVersionInfo")) {
            try {
                IApplication application = WebAidlManger.getInterface().getIApplication();
                VersionInfo info = application.getVersionInfo();
                JSONObject json = new JSONObject();
                // curBuild and curVersion are always present; newVersion and newBuild are added
                // only when a stored VersionInfo exists and reports a newer version, so callers
                // must treat them as optional.
                json.put("curBuild", application.getAppBuild());
                json.put("curVersion", application.getAppVersion());
                if (info != null && info.hasNewVersion()) {
                    json.put("newVersion", info.getVersion());
                    json.put("newBuild", info.getBuildNo());
                }
                callbackContext.success(json);
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("");
            }
            return true;
        }

        if (TextUtils.equals(action, "getLatestAppVersion")) {
            // The check runs on the io scheduler. The filter drops null, unsuccessful or empty
            // results after answering with an empty error. As a result, onSuccess only ever sees a
            // result with non-null data, and it runs on the main thread.
            MapSDK.provideMapRestClient(cordova.getActivity()).checkUpdate()
                    .subscribeOn(Schedulers.io())
                    .filter(new Predicate<Result<CheckUpdate>>() {
                        @Override
                        public boolean test(Result<CheckUpdate> result) throws Exception {
                            boolean ok = result != null && result.isSuccess() && result.getData() != null;
                            if (!ok) {
                                // This error is sent from the io thread, because the filter runs
                                // before observeOn.
                                callbackContext.error("");
                            }
                            return ok;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MapObserver<Result<CheckUpdate>>() {
                        @Override
                        public void onSuccess(Result<CheckUpdate> result) throws Exception {
                            try {
                                IApplication application = WebAidlManger.getInterface().getIApplication();
                                VersionInfo info = result.getData().getLatestVersion();
                                JSONObject json = new JSONObject();
                                // When there is no newer version, the current app version and
                                // build are reported instead, so the page always receives both
                                // latestVersion and latestBuildNo.
                                if (info != null && info.hasNewVersion()) {
                                    json.put("latestVersion", info.getVersion());
                                    json.put("latestBuildNo", info.getBuildNo());
                                } else {
                                    json.put("latestVersion", application.getAppVersion());
                                    json.put("latestBuildNo", application.getAppBuild());
                                }
                                callbackContext.success(json);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callbackContext.error(e.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            MLog.e(throwable);
                            callbackContext.error("");
                        }

                    });
            return true;
        }

        // Both action names only post the update event through IApplication and report success at
        // once; the outcome of the update itself is never reported back.
        if (TextUtils.equals(action, "getUpdateAppTask") || TextUtils.equals(action, "updateApp")) {
            try {
                IApplication application = WebAidlManger.getInterface().getIApplication();
                application.postUpdateAppEvent();
                callbackContext.success();
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("");
            }
            return true;
        }


        /**
         * h5 用户行为上报
         */

        if (TextUtils.equals(action, "uploadUserActionData")) {
            try {
                // The first argument is forwarded as a string without parsing. Only
                // RemoteException is caught here, and it becomes a fixed error message.
                WebAidlManger.getInterface().getIMop().h5ExtraAction(args.optString(0));
                callbackContext.success();
            } catch (RemoteException e) {
                e.printStackTrace();
                callbackContext.error("report h5action error");
            }
            return true;
        }

        /**
         * 生物活体
         */
        if (TextUtils.equals(action, "bioassay")) {
            // The camera permission is requested through RxPermissions on the UI thread. When it
            // is granted, the liveness screen starts with START_LIVEDETECT, and its outcome
            // reaches the page through onActivityResult rather than here.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, new RequestPermissionsCallback() {
                @Override
                public void onResult(Boolean aBoolean) {
                    if (aBoolean) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Options reach the liveness screen as a Bundle under the
                        // "comprehensive_set" extra; selectActionsNum is passed as a string, not
                        // an int.
                        bundle.putBoolean("openSound", false);
                        bundle.putString("selectActionsNum", "1");
                        intent.putExtra("comprehensive_set", bundle);
                        intent.setComponent(new ComponentName(cordova.getActivity(), "com.livedetect.LiveDetectActivity"));
                        cordova.startActivityForResult(MideaFinancePlugin.this, intent, START_LIVEDETECT);

                    } else {
                        callbackContext.error(R.string.permission_camera_failed);
                    }
                }
            });
            return true;
        }
        /**
         * 生物活体
         */
        if (TextUtils.equals(action, "bioassayLoginPay")) {
            String[] permissions = {Manifest.permission.CAMERA};
            try {
                // Unlike bioassay, the permission is requested through the service interface from
                // WebAidlManger, using an AIDL callback stub, and more detection options are set.
                // The same request code routes the result to the shared liveness branch.
                WebAidlManger.getInterface().getIPermissions().request(permissions, new IPermissionCallback.Stub() {
                    @Override
                    public void onResult(boolean success) throws RemoteException {
                        if (success) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isRandomable", true);
                            bundle.putString("actions", "09");
                            bundle.putString("selectActionsNum", "1");
                            bundle.putString("singleActionDectTime", "5");
                            bundle.putBoolean("openSound", false);
                            intent.putExtra("comprehensive_set", bundle);
                            intent.setComponent(new ComponentName(cordova.getActivity(), "com.livedetect.LiveDetectActivity"));
                            cordova.startActivityForResult(MideaFinancePlugin.this, intent, START_LIVEDETECT);
                        } else {
                            callbackContext.error(R.string.permission_camera_failed);
                        }
                    }
                });
            } catch (RemoteException e) {
                // A RemoteException from the permission request is only logged.
                e.printStackTrace();
            }
            return true;
        }
        /**
         *跳转支付页面
         */
        if (TextUtils.equals("openPayPage", action)) {
            // With no arguments, nothing is opened and execute still returns true.
            if (args != null && args.length() > 0) {
                JSONObject object = args.optJSONObject(0);
                H5WalletInfo payInfo = new H5WalletInfo();
                payInfo.setUrl(object.optString("url"));
                payInfo.setMethod(object.optString("method"));
                try {
                    String params = object.optString("params");
                    // The params string must hold a JSON object; it is flattened to key=value
                    // pairs joined by "&". Pairs whose key or value is empty are skipped, and
                    // values are not URL-encoded.
                    if (!(payInfo.getMethod() == null || TextUtils.isEmpty(params))) {
                        StringBuilder builder = new StringBuilder();
                        JSONObject paraObject = new JSONObject(params);
                        Iterator keys = paraObject.keys();
                        while (keys.hasNext()) {
                            String pkey = (String) keys.next();
                            if (!TextUtils.isEmpty(pkey)) {
                                String pvalue = paraObject.optString(pkey);
                                if (!TextUtils.isEmpty(pvalue)) {
                                    builder.append(pkey);
                                    builder.append("=");
                                    builder.append(pvalue);
                                    builder.append("&");
                                }
                            }
                        }
                        // Drops the trailing "&". Example: params {"a":"1","b":""} gives "a=1".
                        // For POST it becomes the body params; for GET the url becomes url?a=1.
                        // Any other method leaves both unchanged.
                        String para = builder.substring(0, builder.length() - 1);
                        // The method is compared case-insensitively, so "POST" and "post" take the
                        // same branch.
                        if (TextUtils.equals(payInfo.getMethod().toLowerCase(), "post")) {
                            payInfo.setParams(para);
                        } else if (TextUtils.equals(payInfo.getMethod().toLowerCase(), "get")) {
                            payInfo.setUrl(payInfo.getUrl() + "?" + para);
                        }
                    }
                } catch (Exception e) {
                    MLog.e(e);
                } finally {
                    // In finally, so the pay page opens even when params parsing throws; in that
                    // case it opens with only the url and no params.
                    Intent intent = new Intent();
                    intent.putExtra("from", From.WEB_WALLET);
                    intent.putExtra("h5WalletInfo", payInfo);
                    intent.putExtra("url", payInfo.getUrl());
                    // The pay page is started with OPENPAYPAGE, and its reply is read from the
                    // "retrun_url" extra in onActivityResult.
                    intent.setComponent(new ComponentName(cordova.getWebActivity(), "com.branoro.activity.ModuleWebActivity"));
                    cordova.startActivityForResult(MideaFinancePlugin.this, intent, OPENPAYPAGE);
                }
            }
            return true;
        }
        if (TextUtils.equals("discernIDcard", action)) {
            // After the camera permission is granted, the ID-card screen starts with code 101. Its
            // result is then read from a cache file in onActivityResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, new RequestPermissionsCallback() {
                @Override
                public void onResult(Boolean isSuccess) {
                    if (isSuccess) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(cordova.getActivity(),
                                "com.branoro.web.finace.identification.IdCardActivity"));
                        cordova.startActivityForResult(MideaFinancePlugin.this, intent, 101);
                    } else {
                        callbackContext.error(R.string.permission_camera_failed);
                    }
                }
            });
            return true;
        }
        if (TextUtils.equals("discernBank", action)) {
            // Same flow as discernIDcard, but for the bank-card screen with code 102 and a
            // different cache file.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, new RequestPermissionsCallback() {
                @Override
                public void onResult(Boolean isSuccess) {
                    if (isSuccess) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(cordova.getActivity(),
                                "com.branoro.web.finace.identification.BankMainActivity"));
                        cordova.startActivityForResult(MideaFinancePlugin.this, intent, 102);
                    } else {
                        callbackContext.error(R.string.permission_camera_failed);
                    }
                }
            });
            return true;
        }
        if (TextUtils.equals("userLogin", action)) {
            // WToken registers with EventBus and keeps this context until a WTokenEvent arrives,
            // so the answer comes from that event, not from this call.
            new WToken(callbackContext);
            return true;
        }
        return false;
    }

    /**
     * 是否为Debug模式
     */
    private boolean isDebugMode() {
        // True when the package name contains ".test"; for example, a package ending in
        // ".app.test" switches to the test key, group and version.
        return cordova.getActivity().getPackageName().contains(".test");
    }

    /**
     * Runs the request on the UI thread because RxPermissions is built from the activity.
     * RxPermissions emits a single true only when every listed permission is granted. Errors are
     * logged and the callback is not invoked.
     */
    private void requestPermissions(final String[] permissions, final RequestPermissionsCallback callback) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxPermissions rxPermissions = new RxPermissions(cordova.getActivity());
                rxPermissions.request(permissions)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isSuccess) throws Exception {
                                if (callback != null) {
                                    callback.onResult(isSuccess);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MLog.e(throwable);
                            }
                        });
            }
        });
    }

    private String getRSAPublicKey() {
        // Returns one of two fixed, Base64-encoded public keys, chosen by isDebugMode; both RSA
        // actions and the signature in getSecurityKeyUrl use it.
        String base64Key = isDebugMode() ? "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCc3gv4N+wMpVNZDsFeAsIrFGrPL6p5HVN+8fHiB+Oq6sVT5czvwPLPTgA2VR7dFBg3ngSmlZrfoz5X9jPnblqJ2pDQEkNjqDpXLP6hpBV4zJg7dgBe4LFE92akbeKOvXaEcE2su+1tddDMxSi97oyjJapZB1st8EYorbjjnNhTWwIDAQAB" : "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCoQVGC10RGfxeIUiadDzT6+2ueqOGbbSt4pM4VJzfTxuPTFlSI+8EbB5suqIDan73pJ4fDa3gyYCx4VM5VYYKhyGlNbFEeUhPbJVeUHUAN48XF0LaC318GmiEfgIgLeuk/N3fRXCE5o3sxkXEOuhLYH1+ljV/wfvN8JR4rAZHLqwIDAQAB";
        return base64Key;
    }

    /**
     * Builds the millisecond count from currentTimeMillis followed by three characters drawn from
     * a 36-character alphabet, such as the digits followed by "k7q". Two calls in the same
     * millisecond differ only in those three characters.
     */
    private static String getRandomSource() {
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        buffer.append(System.currentTimeMillis());
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < 3; i++) {
            buffer.append(str.charAt(random.nextInt(str.length())));
        }
        return buffer.toString();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Liveness results are handled only when a context is stored. A non-OK result yields a
        // JSON error with isSuccess false and errCode 1, sent as a string, while OK passes the
        // returned intent to FinanceEvent.handleResult.
        if (requestCode == START_LIVEDETECT && mCallbackContext != null) {
            if (resultCode != Activity.RESULT_OK) {
                JSONObject result = new JSONObject();
                try {
                    result.put("isSuccess", false);
                    result.put("message", "检测失败");
                    result.put("errCode", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mCallbackContext.error(result.toString());
            } else {
                String result = FinanceEvent.handleResult(intent);
                mCallbackContext.success(result);
            }
            // Posts a FinanceEvent in both the success and failure cases; LiveDetect unregisters
            // itself on that event.
            new LiveDetect();
        } else if (requestCode == OPENPAYPAGE) {
            // Success requires RESULT_OK plus a non-empty "retrun_url" extra (spelled as given).
            // Every other combination gets the same error.
            if (resultCode != Activity.RESULT_OK) {
                mCallbackContext.error("获取失败");
            } else {
                if (intent != null) {
                    String content = intent.getStringExtra("retrun_url");
                    if (TextUtils.isEmpty(content)) {
                        mCallbackContext.error("获取失败");
                    } else {
                        mCallbackContext.success(content);
                    }
                } else {
                    mCallbackContext.error("获取失败");
                }
            }
        } else if (requestCode == 101) {
            try {
                // The ID-card screen writes its result to this fixed file name under
                // URL.CACHE_PATH.
                final File file = new File(URL.CACHE_PATH + File.separator + "EXIDCardResult");
                // The file is read on the io scheduler. If reading throws, doOnError answers with
                // an error and deletes the file, and the second consumer only logs. On success,
                // the content is sent and the file deleted, both on the io thread since there is
                // no observeOn.
                Observable.just(file)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<File, String>() {
                            @Override
                            public String apply(File file) throws Exception {
                                return readFile(file);
                            }
                        }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mCallbackContext.error("识别错误");
                        file.delete();
                    }
                })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String content) throws Exception {
                                mCallbackContext.success(content);
                                file.delete();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MLog.e(throwable);
                            }
                        });
            } catch (Exception e) {
                MLog.e(e);
                mCallbackContext.error("识别错误");
            }
        } else if (requestCode == 102) {
            try {
                // Unlike the ID-card branch, the bank-card file is read synchronously on the
                // thread delivering the activity result, then deleted after the content is sent.
                final File file = new File(URL.CACHE_PATH + File.separator + "EXBankCardInfo");
                String content = readFile(file);
                mCallbackContext.success(content);
                file.delete();
            } catch (Exception e) {
                MLog.e(e);
                mCallbackContext.error("识别错误");
            }
        }
    }

    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    @SuppressLint("MissingPermission")
    public String readFile(File file) {
        StringBuffer content = new StringBuffer();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        String str = "";
        try {
            while ((str = br.readLine()) != null) {
                content.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * Receives the single combined grant result from requestPermissions, true only if every
     * requested permission was granted.
     */
    interface RequestPermissionsCallback {
        void onResult(Boolean result);
    }

    /**
     * Registers itself and then posts a FinanceEvent. EventBus delivers that event to every
     * registered subscriber, including this instance, whose main-thread handler then unregisters
     * it, so it stays registered only until that delivery.
     */
    public static class LiveDetect {

        public LiveDetect() {
            EventBus.getDefault().register(this);
            EventBus.getDefault().post(new FinanceEvent());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(FinanceEvent event) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Stays registered with EventBus, and reachable through it, until the first WTokenEvent. Every
     * WToken created by separate userLogin calls and still waiting is answered by that same event.
     */
    public static class WToken {
        private CallbackContext callbackContext;

        public WToken(CallbackContext callbackContext) {
            EventBus.getDefault().register(this);
            this.callbackContext = callbackContext;
            // Registration happens before the post, so a WTokenEvent sent in direct response to
            // the start event is not missed.
            EventBus.getDefault().post(new WTokenStartEvent());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WTokenStartEvent event) {
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WTokenEvent event) {
            // Sends the token, then clears the reference and unregisters, so each instance answers
            // at most one WTokenEvent.
            callbackContext.success(event.getToken());
            callbackContext = null;
            EventBus.getDefault().unregister(this);
        }

    }


}
