package com.drarezo.im.rest;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.core.ImConnect;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each REST call of the IM service with the logged-in account: its name, token and the app key.
 */
public class ImInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        MIMSdkOption option = ImConnect.getInstance().getOption();
        if (option != null) {
            // OkHttp refuses a null header value, so a missing name or token is sent empty rather
            // than left out.
            builder.header("username", option.username == null ? "" : option.username);
            builder.header("accessToken", option.accessToken == null ? "" : option.accessToken);
        }
        // Without an app key the header is left out.
        if (MIMClient.getAppKey() != null) {
            builder.header("appKey", MIMClient.getAppKey());
        }
        return chain.proceed(builder.build());
    }
}
