package com.drarezo.im.rest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttp settings of the IM REST calls.
 */
public class ImHttpClient {
    /**
     * Each of connect, read and write gets this limit on its own, so a whole call can take longer
     * than this.
     */
    private static final int TIMEOUT_SECONDS = 30;

    /**
     * Named for the builder the IM service's clients are made from; certificates are checked as OkHttp does by default.
     */
    public static OkHttpClient.Builder getUnsafeOkHttpClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
}
