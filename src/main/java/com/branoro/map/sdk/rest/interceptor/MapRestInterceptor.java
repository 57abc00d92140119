package com.branoro.map.sdk.rest.interceptor;

import android.text.TextUtils;

import com.branoro.map.sdk.MapSDK;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the catalogue credentials (app key, access token, uid) as headers to each request.
 */
public class MapRestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Values are read on every request, so a changed token applies from the next call on.
        header(builder, "appKey", MapSDK.getBaseAppKey());
        header(builder, "accessToken", MapSDK.getAccessToken());
        header(builder, "uid", MapSDK.getUid());
        return chain.proceed(builder.build());
    }

    private static void header(Request.Builder builder, String name, String value) {
        // Null or empty values leave the header out, and header() replaces any value of the same
        // name.
        if (!TextUtils.isEmpty(value)) builder.header(name, value);
    }
}
