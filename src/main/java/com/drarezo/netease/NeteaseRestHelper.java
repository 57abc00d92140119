/*
 * Builds a new Retrofit client for the translation API on every call. The client has a 30-second
 * read timeout and a network interceptor that copies each entry of TransBean.headers onto the
 * outgoing request. The map is read when a request is sent, not when the client is built, so
 * TransBean.translate fills it before calling here.
 */
package com.drarezo.netease;

import com.google.gson.GsonBuilder;
import com.drarezo.http.core.HttpClientFactory;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@Deprecated
class NeteaseRestHelper {


    static NeteaseRestClient getTransClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()

                .readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(chain -> {
                    Request original = chain.request();
                    Request.Builder requestBuilder = original.newBuilder();
                    for (String key : TransBean.headers.keySet()) {
                        String value = TransBean.headers.get(key);
                        // requireNonNull throws a NullPointerException for a null header value
                        // instead of adding the header.
                        requestBuilder.addHeader(key, Objects.requireNonNull(value));
                    }
                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                });

        // The lenient Gson, the OkHttp builder above and the base URL all go to the factory; the
        // relative path in NeteaseRestClient is appended to that URL.
        return new HttpClientFactory.Builder()
                .gson(new GsonBuilder().setLenient().create())
                .okHttpClientBuilder(builder)
                .url("https://jianwai.netease.com/")
                .build(NeteaseRestClient.class);
    }

}
