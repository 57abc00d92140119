/*
 * Adds access token and app key headers to each request passing through an OkHttp client.
 */
package com.branoro.rest.interceptor;

import com.branoro.IOrgContext;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs organization requests with the current user's access token and the base app key.
 */
public class OrgInterceptor implements Interceptor {

    private final IOrgContext mOrgContext;

    public OrgInterceptor(IOrgContext orgContext) {
        mOrgContext = orgContext;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Both values are read from the context on every request, so a refreshed token applies at
        // once. header replaces any earlier header of the same name, and OkHttp rejects a null
        // value.
        Request request = chain.request().newBuilder()
                .header("accessToken", mOrgContext.getAccessToken())
                .header("appKey", mOrgContext.getBaseAppKey())
                .build();
        return chain.proceed(request);
    }
}
