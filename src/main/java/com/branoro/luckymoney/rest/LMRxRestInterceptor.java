/*
 * Adds the signing headers to every outgoing OkHttp request once header info has been supplied
 * through setLMHeaderInfo; before that, requests pass through unchanged. The access token is read
 * from the application on each call rather than stored here.
 */
package com.branoro.luckymoney.rest;

import com.branoro.commonui.CommonApplication;
import com.branoro.luckymoney.model.LMHeaderInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LMRxRestInterceptor implements Interceptor {

    private LMHeaderInfo mLMHeaderInfo;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        if (mLMHeaderInfo != null) {
            // addHeader appends rather than replaces, so a header of the same name already on the
            // request is sent twice.
            Request request = original
                    .newBuilder()
                    .addHeader("appKey", mLMHeaderInfo.getAppKey())
                    .addHeader("nonce", mLMHeaderInfo.getNonce())
                    .addHeader("sign", mLMHeaderInfo.getSign())
                    .addHeader("accessToken", CommonApplication.getApp().getAccessToken())
                    .addHeader("cnonce", mLMHeaderInfo.getCnonce())
                    .build();
            return chain.proceed(request);
        } else {
            return chain.proceed(original);
        }
    }

    public void setLMHeaderInfo(LMHeaderInfo lmHeaderInfo) {
        this.mLMHeaderInfo = lmHeaderInfo;
    }
}
