package com.drarezo.http.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class HttpClientFactory {

    private HttpClientFactory() {

    }

    @SuppressWarnings("unused")
    public static final class Builder {

        private OkHttpClient.Builder mBuilder;
        private Gson mGson;
        private String mUrl;

        private boolean mUseCache = true;

        public Builder() {

        }

        public Builder okHttpClientBuilder(OkHttpClient.Builder builder) {
            mBuilder = builder;
            return this;
        }

        public Builder gson(Gson gson) {
            mGson = gson;
            return this;
        }

        public Builder url(@NonNull String url) {
            mUrl = url;
            return this;
        }

        public Builder useCache(boolean useCache) {
            mUseCache = useCache;
            return this;
        }

        public <T> T build(Class<T> clazz) {
            return create(mBuilder, mGson, mUrl, clazz, mUseCache);
        }

        @NonNull
        private <T> T create(@Nullable OkHttpClient.Builder builder, @Nullable Gson gson, @NonNull String url, @NonNull Class<T> clazz, boolean useCache) {
            if (useCache) {
                T cached = createFromCache(url, clazz);
                if (cached != null) {
                    return cached;
                }
            }

            if (gson == null) {
                gson = new Gson();
            }

            if (builder == null) {
                builder = new OkHttpClient.Builder();
            }

            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitArrayMap.put(url, retrofit);
            return retrofit.create(clazz);
        }

        @Nullable
        private <T> T createFromCache(@NonNull String url, @NonNull Class<T> clazz) {
            Retrofit retrofit = retrofitArrayMap.get(url);
            if (retrofit == null) {
                return null;
            }
            return retrofit.create(clazz);
        }
    }

    private static HashMap<String, Retrofit> retrofitArrayMap = new HashMap<>();
}
