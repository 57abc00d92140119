package com.branoro.rest;

import android.text.TextUtils;

import com.drarezo.muc.api.MucSdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the server who is asking: adds the logged-in user's uid as the "uid" header; requests made
 * while logged out go unchanged.
 */
public class McUidInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String uid = MucSdk.uid();
        if (!TextUtils.isEmpty(uid)) {
            request = request.newBuilder().header("uid", uid).build();
        }
        return chain.proceed(request);
    }
}
