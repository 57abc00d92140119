/*
 * Answers cross-process queries through the IApplication Binder interface by reading the host
 * app's login session, tokens, locale, cookies, package label and build constants, and lets the
 * remote side trigger a logout or an app-update notice. The class keeps no state of its own. Each
 * method reads a static or singleton accessor at call time, so results follow whatever session the
 * host process holds at that moment. Calls from another process run on Binder threads, so any
 * blocking lookup here holds that thread until it finishes.
 */
package com.branoro.web.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.drarezo.hybird.CookieExtBean;
import com.drarezo.im.api.MIMClient;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.util.LocaleHelper;
import com.branoro.IApplication;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.CommonApplication;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.event.UpdateAppEvent;
import com.branoro.map.sdk.model.VersionInfo;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IApplicationImpl extends IApplication.Stub {

    @Override
    public String getLastUid() {
        return CommonApplication.getApp().getLastUid();
    }

    @Override
    public String getAccessToken() {
        return MucSdk.accessToken();
    }

    @Override
    public String getLanguage() {
        return LocaleHelper.getLanguage(CommonApplication.getAppContext());
    }

    @Override
    public void logout() {
        // Logout runs asynchronously and the Binder call returns before it ends. doFinally posts
        // LogoutEvent to this process's EventBus once the logout stream completes or fails, so
        // listeners hear of it either way.
        CommonApplication.getApp()
                .logout()
                .doFinally(() -> EventBus.getDefault().post(new LogoutEvent()))
                .subscribe();

    }

    @Override
    public String getAppkey() {
        return CommonApplication.getApp().getBaseAppKey();
    }


    @Override
    public String getAvatar(String uid, String orgId) {
        OrganizationUser data = OrgDaoFactory.getUserDao(CommonApplication.getApp()).searchUserByUid(uid, orgId);
        // A missing user yields an empty string rather than null, so the remote caller does not
        // need a null check here.
        return null != data ? data.getPhoto() : "";
    }

    @Override
    public String getOrgUserExtras5(String uid) {
        try {
            // blockingFirst holds the calling thread until the first user arrives. An error, or a
            // stream that ends without an item, throws and is turned into an empty string below.
            OrganizationUser data = Organization.getInstance(CommonApplication.getApp()).getUser5(OrgRequestHeaderBuilder.max(), uid, MIMClient.getAppKey(), null).blockingFirst();
            return null != data ? data.getExtras() : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public boolean isMapLogin() {
        // Login state is judged only by whether current user info exists.
        return MucSdk.curUserInfo() != null;
    }

    @Override
    public LoginInfo getCurrentUser5() {
        return MucSdk.getInstance().getLoginInfo();
    }

    @Override
    public VersionInfo getVersionInfo() {
        return MamSdk.appVersion();
    }

    @Override
    public Map getCookies() throws RemoteException {
        return CookieExtBean.getCookies();
    }

    @Override
    public String getMapUid() throws RemoteException {
        return MucSdk.uid();
    }

    @Override
    public String getUserPassword() {
        return MucSdk.getInstance().lastPassword();
    }


    @Override
    public String getAppName() {
        Context app = CommonApplication.getApp();
        String appName = "";

        try {
            PackageManager packageManager = app.getPackageManager();
            // The label comes from the package's own ApplicationInfo. If the package cannot be
            // found, the empty string set above is returned.
            appName = packageManager.getPackageInfo(app.getPackageName(), 0).applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appName;
    }

    @Override
    public String getAppVersion() {
        return URL.APP_VERSION;
    }

    @Override
    public int getAppBuild() {
        return URL.APP_BUILD;
    }

    @Override
    public String getDownloadUrl(String downloadPath) {
        return URL.getDownloadUrl(downloadPath);
    }

    @Override
    public void postUpdateAppEvent() {
        EventBus.getDefault().post(new UpdateAppEvent());
    }

    @Override
    public void restartMainProgressWebService() {
        // Only logs the request; nothing is restarted here.
        MLog.d("IApplicationImpl restartMainProgressWebService");
    }

    @Override
    public void doWebFinish() {
    }

    @Override
    public void getAction() throws RemoteException {
    }

    @Override
    public String getExtraToken() {
        return MucSdk.getInstance().idmToken();
    }
}
