package com.drarezo.muc.api.interceptor;

import android.text.TextUtils;

import com.drarezo.muc.api.MucSdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为请求加上当前登录用户的 accessToken 请求头；未登录时原样发出
 */
public class MucRestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String accessToken = MucSdk.accessToken();
        // A null or empty token sends the request unchanged. header() replaces any accessToken
        // header the request already has.
        if (!TextUtils.isEmpty(accessToken)) {
            request = request.newBuilder()
                    .header("accessToken", accessToken)
                    .build();
        }
        return chain.proceed(request);
    }
}
