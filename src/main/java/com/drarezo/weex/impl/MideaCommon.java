/*
 * Static helpers that carry out Weex bridge requests: they open a Weex page, a PDF viewer or a
 * widget, and they build the signed-in user's profile as JSON for page script. Activities are
 * started through explicit ComponentName intents. Outcomes go back through the JSCallback, as
 * plain strings everywhere except getUserInfo, which wraps them in WXSuccessResult or
 * WXErrorResult. getUserInfo1 gathers the user from MapSDK, a local DAO and a blocking avatar
 * request, all on the calling thread. getUserInfo instead reads the IApplication obtained from
 * WebAidlManger, builds the JSON on the app pool and replies on the main thread.
 */
package com.drarezo.weex.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.MIMClient;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.weex.WXErrorResult;
import com.drarezo.weex.WXSuccessResult;
import com.branoro.IApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.model.MapUserInfo;
import com.branoro.map.sdk.rest.result.AvatarInfo;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AppUtil;
import com.branoro.web.WebAidlManger;
import com.branoro.web.impl.IModuleImpl;
import com.branoro.wrap.R;
import com.taobao.weex.bridge.JSCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MideaCommon {


    private static final int MAX_PAGE_SIZE = 500;

    /**
     * Starts WXPageActivity for extra.weexUrl, with extra.param copied into the "param" extra and
     * the title defaulting to "weex page". An empty weexUrl sends an error string to the callback
     * and starts nothing. A successful start never invokes the callback.
     */
    public static void openWeexPage(JSONObject extra, Context mcontext, JSCallback jsCallback) {

        String targetClz = extra.getString("weexUrl");
        String title = extra.getString("title");
        Map<String, Object> params = new HashMap<>();
        // Only the top-level keys of param are copied; nested values stay as fastjson objects
        // inside the map.
        if (extra.containsKey("param")) {
            JSONObject data = extra.getJSONObject("param");
            Set<String> keys = data.keySet();
            for (String key : keys) {
                params.put(key, data.get(key));
            }

        }

        if (TextUtils.isEmpty(targetClz)) {
            jsCallback.invoke("目标weex页面不能为空");
        } else {
            String scheme = Uri.parse(targetClz).getScheme();
            StringBuilder schemeUrl = new StringBuilder();
            if (!TextUtils.equals("http", scheme) && !TextUtils.equals("https", scheme) && !TextUtils.equals("file", scheme)) {
                schemeUrl.append("http:");
            }
            schemeUrl.append(targetClz);
            // The activity is named by a string and resolved in the package of the given context,
            // so renaming that class breaks this call without a compile error.
            ComponentName componentName = new ComponentName(mcontext, "com.drarezo.weex.WXPageActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.setData(Uri.parse(schemeUrl.toString()));
            // The cast relies on HashMap implementing Serializable so that the map can travel as
            // an intent extra.
            intent.putExtra("param", (Serializable) params);
            intent.putExtra("title", TextUtils.isEmpty(title) ? "weex page" : title);
            mcontext.startActivity(intent);
            MLog.d("targetClz: " + targetClz);
        }
    }

    /**
     * Does anything only while MapSDK reports a login; otherwise the callback is never invoked.
     * Any exception escaping the body is logged and answered with the localized failure string.
     * The avatar fetch below blocks the calling thread.
     */
    public static void getUserInfo1(Context mcontext, JSCallback jsCallback) {
        try {
            if (MapSDK.isLogin()) {
                MapUserInfo mapUserInfo = MapSDK.getCurrentUser();
                org.json.JSONObject infos = new org.json.JSONObject();
                infos.put("uid", mapUserInfo.getUid());
                // With org.json, putting null removes the key, so a failed token lookup leaves
                // idm_token absent rather than null.
                try {
                    infos.put("idm_token", MucSdk.accessToken());
                } catch (Exception e) {
                    infos.put("idm_token", null);
                    e.printStackTrace();
                }

                try {
                    // Cookie carries the same access token as idm_token.
                    infos.put("Cookie", MucSdk.accessToken());
                } catch (Exception e) {
                    infos.put("Cookie", null);
                    e.printStackTrace();
                }

                // The OrganizationUser is stored in mapUserInfo.arg, so the DAO is queried at most
                // once per user object.
                OrganizationUser o = null;
                if (mapUserInfo.arg == null) {
                    o = OrganizationUserDao.getInstance().queryForId(mapUserInfo.getUid(), MIMClient.getAppKey());
                    mapUserInfo.arg = o;
                } else {
                    o = (OrganizationUser) mapUserInfo.arg;
                }
                String ext = "";
                if (o != null) {
                    ext = o.getExtras();
                }
                // vendorId is pulled from the extras JSON. If parsing fails, only vendorId is
                // skipped; the raw extras string is still added as "extra".
                if (!TextUtils.isEmpty(ext)) {
                    MLog.d("extra " + ext);
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(ext);
                        infos.put("vendorId", jsonObject.optString("vendorId"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    infos.put("extra", ext);
                }
                infos.put("mail", mapUserInfo.getEmail());
                // The avatar URL is cached in ConfigBean under "sys_avatar" plus the uid. On a
                // cache miss it is fetched with blockingFirst and cached only when non-empty. Any
                // error is swallowed, so the avatar can stay an empty string.
                String avatar = ConfigBean.getInstance().get("sys_avatar" + MapSDK.getCurrentUser().getUid(), "");
                if (TextUtils.isEmpty(avatar)) {
                    try {
                        Result<AvatarInfo> result = MapSDK.provideMapRestClient(mcontext).getUserAvatar().blockingFirst();
                        AvatarInfo modules = result.getData();
                        avatar = modules.getUrl();
                        if (!TextUtils.isEmpty(avatar)) {
                            ConfigBean.getInstance().config("sys_avatar" + MapSDK.getCurrentUser().getUid(), avatar);
                        }

                    } catch (Throwable throwable) {
                    }

                }

                infos.put("avatar", avatar);
                infos.put("cn", mapUserInfo.getName());
                infos.put("gender", mapUserInfo.getSex());
                infos.put("mobile", mapUserInfo.getMobile());
                infos.put("fullDeptName", mapUserInfo.getFullDeptName());
                infos.put("departmentName", mapUserInfo.getDeptName());
                infos.put("dept", mapUserInfo.getDeptName());
                infos.put("address", mapUserInfo.getAddress());
                // employeenumber and positionName are added only when the typed extras resolve to
                // a non-null object.
                MapUserInfo.UserExtras userExtras = mapUserInfo.getExtras(MapUserInfo.UserExtras.class);
                if (userExtras != null) {
                    infos.put("employeenumber", userExtras.getEmployeeNumber());
                    infos.put("positionName", userExtras.getPositionName());
                }

                // ssoToken is included only when MapSDK has a non-empty uid.
                String sudo = MapSDK.getUid();
                if (!TextUtils.isEmpty(sudo)) {
                    infos.put("ssoToken", MapSDK.getAccessToken());
                }

                // idCard is always sent as an empty string.
                try {
                    infos.put("idCard", "");
                } catch (Exception e) {
                    infos.put("idCard", null);
                }

                // The reply is the raw JSON text, not wrapped in a result object.
                if (jsCallback != null) {
                    jsCallback.invoke(infos.toString());
                }
            }
        } catch (Exception e) {
            MLog.e(e);
            if (jsCallback != null) {
                jsCallback.invoke(mcontext.getString(R.string.tips_plugin_userinfo_fail));
            }
        }
    }

    /**
     * The interface lookup, the current user and the login flag are all read on the calling thread
     * before the stream starts. If the user is not logged in or has no user info, the filter drops
     * the single item. The stream then completes without calling onNext or onError, so the
     * callback is never invoked.
     */
    public static void getUserInfo(Context mcontext, JSCallback jsCallback) {
        try {

            IApplication iApplication = WebAidlManger.getInterface().getIApplication();
            LoginInfo loginInfo = iApplication.getCurrentUser5();

            // just() takes a value computed eagerly here, so isMapLogin runs on the caller's
            // thread regardless of subscribeOn.
            Observable.just(iApplication.isMapLogin())
                    .filter((isLogin) -> {
                        boolean currentUserIsNull = loginInfo == null || loginInfo.getUserInfo() == null;
                        return isLogin && !currentUserIsNull;
                    })
                    .map((login) -> {
                        org.json.JSONObject infos = new org.json.JSONObject();
                        infos.put("uid", loginInfo.getUserInfo().getUid());
                        // Org-user extras are looked up by employee id, not uid.
                        String ext = iApplication.getOrgUserExtras5(loginInfo.getUserInfo().getEmpId());
                        if (!TextUtils.isEmpty(ext)) {
                            MLog.d("extra " + ext);
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(ext);
                                infos.put("vendorId", jsonObject.optString("vendorId"));
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                            infos.put("extra", ext);
                        }
                        infos.put("mail", loginInfo.getUserInfo().getEmail());
                        infos.put("avatar", iApplication.getAvatar(loginInfo.getUserInfo().getUid(), iApplication.getAppkey()));
                        infos.put("cn", loginInfo.getUserInfo().getName());
                        infos.put("gender", loginInfo.getUserInfo().getGender());
                        infos.put("mobile", loginInfo.getUserInfo().getMobile());
                        infos.put("empId", loginInfo.getUserInfo().getEmpId());
                        // Department, dept id and position fields come only from the first entry
                        // of the dept list. They are absent when the list is null or empty.
                        if (loginInfo.getUserInfo().getUserDeptInfoList() != null && loginInfo.getUserInfo().getUserDeptInfoList().size() > 0) {
                            infos.put("fullDeptName", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptNamePath());
                            infos.put("departmentName", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptName());
                            infos.put("dept", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptName());
                            infos.put("deptId", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptId());
                            infos.put("positionName", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getPositionName());
                        }

                        infos.put("address", loginInfo.getUserInfo().getAddress());
                        infos.put("employeenumber", loginInfo.getUserInfo().getEmployeeNumber());

                        // ssoToken is added only when a last uid exists, and extraToken only when
                        // it is non-empty.
                        String sudo = iApplication.getLastUid();
                        if (!TextUtils.isEmpty(sudo)) {
                            infos.put("ssoToken", iApplication.getAccessToken());
                        }
                        String extraToken = iApplication.getExtraToken();
                        if (!TextUtils.isEmpty(extraToken)) {
                            infos.put("extraToken", extraToken);
                        }
                        return infos;
                    })
                    .subscribeOn(AppUtil.appPool())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((json) -> {
                                if (jsCallback != null) {

                                    jsCallback.invoke(new WXSuccessResult(json.toString()));
                                }
                            }, (throwable) -> {

                                MLog.e(throwable);
                                if (jsCallback != null) {
                                    jsCallback.invoke(new WXErrorResult(mcontext.getString(R.string.tips_plugin_userinfo_fail)));
                                }
                            }
                    );
        } catch (Exception e) {
            // This catch covers failures before subscription, such as obtaining the IApplication
            // or its current user.
            if (jsCallback != null) {
                jsCallback.invoke(new WXErrorResult(mcontext.getString(R.string.tips_plugin_userinfo_fail)));
            }
        }
    }


    /**
     * A null argument returns without calling the callback. A missing title or url sends an error
     * string. Otherwise the whole JSON text goes to PdfDisplayActivity as "pdfs_json", and the
     * callback is not called on success.
     */
    public static void showPDF(Context mcontext, JSONObject jsonObject, JSCallback jsCallback) {
        if (jsonObject == null) {
            return;
        }
        String json = jsonObject.toString();
        String title = jsonObject.getString("title");
        String url = jsonObject.getString("url");
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            jsCallback.invoke("参数不正确");
        } else {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(mcontext, "com.branoro.activity.PdfDisplayActivity");
            intent.setComponent(componentName);
            intent.putExtra("pdfs_json", json);
            mcontext.startActivity(intent);
        }

    }

    public static void showWidget(Context mcontext, JSONArray jsonArray, JSCallback jsCallback) {
        if (jsonArray == null) {
            return;
        }
        try {
            // Element 0 is the widget identifier, and it must be non-empty and known to
            // IModuleImpl. Both failures send the same message. Any exception, such as an empty
            // array, is answered with the failure string.
            String id = jsonArray.getString(0);
            if (TextUtils.isEmpty(id)) {
                jsCallback.invoke("widgetId参数不能为空");
            } else {
                if (new IModuleImpl().queryForIdentifier(id) == null) {
                    jsCallback.invoke("widgetId参数不能为空");
                } else {

                    org.json.JSONObject jsonExtra = null;
                        // Only an array of exactly two elements passes element 1 as showWidgetKey.
                        // Any other size starts the widget with a null extra.
                        if(jsonArray.size() == 2){
                            String v = jsonArray.getString(1);
                            jsonExtra = new org.json.JSONObject();
                            jsonExtra.put("showWidgetKey", v);
                        }

                    WebHelper.intent(mcontext)
                            .identifier(id)
                            .from(From.MAIN)
                            .extra(jsonExtra)
                            .start();
                    // Success is reported right after start() returns, without waiting for the
                    // widget to load.
                    jsCallback.invoke("成功");
                }
            }
        } catch (Exception e) {
            jsCallback.invoke("失败");
        }

    }
}
