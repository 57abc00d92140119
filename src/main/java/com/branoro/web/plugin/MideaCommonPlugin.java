/*
 * Bridges web pages to native Android features as a Cordova plugin: clipboard, SMS and calls,
 * title bar and navigation, key-value storage, screen orientation, sharing, launching other apps,
 * video recording, cache handling and module package paths. The first execute call captures the
 * activity, its base context and the host's listener; each call then dispatches on the action
 * string and answers through the CallbackContext. Many branches call the host process through
 * WebAidlManger's remote interfaces. Results that arrive later come back through onActivityResult,
 * EventBus module events, or AIDL stub callbacks; the first two reply through mCallbackContext, so
 * the most recent execute call receives them, while the stubs keep the callback of the call that
 * created them.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.drarezo.base.BaseActivity;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.log.MLog;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.FileProvider7;
import com.drarezo.util.FileUtil;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.IApplication;
import com.branoro.common.sdk.util.URL;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.DialogUtil;
import com.branoro.commonui.util.PluginUtil;
import com.branoro.commonui.util.WebHelper;
import com.branoro.commonui.widget.WaterMarkDrawable;
import com.branoro.events.TitleBarEvent;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.map.sdk.util.PreferencesUtil;
import com.branoro.map.sdk.util.SystemUtil;
import com.branoro.serviceno.ServiceChatActivity;
import com.branoro.web.IModule;
import com.branoro.web.IPlugin;
import com.branoro.web.ISetting;
import com.branoro.web.WebAidlManger;
import com.branoro.web.bean.MideaCommonPluginImpl;
import com.branoro.web.cb.IAfterGetWidgets;
import com.branoro.web.cb.IOpenFileCallBack;
import com.branoro.web.cb.IShakeCallBack;
import com.branoro.web.events.OpenWebviewEvent;
import com.branoro.web.inter.ICommon;
import com.branoro.wrap.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.apache.commons.io.IOUtils;

/**
 * 通用的cordova插件，用于声明常用plugin方法
 */

public class MideaCommonPlugin extends CordovaPlugin {


    /**
     * Intent extra key read in onActivityResult for the FLAG_PATTERN request; only a true value
     * there produces the success reply "1".
     */
    public static final String EXTRA_UNLOCK = "unlock";
    /**
     * Request code whose result onActivityResult turns into the chosen module's category,
     * identifier and name.
     */
    private static final int FLAG_WIDGET = 1;
    /**
     * Set by init; execute calls init only while this is false, so the activity, context and
     * listener are captured once per plugin instance.
     */
    protected boolean isInit = false;
    /**
     * Host activity seen through the listener interface; stays null when the activity does not
     * implement it, and the first execute call then returns false.
     */
    protected MideaCommonListener listener;
    /**
     * Action recorded by init and by the shake branch; onDestroy reads it to decide whether shake
     * detection must be stopped.
     */
    protected String action;
    /**
     * Callback of the most recent execute call; onActivityResult, chooseError and both onEvent
     * handlers reply through it, so a newer call changes where a pending result goes.
     */
    protected CallbackContext mCallbackContext;
    /**
     * Set once in init and used for starting activities, inflating dialogs and orientation
     * changes.
     */
    protected Activity activity;
    /**
     * Base context of the activity, not the activity itself; the branches that start activities
     * from it add FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs.
     */
    protected Context context;

    /**
     * 必须要调用的初始化方法，避免潜在的空指针
     */

    protected void init(CallbackContext callcontext, String action) {
        // Stores the callback and action first so the caller can reply even if a later step here
        // fails.
        this.mCallbackContext = callcontext;
        this.context = cordova.getActivity().getBaseContext();
        this.action = action;
        this.activity = cordova.getActivity();
        // The listener is assigned only when the activity implements the interface; otherwise it
        // keeps its earlier value, which is null on the first call.
        if (activity instanceof MideaCommonListener) {
            this.listener = (MideaCommonListener) activity;
        }
        // Marks the shared fields ready so later execute calls skip init and only refresh
        // mCallbackContext.
        this.isInit = true;
    }

    /**
     * Module looked up by getPackageRoot or AfterGetWidget; both onEvent handlers compare event
     * module ids with it to decide whether the deferred reply belongs to this plugin.
     */
    private ModuleInfo mModuleInfo;
    /**
     * Request code for the lock pattern screen started by authPassword; its result is read in
     * onActivityResult.
     */
    private static final int FLAG_PATTERN = 101;

    /**
     * Returns true for actions it handled and false for unknown ones or a failed first-time init.
     * Every call stores its callback in mCallbackContext before the branch runs, so replies that
     * arrive later go to the newest caller.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!isInit) {
            // With no callback or no action there is nothing to reply to, so init is not run and
            // isInit stays false for a later call.
            if (callbackContext == null
                    || TextUtils.isEmpty(action)) {
                return false;
            }

            init(callbackContext, action);
            // init has already set isInit, so this check runs on the first call only.
            if (activity == null || listener == null) {
                return false;
            }
        }
        // Refreshed on every call because asynchronous results read this field rather than the
        // local parameter.
        this.mCallbackContext = callbackContext;
        if (action.equals("remoteTestToast")) {
            // getString throws JSONException when index 0 is missing, and that exception leaves
            // execute, which declares it.
            String outWord = args.getString(0);
            Toast.makeText(context, outWord, Toast.LENGTH_SHORT).show();
            callbackContext.success("接收成功!");
        } else if (action.equals("copy")) {
            if (args != null) {
                String inCopyText = args.getString(0);
                // Uses the plain-text ClipboardManager.setText; the success reply carries no
                // payload.
                ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(inCopyText);
                callbackContext.success();
            }
            return true;
        } else if (action.equals("paste")) {
            ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence clipText = copy.getText();
            // A clipboard without text yields an empty string, so the page gets a string rather
            // than null.
            String pasteText = clipText == null ? "" : clipText.toString();
            callbackContext.success(pasteText);
            return true;
        } else if (action.equals("showWidget")) {
            if (args != null) {
                try {
                    // optString returns an empty string for a missing first argument, which the
                    // isEmpty check then rejects with the same message as an unknown module.
                    String identifier = args.optString(0);
                    if (TextUtils.isEmpty(identifier)) {
                        callbackContext.error(context.getString(R.string.tips_module_id_null));
                        return true;
                    }
                    IModule module = WebAidlManger.getInterface().getIModule();
                    // Looks up the module in the host process over AIDL; null means the identifier
                    // is not registered there.
                    ModuleInfo moduleInfo = module.queryForIdentifier(identifier);
                    if (moduleInfo == null) {//校验是否存在
                        callbackContext.error(context.getString(R.string.tips_module_id_null));
                        return true;
                    }
                    // Only exactly two arguments carry a key; it is stored as the extra JSON
                    // {"showWidgetKey": key}, which the opened page can read back with getExtra.
                    // With one argument no success reply is sent.
                    if (args.length() == 2) {
                        String key = args.getString(1);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("showWidgetKey", key);
                        WebAidlManger.getInterface().getIPlugin().setExtra(jsonObject.toString());
                        callbackContext.success();
                    }
                    // Starts the module web screen by class name in a new task; identifier selects
                    // the module and From.MAIN marks where the screen was opened from.
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(context, "com.branoro.activity.ModuleWebActivity"));
                    intent.putExtra("identifier", identifier);
                    intent.putExtra("from", From.MAIN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.error("");
                }
            }
            return true;
        } else if (action.equals("sendSms")) {
            if (args != null) {
                String phoneNumber = args.optString(0);
                String sms = args.optString(1);
                // sendSms only opens the compose screen and handles its own failure with a toast,
                // so OK is sent whether or not the screen opened.
                sendSms(phoneNumber, sms);
                JSONObject o = new JSONObject();
                o.put("result", PluginResult.Status.OK);
                callbackContext.success(o);
            } else {
                callbackContext.error(context.getString(R.string.tips_plugin_send_sms_fail));
            }
            return true;
        } else if (action.equals("callPhone")) {
            if (args != null && args.length() > 0) {
                String number = args.optString(0);
                // call requests CALL_PHONE asynchronously, so OK is sent before the permission
                // prompt is answered and whether or not a call is placed.
                call(number);
                JSONObject o = new JSONObject();
                o.put("result", PluginResult.Status.OK);
                callbackContext.success(o);
            } else {
                callbackContext.error(context.getString(R.string.tips_plugin_call_phone_fail));
            }
            return true;
        } else if (action.equals("language")) {
            try {
                // Maps the host locale string by its suffix, case-sensitively: a value ending in
                // "zh" gives "cn", one ending in "VN" gives "vi"; anything else, such as "en_US",
                // falls back to "en".
                final String language = WebAidlManger.getInterface().getIApplication().getLanguage();
                JSONObject o = new JSONObject();
                if (language.endsWith("zh")) {
                    o.put("language", "cn");
                } else if (language.endsWith("ja")) {
                    o.put("language", "ja");
                } else if (language.endsWith("VN")) {
                    o.put("language", "vi");
                } else if (language.endsWith("ID")) {
                    o.put("language", "id");
                } else {
                    o.put("language", "en");
                }
                callbackContext.success(o);
            } catch (RemoteException e) {
                MLog.e(e);
            }
            return true;
        } else if (action.equals("showMenu")) {
            // The listener-backed UI actions below delegate to the host activity and do not reply
            // to the page.
            if (listener != null) {
                listener.showMenu();
            }
            return true;
        } else if (action.equals("showNav")) {

            // setFrom receives false when the title is shown and true when hidden. With no
            // listener, a sticky TitleBarEvent carries the same visibility, and sticky posting
            // lets a subscriber that registers later still receive it.
            if (listener != null) {
                listener.showTitle();
                listener.setFrom(false);
            } else {
                EventBus.getDefault().postSticky(new TitleBarEvent(true, null));
            }
            return true;
        } else if (action.equals("hideNav")) {
            if (listener != null) {
                listener.hideTitle();
                listener.setFrom(true);
            } else {
                EventBus.getDefault().postSticky(new TitleBarEvent(false, null));
            }
            return true;
        } else if (TextUtils.equals(action, "exit") || TextUtils.equals(action, "exitPreWidgetWeb")) {
            if (listener != null) {
                listener.exit();
            }
            return true;
        } else if (action.equals("goBack")) {
            if (listener != null) {
                listener.goBack();
            }
            return true;
        } else if (action.equals("logout")) {
            // Replies with an empty success even when there is no listener to perform the logout.
            if (listener != null) {
                listener.logout();
            }
            callbackContext.success("");
            return true;
        } else if (action.equals("h5logOutSucceed")) {
            // Same handling as logout, under the name used after the page itself has logged out.
            if (listener != null) {
                listener.logout();
            }
            callbackContext.success("");
            return true;
        } else if (action.equals("webview")) {
            // Reports the default display's pixel size, not the bounds of the web view; the height
            // key is webviewHeigh and pages must read it under that exact name.
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            cordova.getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

            JSONObject o = new JSONObject();
            o.put("webviewWidth", mDisplayMetrics.widthPixels);
            o.put("webviewHeigh", mDisplayMetrics.heightPixels);
            callbackContext.success(o);
            return true;
        } else if (action.equals("screen")) {
            // Same display metrics as the webview action, under the keys width and height.
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            cordova.getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            JSONObject o = new JSONObject();
            o.put("width", mDisplayMetrics.widthPixels);
            o.put("height", mDisplayMetrics.heightPixels);
            callbackContext.success(o);
        } else if (action.equals("getExtra")) {
            try {
                // getExtra2 receives the arguments as JSON text and returns the stored extra as
                // JSON text, for example {"showWidgetKey":"k"} after showWidget with key k;
                // setExtraNull clears it after the reply so it is handed out once.
                IPlugin iPlugin = WebAidlManger.getInterface().getIPlugin();
                String extra = iPlugin.getExtra2(args.toString());
                JSONObject o = new JSONObject(extra);
                callbackContext.success(o);
                iPlugin.setExtraNull();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else if (action.equals("authPassword")) {
            // Uses the lock pattern screen when it is enabled and the five-times flag is not set;
            // otherwise asks for the password in a dialog. A correct password replies "1", a wrong
            // or empty one "0", and cancelling the dialog replies "-1".
            final ISetting setting = WebAidlManger.getInterface().getISetting();
            try {
                if (setting.isLockPatternEnable() && !setting.isVerifyPwdPattern5Times()) {
                    Intent intent = new Intent().setClassName(context, "com.drarezo.start.activity.LockActivity");
                    intent.putExtra("mode", 6);
                    // The result comes back in onActivityResult under FLAG_PATTERN, where
                    // EXTRA_UNLOCK decides between "1" and "0"; a result that is not RESULT_OK
                    // replies with an empty error through chooseError.
                    cordova.startActivityForResult(this, intent, FLAG_PATTERN);
                } else {
                    View view = LayoutInflater.from(activity).inflate(R.layout.view_plugin_dialog, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(cordova.getActivity());
                    builder.setTitle(R.string.midea_plugin_auth_password);
                    builder.setView(view);
                    // Not cancelable, so the dialog closes only through its cancel or OK button.
                    builder.setCancelable(false);

                    EditText text = view.findViewById(R.id.input_password);
                    // The lambdas capture this call's callbackContext, so the answer goes to this
                    // call even if another action runs while the dialog is open.
                    builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> callbackContext.error("-1"));
                    builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        try {
                            IApplication application = WebAidlManger.getInterface().getIApplication();
                            // With no stored uid the OK button closes the dialog without any reply
                            // to the page.
                            if (TextUtils.isEmpty(application.getMapUid())) {
                                return;
                            }
                            String inPwd = text.getEditableText().toString().trim();
                            String password = application.getUserPassword();
                            // An empty entry or no stored password counts as a failed check ("0");
                            // on a match the pattern verification flag is cleared before "1" is
                            // sent.
                            if (TextUtils.isEmpty(inPwd) || TextUtils.isEmpty(password)) {
                                callbackContext.error("0");
                            } else {
                                if (inPwd.equals(password)) {
                                    setting.setVerifyPwdPattern(false);
                                    callbackContext.success("1");
                                } else {
                                    callbackContext.error("0");
                                }
                            }

                        } catch (RemoteException e) {
                            MLog.e(e);
                        }
                    });
                    builder.create().show();
                }

            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else if (action.equals("shake")) {
            // Recorded so onDestroy knows shake detection may still be running and stops it.
            this.action = action;
            try {
                // The host process calls OnFinish on this stub when shaking is detected, replying
                // to the callback captured for this call rather than to mCallbackContext.
                WebAidlManger.getInterface().getIPlugin().shakeStart(new IShakeCallBack.Stub() {
                    @Override
                    public void OnFinish() throws RemoteException {
                        callbackContext.success("");
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else if (action.equals("shakeStop")) {
            try {
                // Stops detection in the host process; any exception, remote or otherwise, replies
                // with an empty error.
                WebAidlManger.getInterface().getIPlugin().shakeStop();
                callbackContext.success("");
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error("");
            }
            return true;
        } else if (action.equals("selectWidget")) {
            // Opens the store screen without a request code, so no result comes back and the page
            // gets no reply.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activity, "com.drarezo.app.activity.AppStoreActivity"));
            cordova.getActivity().startActivity(intent);
            return true;
        } else if (action.equals("getDeviceInfo")) {
            // getDeviceInfo returns an Rx source; its value goes to callbackContext.success and an
            // error's message becomes the error reply, with "null" when no throwable is given.
            MideaCommonPluginImpl.getDeviceInfo(activity).subscribe(callbackContext::success,
                    throwable -> {
                        if (throwable != null) {
                            callbackContext.error(throwable.getMessage());
                        } else {
                            callbackContext.error("null");
                        }
                    });
            return true;
        } else if (action.equals("orientation")) {      //横竖屏切换
            if (args != null) {
                //0(弱)竖屏，强制使用竖屏状态
                //1(弱)横屏，强制使用横屏状态
                //2(弱)全局自适应，根据系统方向自动变化，或者否决竖屏
                //3(强)自适应，根据系统方向自动变化，或者否决:二者有一允许就能转，只有都否决了才不转
                int orientation = args.optInt(0);
                // Any value other than 0 to 3 changes nothing. Values 2 and 3 also write the
                // system auto-rotate setting, which on recent Android versions requires the app to
                // hold the write-settings grant or a SecurityException is thrown.
                if (orientation == 0) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation == 1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                } else if (orientation == 2) {
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                    // 自适应
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else if (orientation == 3) {
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                }
            }
            return true;
        } else if (action.equals("openSysBrowser")) {
            if (args != null) {
                // When the host package name contains the given string, storage permissions are
                // requested and the url is opened through the host's openFile behind a blocking
                // dialog; otherwise the url is handed to whatever app handles ACTION_VIEW.
                if (cordova.getActivity().getPackageName().contains("com.mideadc.dc")) {
                    Dialog dialog = DialogUtil.showDialog(cordova.getActivity());
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    String url = args.optString(0);
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RequestPermissionsCallback() {
                        @Override
                        public void onResult(Boolean granted) {
                            if (granted) {
                                try {
                                    // The dialog is dismissed from OnFinish and no success reply
                                    // is sent on this path; a remote failure or a denied
                                    // permission dismisses it and replies with an empty error.
                                    WebAidlManger.getInterface().getIPlugin().openFile(url, new IOpenFileCallBack.Stub() {
                                        @Override
                                        public void OnFinish() throws RemoteException {
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                    callbackContext.error("");
                                }
                            } else {
                                dialog.dismiss();
                                callbackContext.error("");
                            }
                        }
                    });
                } else {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(args.optString(0));
                    intent.setData(uri);
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the parsed url.
                    activity.startActivity(intent);
                }
            }
            return true;
        } else if (action.equals("showFloat")) {
            if (listener != null) {
                listener.showFloat();
            }
            return true;
        } else if (action.equals("hideFloat")) {
            if (listener != null) {
                listener.hideFloat();
            }
            return true;
        } else if (action.equals("onEvent")) {
            if (args != null) {
                // Objects with both key and value go into the map; an object with duration and no
                // such pair sets the duration. For [{"key":"a","value":"1"},{"duration":30}] the
                // listener gets {a=1} and 30; a repeated key and a later duration overwrite
                // earlier ones. No reply is sent.
                HashMap<String, String> kvInfo = new HashMap<>();
                int duration = 0;
                for (int i = 0; i < args.length(); i++) {
                    JSONObject event = args.optJSONObject(i);
                    if (event != null) {
                        if (event.has("key") && event.has("value")) {
                            kvInfo.put(event.optString("key"), event.optString("value"));
                        } else if (event.has("duration")) {
                            duration = event.optInt("duration");
                        }
                    }
                }

                if (listener != null) {
                    listener.umengEvent(kvInfo, duration);
                }
            }
            return true;
        } else if (action.equals("apk")) {
            if (args != null) {
                String packageName = args.optString(0);
                // Replies with the text "true" or "false", not a JSON boolean.
                callbackContext.success(String.valueOf(SystemUtil.isPkgInstalled(context, packageName)));
            }
            return true;
        } else if (action.equals("startApp")) {
            if (args != null) {
                String packageName = args.optString(0);
                String params = args.optString(1);
                try {
                    // Packages containing the given prefix are launched if installed, otherwise a
                    // download url built from a host prefix, the package name and params as app
                    // key is opened; a package name containing "test" switches the prefix. Other
                    // packages get the last uid and params encrypted with DES together with the
                    // stored password, delivered to a fixed activity class in the target package.
                    // Neither path replies.
                    if (packageName.indexOf("com.branoro.") != -1) {
                        String prefix = "map";
                        if (packageName.contains("test")) {
                            prefix = "appstest";
                        }
                        String url = String.format("http://%1$s.appvendor.example/map/mam/apps/download/%2$s/android?appKey=%3$s", prefix, packageName, params);
                        newVersion(packageName, url);
                    } else {
                        //把当前账号以单点登录方式传给目标应用
                        IApplication application = WebAidlManger.getInterface().getIApplication();
                        String password = application.getUserPassword();
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", application.getLastUid());
                        bundle.putString("password", AlgorithmUtils.DES.encryptString(params, password));
                        Intent intent = new Intent();
                        // setClassName targets an activity inside the other package by its class
                        // name, so that package must declare this exact activity.
                        intent.setClassName(packageName, "com.branoro.api.SsoActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }

                } catch (RemoteException e) {
                    MLog.e(e);
                }
            }
            return true;
        } else if (action.equals("showSetView")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activity, "com.drarezo.me.activity.SettingActivity"));
            cordova.getActivity().startActivity(intent);
            return true;
        } else if (action.equals("showMyView")) {

            // Accepted without any action or reply.
            return true;
        } else if (action.equals("saveH5Info")) { //存储mca信息
            try {
                if (args != null) {
                    // Stores the JSON text under a key chosen by the page in the host's
                    // preferences; getH5Info reads the value back and cleanH5Info removes it. A
                    // missing key argument becomes an empty string, which is then used as the key.
                    String mcaKey = args.optString(0);
                    String mcaJson = args.optString(1);
                    PreferencesUtil.setValue(context, mcaKey, mcaJson);
                    callbackContext.success("");
                } else {
                    callbackContext.error("");
                }
            } catch (Exception e) {
                MLog.e(e.getLocalizedMessage());
                callbackContext.error("");
            }

            return true;
        } else if (action.equals("cleanH5Info")) { //清除mca信息
            try {
                if (args != null) {
                    String mcaKey = args.optString(0);
                    // Removes only the named key; other stored page values stay.
                    PreferencesUtil.removeValue(context, mcaKey);
                    callbackContext.success("");
                } else {
                    callbackContext.error("");
                }
            } catch (Exception e) {
                MLog.e(e.getLocalizedMessage());
                callbackContext.error("");
            }
            return true;
        } else if (action.equals("getH5Info")) { //获取mca信息
            try {
                if (args != null) {
                    String mcaKey = args.optString(0);
                    // The stored value is passed straight to the success reply.
                    String mcaValue = PreferencesUtil.getValue(context, mcaKey);
                    callbackContext.success(mcaValue);
                } else {
                    callbackContext.error("");
                }
            } catch (Exception e) {
                MLog.e(e.getLocalizedMessage());
                callbackContext.error("");
            }
            return true;
        } else if (action.equals("showAppView")) {

            try {
                if (args != null) {
                    // The type selects the screen: aboutView opens the about screen, main opens
                    // the main screen only when logged in, and messageListView only looks up the
                    // module. Other types, including messageView, do nothing but still get the
                    // success reply.
                    String type = args.optString(0);
                    if (TextUtils.equals(type, "aboutView")) {

                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(context, "com.drarezo.me.activity.AboutActivity"));
                        cordova.getActivity().startActivity(intent);

                    } else if (TextUtils.equals(type, "messageView")) {
                    } else if (TextUtils.equals(type, "messageListView")) {

                        String targetId = args.optString(1);
                        IModule module = WebAidlManger.getInterface().getIModule();
                        module.queryForIdentifier(targetId);
                    } else if (TextUtils.equals(type, "main")) {
                        if (!WebAidlManger.getInterface().getIApplication().isMapLogin()) {
                            // Thrown to reach the catch below, whose error reply carries this
                            // message.
                            throw new Exception("尚未登录");
                        }
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(context, "com.branoro.activity.MainActivity"));
                        cordova.getActivity().startActivity(intent);
                    }
                    callbackContext.success("");
                } else {
                    callbackContext.error("");
                }
            } catch (Exception e) {
                MLog.e(e.getLocalizedMessage());
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("h5LoginCallBack")) {  //h5的登陆回调
            if (listener != null) {
                if (args != null) {
                    // A missing first argument becomes an empty string through optString.
                    listener.h5LoginCallBack(args.optString(0));
                } else {
                    listener.h5LoginCallBack("");
                }
            }
            // Success is sent even when there is no listener to receive the login result.
            callbackContext.success("");
            return true;
        } else if (action.equals("statusBarColor4Android")) {
            // Expects [r, g, b, alpha] with alpha clamped to 0..1 and scaled to 0..255: [255, 255,
            // 255, 0.5] gives alpha 127, since 127.5 is truncated. All three channels above 230
            // select light status bar mode, anything else dark mode. No reply is sent.
            if (args != null && args.length() == 4) {
                double alpha = args.optDouble(3);
                if (alpha > 1) {
                    alpha = 1;
                } else if (alpha < 0) {
                    alpha = 0;
                }
                int color = Color.argb((int) (alpha * 255), args.optInt(0), args.optInt(1), args.optInt(2));
                if (cordova.getActivity() != null) {
                    // Window changes must happen on the UI thread, and Cordova does not call
                    // execute on it.
                    cordova.getActivity().runOnUiThread(() -> {
                        StatusBarUtil.setColorForSwipeBack(MideaCommonPlugin.this.cordova.getActivity(), color);
                        if (args.optInt(0) > 230 && args.optInt(1) > 230 && args.optInt(2) > 230) {
                            StatusBarUtil.setStatusBarLightMode(MideaCommonPlugin.this.cordova.getActivity());
                        } else {
                            StatusBarUtil.setStatusBarDarkMode(MideaCommonPlugin.this.cordova.getActivity());
                        }
                    });
                }
            }
            return true;
        } else if (action.equals("toggleInput")) {
            // The three keyboard actions act on the host activity and send no reply.
            KeyboardUtils.toggleSoftInput(cordova.getActivity());
            return true;
        } else if (action.equals("showInput")) {
            KeyboardUtils.showSoftInput(cordova.getActivity());
            return true;
        } else if (action.equals("hideInput")) {
            KeyboardUtils.hideSoftInput(cordova.getActivity());
            return true;
        } else if (action.equals("getMessageUnread")) {
            // Accepted with no reply.
            return true;
        } else if (action.equals("getBase64s")) {

            // Each argument is a file path or content Uri, read fully and encoded; the reply is
            // {"base64": [...]} in argument order, and any read failure fails the whole call with
            // the IOException message.
            if (args != null) {
                JSONObject o = new JSONObject();
                try {
                    o.put("base64", getBase64s(args));
                    callbackContext.success(o);
                } catch (IOException e) {
                    callbackContext.error(e.getMessage());
                    e.printStackTrace();
                }
            }
            return true;
        } else if (action.equals("getSign")) {
            if (args != null) {
                String iv = args.optString(0);
                // The iv is wrapped in braces after a fixed salt, hashed with MD5 and replied in
                // lower case; a missing or empty iv falls through to the error object
                // {result:false, msg:"参数错误"}.
                if (!TextUtils.isEmpty(iv)) {
                    String t = "SIGN_SALT_PLACEHOLDER{"
                            + iv
                            + "}";
                    String ivbyte52Md5 = AlgorithmUtils.MD5.getMd5(t);
                    ivbyte52Md5 = ivbyte52Md5.toLowerCase();
                    callbackContext.success(ivbyte52Md5);
                    return false;
                }
            }

            try {
                JSONObject o = new JSONObject();
                o.put("result", false);
                o.put("msg", "参数错误");
                callbackContext.error(o);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equals("openMimeType")) {
            if (args != null) {
                try {
                    new ArrayList<>(args.length());
                    // Only the url field of the first argument object is used.
                    if (args.length() > 0) {
                        openMimeType(args.getJSONObject(0).optString("url"));
                    }
                } catch (Exception e) {
                    // The error reply puts the exception object itself in the msg field.
                    MLog.e(e);
                    JSONObject o = new JSONObject();
                    o.put("result", false);
                    o.put("msg", e);
                    callbackContext.error(o);
                }
            }
        } else if (action.equals("gotoSystemSetting")) {
            // Matches case-insensitively by upper-casing the input, so "wifi" and "WiFi" both open
            // Wi-Fi settings and CellularNetWork opens data roaming settings. An unknown type
            // starts nothing, an empty type reaches the final return false, and no branch here
            // replies.
            String type = args.optString(0);
            if (!TextUtils.isEmpty(type)) {
                type = type.toUpperCase();
                Intent intent = null;
                if (type.equals("WIFI".toUpperCase())) {//wifi设置界面
                    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                } else if (type.equals("CellularNetWork".toUpperCase())) {
                    intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                } else if (type.equals("GPS")) {
                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                } else if (type.equals("Development".toUpperCase())) {
                    intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                }
                if (intent != null) {
                    activity.startActivity(intent);
                }
                return true;
            }
        } else if ("openServiceNo".equals(action)) {
            // A missing sid becomes 0; onActivityResult replies only when the chat screen returns
            // a msg extra, and that reply is an error.
            int sid = args.optInt(0);
            Intent intent = new Intent(context, ServiceChatActivity.class);
            intent.putExtra("sid", sid);
            cordova.startActivityForResult(this, intent, REQUEST_SERVICE_NO);
            return true;
        } else if (action.equals("openUrl")) {
            // The callback is kept in a static field so that openUrlResult, run by any plugin
            // instance, can answer it; a later openUrl replaces one that is still waiting.
            openUrlCallbackContext = callbackContext;
            String url = args.optString(0);
            JSONObject config = args.optJSONObject(1);
            if (config == null) {
                config = new JSONObject();
            }
            // Config defaults are title 1, which shows the title bar, and shareRange 2; a title of
            // 0 selects From.WEB_NO_TITLE.
            int hasTitle = config.optInt("title", 1);
            int shareRange = config.optInt("shareRange", 2);
            String mtitle = config.optString("mtitle", "这里是标题");
            WebHelper.Builder builder = WebHelper.intent(context).url(url);
            if (hasTitle == 0) {
                builder.from(From.WEB_NO_TITLE);
            } else {
                builder.from(From.WEB);
            }
            // The placeholder is the optString default, so only a title the page supplies and that
            // differs from it is passed on as the share title.
            if (!"这里是标题".equals(mtitle)) {
                builder.sharePageTitle(mtitle);
            }
            builder.shareRange(shareRange);
            builder.start();
            return true;
        } else if (action.equals("openUrlResult")) {
            try {
                // Replies to the calling page, then hands the first argument object to the waiting
                // openUrl caller, or an empty error to it when there are no arguments, and clears
                // the static callback.
                callbackContext.success();
                if (args != null && args.length() > 0) {
                    if (openUrlCallbackContext != null) {
                        openUrlCallbackContext.success(args.optJSONObject(0));
                    }
                    callbackContext.success();
                } else {
                    if (openUrlCallbackContext != null) {
                        openUrlCallbackContext.error("");
                    }
                    callbackContext.error("");
                }
                openUrlCallbackContext = null;
            } catch (Exception e) {
                MLog.e(e);
            } finally {
                // Runs in finally, so the host activity exits whether or not the replies
                // succeeded.
                MideaCommonListener commonListener = (MideaCommonListener) cordova.getActivity();
                if (commonListener != null) {
                    commonListener.exit();
                }
            }
            return true;
        } else if (action.equals("showShare")) {
            try {
                // showShare catches its own exceptions and replies with errors itself; this catch
                // covers only what escapes it.
                showShare(args, callbackContext);
                callbackContext.success("");
            } catch (Exception e) {
                callbackContext.error("");
                ToastUtils.showShort(cordova.getActivity(), "分享出错" + e.getMessage());
                MLog.e(e);
            }
        } else if (action.equals("setBounces")) {
            // Accepted with an immediate success and no other effect.
            callbackContext.success();
            return true;
        } else if (action.equals("statusBarColor")) {
            // Accepted with an immediate success and no other effect.
            callbackContext.success();
            return true;
        } else if (action.equals("saveToGallery")) {
            // Replies success once PluginUtil reports completion; this callback has no failure
            // path.
            PluginUtil.getInstance(context).saveImageToGallery(context, args.getString(0), new PluginUtil.SaveGalleryCallback() {
                @Override
                public void onResult() {
                    callbackContext.success();
                }
            });
            return true;
        } else if (action.equals("videoRecord")) {
            //视频录制
            final int timeLimit = args.optInt(0);
            // A missing limit argument gives 0, which is still passed to the camera screen; only a
            // negative value leaves the extra out. The recorded result returns in onActivityResult
            // under REQUEST_RECORD.
            RxPermissionsUtils.request(cordova.getActivity(), Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO).subscribe(b -> {
                Intent i = new Intent().setClassName(cordova.getActivity(),
                        "com.branoro.videorecord.record.CameraActivity");
                if (timeLimit >= 0) {
                    i.putExtra("record_time_limit", timeLimit);
                }
                cordova.startActivityForResult(MideaCommonPlugin.this, i, REQUEST_RECORD);
            });
            return true;
        } else if (TextUtils.equals(action, "uploadUserActionData")) {
            try {
                // Forwards the first argument as text to the host over AIDL; any failure replies
                // with a fixed error message.
                WebAidlManger.getInterface().getIMop().h5ExtraAction(args.optString(0));
                callbackContext.success();
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("report h5action error");
            }
            return true;
        } else if (action.equals("launchExternalAPP")) {
            String packageName = args.optString(0);
            // An empty package name is answered here, so doStartApplicationWithPackageName is
            // reached with a name.
            if (TextUtils.isEmpty(packageName)) {
                callbackContext.error("请传递包名");
            } else {
                doStartApplicationWithPackageName(callbackContext, packageName);
            }
            return true;
        } else if (action.equals("photoBrowser")) {

            JSONArray picUrlArray = args.optJSONArray(0);
            int pos = args.optInt(1);

            // A position greater than the count resets to 0, so 3 urls with pos 5 open at the
            // first image. A non-empty list opens the viewer without a success reply; an empty one
            // replies with an error and returns false.
            if (picUrlArray.length() > 0) {
                if (pos > picUrlArray.length()) {
                    pos = 0;
                }
                String[] urls = new String[picUrlArray.length()];
                for (int i = 0; i < picUrlArray.length(); i++) {
                    urls[i] = picUrlArray.optString(i);
                }

                Intent intent = new Intent();
                intent.setComponent(new ComponentName(activity, "com.branoro.activity.PicViewerActivity"));
                intent.putExtra("urls", urls);
                intent.putExtra("url_pos", pos);
                cordova.getActivity().startActivity(intent);
            } else {
                callbackContext.error("请传入图片");
                return false;
            }
            return true;
        } else if ("closeWaitView".equals(action)) {
            // Posts a non-sticky OpenWebviewEvent, so only subscribers registered at that moment
            // receive it; the page gets no reply.
            EventBus.getDefault().post(new OpenWebviewEvent());
        } else if ("getCacheSize".equals(action)) {
            try {
                // Replies with the total size of URL.CACHE_PATH as reported by
                // FileUtil.getAllSize, converted to a decimal string.
                Long size = FileUtil.getAllSize(URL.CACHE_PATH);
                callbackContext.success(size.toString());
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }
        } else if ("cleanCache".equals(action)) {
            try {
                // Deletes the cache directory contents and Glide's disk cache, then measures the
                // directory again before clearing Glide's memory cache, and replies with that
                // remaining size.
                FileUtil.deleteFile(URL.CACHE_PATH, false);
                GlideApp.get(context).clearDiskCache();
                Long size = FileUtil.getAllSize(URL.CACHE_PATH);
                GlideApp.get(context).clearMemory();
                callbackContext.success(size.toString());
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }
        } else if ("addWaterMark".equals(action)) {
            // Reads {waterMark, textColor, textSize}; textColor defaults to the string above and
            // textSize to 14, and a given textSize is read as an integer. A missing waterMark
            // replies with an error and returns false; a drawn mark sends no success reply.
            JSONObject jsonObject = args.getJSONObject(0);
            String waterMark = null;
            String textColor = "#1E010101";
            float textSize = 14;
            if (jsonObject.has("waterMark")) {
                waterMark = jsonObject.getString("waterMark");
            } else {
                callbackContext.error("no necessary parma: waterMark");
                return false;
            }

            if (jsonObject.has("textColor")) {
                textColor = jsonObject.getString("textColor");
            }

            if (jsonObject.has("textSize")) {
                textSize = jsonObject.getInt("textSize");
            }

            addWaterMark(waterMark, textColor, textSize);
            return true;
        } else if ("getPackageRoot".equals(action)) {
            // Registers for module refresh events so an update started below can answer later
            // through onEvent; onDestroy unregisters.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            this.mCallbackContext = callbackContext;
            String routeName = args.optString(0);
            // Replied path is the external files directory followed by /www/<routeName>/, the same
            // form onEvent and AfterGetWidget build.
            String packpath = context.getExternalFilesDir("").getAbsolutePath() + "/www/" + routeName + "/";
            final IModule module = WebAidlManger.getInterface().getIModule();
            try {
                mModuleInfo = module.queryForIdentifier(routeName);
                if (mModuleInfo == null) {
                    // With the module unknown, the widget list is fetched and the reply is
                    // deferred to AfterGetWidget.doAfter, which keeps this call's callback.
                    module.getWidgets(new AfterGetWidget(this, routeName, module, callbackContext), true);
                } else {
                    if (mModuleInfo.getWidgetType() == 0) {
                        // A module that is updatable or missing its local copy is updated and the
                        // reply comes from onEvent, which matches the module id against
                        // mModuleInfo; a current and present module gets the path at once.
                        if (mModuleInfo.isUpdatable() || !module.isExits(mModuleInfo)) {
                            module.update(mModuleInfo);
                        } else {
                            callbackContext.success(packpath);
                        }
                        return true;
                    } else {
                        // Only widget type 0 has a local package path; other types reply "不支持".
                        callbackContext.error("不支持");
                    }
                }
            } catch (RemoteException e) {
                // A remote failure is only logged and the page gets no reply.
                e.printStackTrace();
            }
            return true;
        } else if (action.equals("onBackPressed")) {
            // Moves the user to the home screen instead of finishing the activity; no reply is
            // sent.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            cordova.getActivity().startActivity(intent);
            return true;
        } else if (action.equals("screenOrientation")) {
            // A missing value defaults to 0 and is passed unchanged to the listener before an
            // immediate success.
            int orientation = args.optInt(0, 0);
            listener.screenOrientation(orientation);
            callbackContext.success();
            return true;
        }
        // Reached by unmatched actions and by branches that do not return earlier.
        return false;
    }

    /**
     * AIDL callback run by the host after getWidgets refreshes the module list; it repeats
     * getPackageRoot's lookup for the identifier and replies through the callback of the call that
     * created it.
     */
    private class AfterGetWidget extends IAfterGetWidgets.Stub {

        private WeakReference<MideaCommonPlugin> pluginRef;
        private String identifier;
        private IModule iModule;
        private String modulePath;
        CallbackContext callback;

        public AfterGetWidget(MideaCommonPlugin plugin, String identifier,
                              IModule iModule, CallbackContext callback) {
            // The plugin is held weakly so this stub, kept by the host process, does not by itself
            // hold the plugin in memory.
            pluginRef = new WeakReference<MideaCommonPlugin>(plugin);
            this.identifier = identifier;
            this.iModule = iModule;
            this.callback = callback;
            // Built when the stub is created, in the same /www/<identifier>/ form used by
            // getPackageRoot.
            modulePath = context.getExternalFilesDir("").getAbsolutePath() + "/www/" + this.identifier + "/";
        }

        @Override
        public void doAfter() {
            try {
                // Checked before and after the remote query, since the plugin may be released
                // while the query runs.
                if (pluginRef == null || pluginRef.get() == null) {
                    return;
                }
                ModuleInfo moduleInfo = iModule.queryForIdentifier(identifier);
                if (pluginRef == null || pluginRef.get() == null) {
                    return;
                }
                // Storing the module lets the onEvent handlers answer the update started below.
                pluginRef.get().mModuleInfo = moduleInfo;
                // With no module even after the refresh, refreshModule is called with null and the
                // page gets "没权限".
                if (moduleInfo == null) {
                    //要下载、创建
                    if (iModule != null) {
                        iModule.refreshModule(moduleInfo);
                    }
                    callback.error("没权限");
                } else {
                    // Same rules as getPackageRoot: type 0 that is current and present replies
                    // with the path, one that needs an update waits for onEvent, and other types
                    // reply "不支持".
                    if (moduleInfo.getWidgetType() == 0) {
                        if (moduleInfo.isUpdatable() || !iModule.isExits(moduleInfo)) {
                            iModule.update(moduleInfo);
                        } else {
                            callback.success(modulePath);
                        }
                    } else {
                        callback.error("不支持");
                    }
                }
            } catch (Exception e) {
                // Failures, including RemoteException, are only logged, so the page gets no reply.
                MLog.e(e);
            }
        }
    }

    /**
     * Copies the share fields of the first argument object into a Bundle, with subTitle stored as
     * content, then shows the share fragment; each error path replies through callbackContext
     * itself.
     */
    private void showShare(JSONArray args, CallbackContext callbackContext) {
        try {
            Bundle bundle = new Bundle();
            JSONObject jsonObject = args.getJSONObject(0);
            bundle.putString("title", jsonObject.optString("title"));
            bundle.putString("content", jsonObject.optString("subTitle"));
            bundle.putString("action", jsonObject.optString("action"));
            bundle.putString("widgetId", jsonObject.optString("widgetId"));
            bundle.putString("widgetExtra", jsonObject.optString("widgetExtra"));
            bundle.putString("url", jsonObject.optString("url"));
            String imageUrl = jsonObject.optString("imageUrl");
            bundle.putString("imageUrl", imageUrl);
            bundle.putInt("actionType", jsonObject.optInt("actionType"));
            bundle.putInt("shareRange", jsonObject.optInt("shareRange"));
            bundle.putString("sharePageTitle", jsonObject.optString("sharePageTitle"));
            bundle.putString("sid", jsonObject.optString("sid"));
            // actionType 5 is an image share: an empty imageUrl is rejected, and a value without
            // "http" is measured with base64ImageSize and rejected above 300 * 1024 = 307200
            // bytes.
            if (jsonObject.optInt("actionType") == 5) {
                // 限制分享图片
                if (TextUtils.isEmpty(imageUrl)) {
                    callbackContext.error("图片地址不对");
                    return;
                }
                if (!imageUrl.contains("http")) {//本地图片，且小于300kb
                    if (base64ImageSize(imageUrl) > 300 * 1024) {
                        callbackContext.error("图片大小不能超过300KB");
                        return;
                    }
                }
            }
            // Loading the fragment by name leaves no compile-time reference to it here; a missing
            // class, constructor or show method lands in the generic catch and replies with the
            // exception message.
            Class<?> magicClass = Class.forName("com.branoro.fragment"
                    + ".MCShareFragment");
            Constructor<?> con = magicClass.getConstructor();
            Fragment fragment = (Fragment) con.newInstance();
            fragment.setArguments(bundle);
            Method show = magicClass.getMethod("show", FragmentManager.class);

            // The cast requires the host to be a FragmentActivity; otherwise the
            // ClassCastException reaches the generic catch.
            show.invoke(fragment, ((FragmentActivity) cordova.getActivity()).getSupportFragmentManager());
        } catch (JSONException e) {
            ToastUtils.showShort(cordova.getActivity(), "参数格式有误");
            callbackContext.error("参数格式有误");
            e.printStackTrace();
        } catch (Exception e) {
            callbackContext.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Launches the package through runApp when it is installed, otherwise shows a toast and opens
     * the download url with whatever handles ACTION_VIEW; an empty package name does nothing.
     */
    private void newVersion(String packageName, String url) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (checkPackage(packageName)) {
            //如果存在apk，则打开包
            runApp(packageName);
        } else {
            Toast.makeText(cordova.getActivity(), "正在准备下载..", Toast.LENGTH_SHORT).show();

            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            cordova.getActivity().startActivity(intent);
        }
    }

    /**
     * A package counts as present when PackageManager knows it, and GET_UNINSTALLED_PACKAGES also
     * includes packages removed with their data kept; only NameNotFoundException means absent.
     */
    public boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            cordova.getActivity().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Resolves ACTION_MAIN activities of the package, without a launcher category, and starts the
     * first one with FLAG_ACTIVITY_SINGLE_TOP.
     */
    private void runApp(String packageName) {
        try {
            PackageInfo pi = cordova.getActivity().getPackageManager().getPackageInfo(packageName, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.setPackage(pi.packageName);

            List<ResolveInfo> apps = cordova.getActivity().getPackageManager().queryIntentActivities(resolveIntent, 0);
            ResolveInfo ri = apps.iterator().next();
            if (ri != null) {
                String packageName1 = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName(packageName1, className);
                intent.setComponent(cn);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                cordova.getActivity().startActivity(intent);

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用第三方应用打开
     */
    private void openMimeType(String url) {
        // The MIME type is guessed from the percent-decoded url while the intent keeps the raw url
        // as data: "a%20b.pdf" decodes to "a b.pdf" and maps to application/pdf. An unknown
        // extension gives a null type.
        if (url == null)
            return;

        // Trimmed first so surrounding spaces affect neither the decoding nor the Uri.
        url = url.trim();

        try {
            String types = URLDecoder.decode(url, "utf-8");
            String type = getMimeType(types);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // NEW_TASK lets the viewer app start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri uri = Uri.parse(url);
            intent.setDataAndType(uri, type);
            cordova.getActivity().startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the content type up by file extension in the platform's FileNameMap; an unknown
     * extension gives null.
     */
    public static String getMimeType(String url) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(url);
        return type;
    }

    /**
     * 处理录像、服务号、手势解锁和选择组件的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Recording and service chat results are handled before the result-code check because they
        // use their own codes: 102 returns a picture only, 101 a picture, a video and its
        // duration, each file path turned into a content Uri. Other request codes need RESULT_OK,
        // and any other result replies with an empty error through chooseError.
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_RECORD) {
            if (resultCode == 102) {
                if (intent != null) {
                    String pic = intent.getStringExtra("data_picture");
                    JSONObject o = new JSONObject();
                    try {
                        // FileProvider7 turns the file path into a Uri whose text is sent to the
                        // page under picture.
                        Uri fileUri = FileProvider7.getUriForFile(context, new File(pic));
                        o.put("picture", fileUri.toString());
                        mCallbackContext.success(o);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == 101) {
                if (intent != null) {
                    String pic = intent.getStringExtra("data_picture");
                    String video = intent.getStringExtra("data_video");
                    // A missing duration extra gives 0.
                    int duration = intent.getIntExtra("data_duration", 0);
                    JSONObject o = new JSONObject();
                    try {
                        File picture = new File(pic);
                        File v = new File(video);
                        Uri fileUri = FileProvider7.getUriForFile(context, picture);
                        Uri videoUri = FileProvider7.getUriForFile(context, v);
                        o.put("picture", fileUri.toString());
                        o.put("video", videoUri.toString());
                        o.put("duration", duration);
                        mCallbackContext.success(o);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        } else if (requestCode == REQUEST_SERVICE_NO) {
            // Only a returned msg extra produces a reply, and that reply is an error.
            if (intent != null && intent.hasExtra("msg")) {
                mCallbackContext.error(intent.getStringExtra("msg"));
            }
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Replies {cname, wid, wname} from the serialized ModuleInfo; a missing widgetInfo
                // extra sends nothing, and a failure while reading it replies with an empty error.
                case FLAG_WIDGET:
                    try {
                        if (intent.hasExtra("widgetInfo")) {
                            ModuleInfo moduleInfo = (ModuleInfo) intent.getSerializableExtra("widgetInfo");
                            JSONObject data = new JSONObject();
                            data.put("cname", moduleInfo.getCategoryName());
                            data.put("wid", moduleInfo.getIdentifier());
                            data.put("wname", moduleInfo.getName());
                            if (mCallbackContext != null) {
                                mCallbackContext.success(data);
                            }
                        }
                    } catch (Exception e) {
                        MLog.e(e);
                        chooseError();
                    }
                    break;

                // Only a true unlock extra counts as success; a missing intent or extra replies
                // "0".
                case FLAG_PATTERN:
                    if (mCallbackContext != null) {
                        if (intent != null && intent.getBooleanExtra(EXTRA_UNLOCK, false)) {
                            mCallbackContext.success("1");
                        } else {
                            mCallbackContext.error("0");
                        }
                    }
                    break;
            }
        } else {
            // A cancelled or failed result for any request code handled below, including
            // FLAG_PATTERN, replies with an empty error.
            chooseError();
        }

    }

    /**
     * Guarded for the case where no execute call has stored a callback yet.
     */
    private void chooseError() {
        if (mCallbackContext != null) {
            mCallbackContext.error("");
        }
    }

    /**
     * Requires the host activity to implement ICommon, or the cast throws; an empty mark draws
     * nothing.
     */
    private void addWaterMark(String waterMark, String textColor, float textSize) {
        ICommon common = (ICommon) activity;
        if (!TextUtils.isEmpty(waterMark)) {
            WaterMarkDrawable b = new WaterMarkDrawable(waterMark, textColor, textSize, context);
            common.showWaterMark(b);
        }

    }

    /**
     * Opens an SMS compose screen for the number through a smsto Uri with the body in the sms_body
     * extra, so the user still sends the message; failures such as no SMS app show a toast instead
     * of throwing.
     */
    private void sendSms(String phoneNumber, String sms) {
        try {
            Uri uri = Uri.parse("smsto://" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", sms);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(cordova.getActivity(), "no support sms");
        }
    }

    /**
     * Places the call directly with ACTION_CALL once CALL_PHONE is granted; a denied request does
     * nothing.
     */
    private void call(final String number) {
        RxPermissionsUtils.request(context, Manifest.permission.CALL_PHONE)
                .subscribe(b -> {
                    if (b) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * Unregisters from EventBus so module events after destruction no longer reach this instance,
     * and stops shake detection when shake was the last recorded action.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (!TextUtils.isEmpty(action) && action.equals("shake")) {
            try {
                WebAidlManger.getInterface().getIPlugin().shakeStop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
    }


    /**
     * Runs on the UI thread; a BaseActivity host applies the color through its own method, any
     * other host through StatusBarUtil.
     */
    private void setStatusBarBackgroundColor(int color) {
        cordova.getActivity().runOnUiThread(() -> {
            if (MideaCommonPlugin.this.cordova.getActivity() instanceof BaseActivity) {
                ((BaseActivity) MideaCommonPlugin.this.cordova.getActivity())
                        .setStatusBarColor(color);
            } else {
                StatusBarUtil.setColorForSwipeBack(MideaCommonPlugin.this.cordova.getActivity(),
                        color);
            }
        });
    }

    /**
     * Encodes each entry in order, so index i of the result belongs to argument i.
     */
    private JSONArray getBase64s(JSONArray array) throws IOException {
        int len = array.length();
        JSONArray images = new JSONArray();
        for (int i = 0; i < len; i++) {
            String url = array.optString(i);
            String imgStr = readFile(cordova.getActivity(), url);
            images.put(imgStr);
        }
        return images;
    }

    private static String readFile(Context context,String url) throws IOException {
        // Files that FileUtil.isPrivate places in the app's own data storage are refused with
        // FileNotFoundException carrying the url, and getBase64s then fails the whole call.
        if (FileUtil.isPrivate(context, url)) {//应用自己数据目录里的文件不交给页面
            throw new FileNotFoundException(url);
        }
        File file = new File(url);
        InputStream is = null;
        byte[] imgBytes;
        // A string that is not an existing file is parsed as a Uri and read through the
        // ContentResolver, which covers content Uris.
        if (!file.exists()) {//不是本地文件路径时按Uri读取
            Uri uri = Uri.parse(url);
            is = context.getContentResolver().openInputStream(uri);
            imgBytes = IOUtils.toByteArray(is);
            is.close();

        } else {
            is = new FileInputStream(file);
            imgBytes = new byte[(int) file.length()];
            is.read(imgBytes);
            is.close();
        }
        // NO_WRAP gives one line without newline characters; for example 3 bytes become 4
        // characters.
        return Base64.encodeToString(imgBytes, Base64.NO_WRAP);
    }

    /**
     * Resolves the launcher activity of an installed package and starts it in a new task with a
     * success reply; an unknown package replies with an error telling the user to check the
     * installation.
     */
    private void doStartApplicationWithPackageName(CallbackContext callbackContext, String packageName) {
        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            callbackContext.error("找不到程序，请确认是否已安装");
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        // CATEGORY_LAUNCHER limits the query to launcher entries, unlike runApp, which queries
        // ACTION_MAIN alone.
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历,得到该应用程序的包名class 名
        List<ResolveInfo> resolveinfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // When several launcher activities resolve, the first one in the list is used.
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName1 = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName1, className);
            intent.setComponent(cn);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            callbackContext.success();
        }
    }

    /**
     * Estimates the decoded byte size of a Base64 string: it skips a fixed 22-character prefix,
     * cuts at the first '=' when that is past index 0, and returns length minus two eighths. An
     * encoded part of 400 characters gives 400 - (400 / 8) * 2 = 300; integer division makes 401
     * give 401 - 100 = 301.
     */
    public static Integer base64ImageSize(String base64Image) {
        String encodedImage = base64Image.substring(22);

        Integer indexOfEquals = encodedImage.indexOf("=");
        Integer i = encodedImage.indexOf("=");
        if (i > 0) {
            encodedImage = encodedImage.substring(0, indexOfEquals);
        }

        Integer size = encodedImage.length();
        return size - (size / 8) * 2;
    }

    /**
     * Request codes for the camera and service chat screens, both handled before the RESULT_OK
     * check in onActivityResult.
     */
    private static final int REQUEST_RECORD = 18232;
    private static final int REQUEST_SERVICE_NO = 18233;
    /**
     * Static, so any plugin instance can answer it; at most one openUrl caller waits at a time.
     */
    private static CallbackContext openUrlCallbackContext;
    /**
     * Creates RxPermissions on the UI thread and delivers the result there; request emits true
     * only when every listed permission is granted, and errors are logged without calling the
     * callback.
     */
    private void requestPermissions(String[] permissions, RequestPermissionsCallback callback) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxPermissions rxPermissions = new RxPermissions(cordova.getActivity());
                rxPermissions.request(permissions).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (callback != null) {
                            callback.onResult(aBoolean);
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

    /**
     * Receives the combined grant result from requestPermissions.
     */
    interface RequestPermissionsCallback {
        void onResult(Boolean granted);
    }

    /**
     * Completes getPackageRoot's deferred reply when the matching module reports state 3, sending
     * the same www path; other states are ignored. EventBus delivers it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        if (mModuleInfo !=null && mModuleInfo.getIdentifier().equals(event.getModuleId())) {
            if (event.getState() == 3) {
                String packpath = context.getExternalFilesDir("").getAbsolutePath() + "/www/" + mModuleInfo.getIdentifier() + "/";
                mCallbackContext.success(packpath);
            }
        }
    }

    /**
     * A failed refresh of the same module still replies success with the path, not an error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        if (mModuleInfo !=null && mModuleInfo.getIdentifier().equals(event.getModule().getIdentifier())) {
            String packpath = context.getExternalFilesDir("").getAbsolutePath() + "/www/" + mModuleInfo.getIdentifier() + "/";
            mCallbackContext.success(packpath);
        }
    }

}
