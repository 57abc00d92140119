/*
 * OkHttp interceptor that asks the application service for the current user. When a user is
 * returned, it adds that user's access token as an accessToken header before the request continues
 * down the chain.
 */
package com.drarezo.plugin;

import android.os.RemoteException;

import com.drarezo.muc.api.model.LoginInfo;
import com.branoro.IApplication;
import com.branoro.web.WebAidlManger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request rebuild;
        LoginInfo loginInfo = null;
        IApplication app = WebAidlManger.getInterface().getIApplication();
        try {
            // A RemoteException from the cross-process call is printed, and the request then
            // proceeds unchanged without the header.
            loginInfo = app.getCurrentUser5();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (null != loginInfo) {
            // addHeader appends, so any accessToken header already on the request stays next to
            // this one.
            rebuild = request.newBuilder()
                    .addHeader("accessToken", loginInfo.getAccessToken())
                    .build();
        } else {
            rebuild = request;
        }
        return chain.proceed(rebuild);
    }
}
