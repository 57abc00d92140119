/*
 * Exposes the signed-in user's profile, login and logout, a password check and a contact picker to
 * Cordova web pages, sending each action name from execute to the remote interfaces returned by
 * WebAidlManger. Every execute call overwrites mCallbackContext, so replies that come later go to
 * whichever callback arrived last: the picked contact in onActivityResult and login outcomes
 * delivered through EventBus. The plugin registers with EventBus in initialize and unregisters in
 * onDestroy, so the subscriber methods only receive events between those two calls. getUserInfo
 * builds one JSON profile from the current LoginInfo and runs both for the getUser action and
 * after a successful login event.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarezo.log.MLog;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.IApplication;
import com.branoro.events.AidlLoginFailedEvent;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IPermissionCallback;
import com.branoro.wrap.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MideaUserPlugin extends CordovaPlugin {

    /**
     * Request code given to startActivityForResult when the contact picker opens, and checked
     * again in onActivityResult before the result is read.
     */
    private final static int FLAG_CONTACT = 1;
    private final static int FLAG_DEPART = 2;

    /**
     * Callback of the most recent execute call. Synchronous replies, onActivityResult,
     * getUserInfo, getUserError and both EventBus handlers all use it, and it stays null until the
     * first execute.
     */
    private CallbackContext mCallbackContext;
    /**
     * Set only when the hosting activity implements MideaCommonListener and null otherwise, which
     * is why logout checks it before use.
     */
    protected MideaCommonListener listener;


    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // Paired with unregister in onDestroy; without this registration the @Subscribe methods
        // below would never receive LoginEvent or AidlLoginFailedEvent.
        EventBus.getDefault().register(this);
        if (cordova.getActivity() instanceof MideaCommonListener)
            this.listener = (MideaCommonListener) cordova.getActivity();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        MLog.i("CordovaPlugin exec action:" + action);
        // Stored before dispatch so that results arriving later (the picker, login events) answer
        // this call.
        mCallbackContext = callbackContext;
        if (action.equals("getUser")) {
            getUserInfo();
            return true;
        } else if (action.equals("getContact")) {
            String[] permissions = {Manifest.permission.READ_CONTACTS};
            try {
                // Permission is requested through the remote interface. The picker starts only
                // inside the callback once permission is granted; on denial only a toast is shown
                // and the callback gets no reply.
                WebAidlManger.getInterface().getIPermissions().request(permissions, new IPermissionCallback.Stub() {
                    @Override
                    public void onResult(boolean granted) throws RemoteException {
                        if (!granted) {
                            ToastUtils.showShort(cordova.getActivity(), "请开启通讯录权限");
                            return;
                        }

                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        // Making this plugin the activity-result receiver before starting the
                        // picker makes Cordova route the picker's result to onActivityResult with
                        // request code FLAG_CONTACT.
                        cordova.setActivityResultCallback(MideaUserPlugin.this);
                        cordova.startActivityForResult(MideaUserPlugin.this, intent, FLAG_CONTACT);
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                ToastUtils.showShort(cordova.getActivity(), "请开启通讯录权限");
            }
            return true;
        } else if (action.equals("mideaFinanceLogin")) {
            try {
                JSONObject jsonObject = args.getJSONObject(0);
                String userName = jsonObject.getString("userName");
                String userPw = jsonObject.getString("password");
                // Nothing is replied here; the outcome comes later as a LoginEvent or
                // AidlLoginFailedEvent, and those handlers answer through mCallbackContext.
                WebAidlManger.getInterface().getIModule().pwdLogin(userName, userPw);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else if (action.equals("isLogin")) {
            try {
                JSONObject jsonObject = new JSONObject();
                // Replies with an object such as {"isLogin": true}; if a RemoteException occurs,
                // no reply is sent.
                jsonObject.put("isLogin", WebAidlManger.getInterface().getIApplication().isMapLogin());
                mCallbackContext.success(jsonObject);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            return true;
        } else if (action.equals("savePw")) {
            try {
                JSONObject jsonObject = args.getJSONObject(0);
                String userName = jsonObject.getString("username");
                String userPw = jsonObject.getString("password");
                userPw = AlgorithmUtils.MdCipher.encryptString(userPw);
                mCallbackContext.success();
            } catch (Exception e) {
                e.printStackTrace();
                mCallbackContext.error(e.getMessage());

            }
            return true;
        } else if ("login".equals(action)) {
            try {
                // When already signed in, the call succeeds at once with a fixed message.
                // Otherwise login starts and the reply comes from the login event handlers. On
                // RemoteException the error callback carries the exception message.
                if (WebAidlManger.getInterface().getIApplication().isMapLogin()) {
                    mCallbackContext.success("用户已登录!");
                } else {
                    JSONObject jsonObject = args.getJSONObject(0);
                    String userName = jsonObject.getString("username");
                    String userPw = jsonObject.getString("password");
                    WebAidlManger.getInterface().getIModule().login(userName, userPw);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                mCallbackContext.error(e.getMessage());

            }
            return true;
        } else if (action.equals("logout")) {
            if (listener != null) {
                // Logout is handed to the host activity; the callback succeeds with an empty
                // string whether or not a listener exists.
                listener.logout();
            }
            mCallbackContext.success("");
            return true;
        } else if (TextUtils.equals(action, "verifyPassword")) {
            // optString with a "" default means a missing first argument answers "0" without
            // contacting the remote side. A RemoteException also leaves isSuccess false, so the
            // reply is "1" only for an exact match.
            String veryPassword = args.optString(0, "");
            boolean isSuccess = false;
            if (!TextUtils.isEmpty(veryPassword)) {
                IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                try {
                    isSuccess = TextUtils.equals(veryPassword, iApplication.getUserPassword());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbackContext.success(isSuccess ? "1" : "0");
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful result for the contact request is handled; cancellations and other
        // request codes send no reply.
        if (resultCode == Activity.RESULT_OK && requestCode == FLAG_CONTACT) {
            try {
                Uri contractData = intent.getData();
                String username = "";
                String userphone = "";
                // The picked contact URI yields the contact row, whose HAS_PHONE_NUMBER and _ID
                // columns getContactPhone reads. An empty cursor or any exception leaves the
                // callback unanswered; a success replies {"name": ..., "phone": ...}.
                Cursor cursor = cordova.getActivity()
                        .managedQuery(contractData, null, null, null, null);
                if (cursor.moveToFirst()) {
                    username = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    userphone = getContactPhone(cordova.getActivity(), cursor);
                    if (mCallbackContext != null) {
                        JSONObject res = new JSONObject();
                        res.put("name", username);
                        res.put("phone", userphone);
                        mCallbackContext.success(res);
                    }
                }
            } catch (Exception e) {
                MLog.e(e);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void getUserInfo() {
        try {
            IApplication iApplication = WebAidlManger.getInterface().getIApplication();
            LoginInfo currentUser = iApplication.getCurrentUser5();
            int error = 1;
            if (currentUser != null && currentUser.getUserInfo() != null) {
                error = 0;
            }
            if (iApplication.isMapLogin() && error == 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", currentUser.getUserInfo().getUid());
                // Runs when the object holds only uid. JSONObject.put replaces existing keys, so a
                // key a subclass adds here, such as "mail" or "cn", is overwritten by the standard
                // value set below.
                customUser(jsonObject);
                String extra = iApplication.getOrgUserExtras5(currentUser.getUserInfo().getEmpId());
                if (!TextUtils.isEmpty(extra)) {
                    MLog.d("extra " + extra);
                    try {
                        // vendorId is read from extra as JSON, and optString gives "" when the key
                        // is absent. If extra is not valid JSON, the error is logged, vendorId is
                        // skipped and the raw extra string is still added.
                        String vendorId = new JSONObject(extra).optString("vendorId");
                        jsonObject.put("vendorId", vendorId);
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    jsonObject.put("extra", extra);
                }
                jsonObject.put("mail", currentUser.getUserInfo().getEmail());
                jsonObject.put("avatar", iApplication.getAvatar(currentUser.getUserInfo().getUid(), iApplication.getAppkey()));
                jsonObject.put("cn", currentUser.getUserInfo().getName());
                jsonObject.put("gender", currentUser.getUserInfo().getGender());
                jsonObject.put("mobile", currentUser.getUserInfo().getMobile());
                jsonObject.put("empId", currentUser.getUserInfo().getEmpId());

                if (currentUser.getUserInfo().getUserDeptInfoList() != null
                        && currentUser.getUserInfo().getUserDeptInfoList().size() > 0) {
                    jsonObject.put("fullDeptName", currentUser.getUserInfo().getUserDeptInfoList().get(0).getDeptNamePath());
                    jsonObject.put("departmentName", currentUser.getUserInfo().getUserDeptInfoList().get(0).getDeptName());
                    jsonObject.put("dept", currentUser.getUserInfo().getUserDeptInfoList().get(0).getDeptName());
                    jsonObject.put("deptId", currentUser.getUserInfo().getUserDeptInfoList().get(0).getDeptId());
                    jsonObject.put("positionName", currentUser.getUserInfo().getUserDeptInfoList().get(0).getPositionName());
                }
                jsonObject.put("address", currentUser.getUserInfo().getAddress());
                jsonObject.put("employeenumber", currentUser.getUserInfo().getEmployeeNumber());
                if (!TextUtils.isEmpty(iApplication.getLastUid())) {
                    jsonObject.put("ssoToken", iApplication.getAccessToken());
                }
                String extraToken = iApplication.getExtraToken();
                if (!TextUtils.isEmpty(extraToken)) {
                    jsonObject.put("extraToken", extraToken);
                }
                if (mCallbackContext != null) {
                    mCallbackContext.success(jsonObject);
                }
            } else {
                getUserError();
            }
        } catch (Exception e) {
            getUserError();
        }
    }

    /**
     * Hook for subclasses to add profile fields; it does nothing here.
     */
    protected void customUser(JSONObject jsonObject) {

    }

    /**
     * Sends the tips_plugin_userinfo_fail string as the error, and does nothing if no callback has
     * been stored yet.
     */
    private void getUserError() {
        if (mCallbackContext != null) {
            mCallbackContext.error(cordova.getActivity().getString(R.string.tips_plugin_userinfo_fail));
        }
    }


    /**
     * Returns the first phone number of the picked contact, or "" when the contact has none, no
     * phone row is found or anything throws. The number is built with a leading "|" that is
     * stripped at the end, so "|5551234" becomes "5551234". The phone cursor is closed in finally
     * on every path.
     */
    private String getContactPhone(Context context, Cursor cursor) {
        String phoneResult = "";
        Cursor phone = null;
        try {
            int phoneColumn = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            if (phoneColumn > 0) {

                // The _ID of the contact row serves as the CONTACT_ID filter when querying the
                // phone data table.
                String phoneId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                // Find data table data
                phone = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = ?", new String[]{phoneId}, null);

                // only the first phone row is used
                if (phone.moveToFirst() && !phone.isAfterLast()) {
                    int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String phoneNumber = phone.getString(index);
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        phoneResult += "|" + phoneNumber;
                    }
                }
            }
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            if (phone != null && !phone.isClosed()) {
                phone.close();
            }
        }
        phoneResult = !TextUtils.isEmpty(phoneResult) ? phoneResult.substring(1) : phoneResult;
        return phoneResult;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginEvent event) {
        switch (event.getStatus()) {
            case Success:
                if (mCallbackContext != null) {
                    mCallbackContext.success("true");
                }
                getUserInfo();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlLoginFailedEvent event) {
        MLog.i("authEvent: AidlLoginFailedEvent");
        Toast.makeText(cordova.getActivity(), R.string.tips_login_fail, Toast.LENGTH_SHORT).show();
        if (mCallbackContext != null) {
            mCallbackContext.success("false");
        }
    }

}
