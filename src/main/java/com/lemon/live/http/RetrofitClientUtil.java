/*
 * Holds the one Retrofit instance used to create API services, built from OkHttp with the RxJava2
 * call adapter and the Gson converter. The enum constant builds it on first use with
 * Constants.BASE_URL and no interceptors. init can be called again to rebuild it, but services
 * already created keep the Retrofit they came from.
 */
package com.lemon.live.http;

import com.lemon.live.utils.Constants;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitClientUtil {
    INSTANCE;

    /**
     * 120 000 ms, two minutes, applied separately to connect, read and write.
     */
    private static final long TIMEOUT = 120_000L;

    private Retrofit retrofit;

    RetrofitClientUtil() {
        init(Constants.BASE_URL, Collections.emptyList(), Collections.emptyList());
    }

    public void init(String baseUrl, List<Interceptor> interceptorList, List<Interceptor> networkInterceptors) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptorList) {
            // Application interceptors run once per call, while network interceptors run for each
            // network request, including redirects.
            client.addInterceptor(interceptor);
        }
        for (Interceptor interceptor : networkInterceptors) {
            client.addNetworkInterceptor(interceptor);
        }
        client = client.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    <T> T createService(Class<T> tClass) {
        return retrofit.create(tClass);
    }
}
