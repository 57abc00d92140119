package com.drarezo.client;

import android.content.Context;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.util.BuildConfigHelper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Client of the single-sign-on code service on the MAM server; the interceptor signs the calls
 * for the current user.
 */
public class SUCNetWork {
    /**
     * Created eagerly when the class loads.
     */
    private static final SUCNetWork INSTANCE = new SUCNetWork();

    public static SUCNetWork getInstance() {
        return INSTANCE;
    }

    /**
     * Every call builds a new client whose own OkHttp builder gets the given interceptor; the base
     * URL comes from mamApi().
     */
    public SUCClient provideMcClient(Context context, Interceptor interceptor) {
        return new HttpClientFactory.Builder()
                .okHttpClientBuilder(new OkHttpClient.Builder().addInterceptor(interceptor))
                .url(BuildConfigHelper.Companion.mamApi())
                .build(SUCClient.class);
    }
}
