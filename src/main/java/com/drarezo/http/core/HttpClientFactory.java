/*
 * Wraps the IM SDK's REST builder so callers set up and create REST service interfaces through one
 * class. Each setter passes its value to the wrapped builder and returns this for chaining, and
 * build hands the interface class to that builder. The outer class only holds the nested builder
 * and cannot be instantiated.
 */
package com.drarezo.http.core;

import android.support.annotation.NonNull;

import com.drarezo.im.rest.ImHttpClientFactory;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public final class HttpClientFactory {

    private HttpClientFactory() {

    }

    /** The app's REST builder: the IM SDK's one, with a plain OkHttp client unless the caller gives one. */
    public static final class Builder {

        /**
         * Each Builder gets its own wrapped builder, so settings made on one never reach another.
         */
        private final ImHttpClientFactory.Builder mBuilder = new ImHttpClientFactory.Builder().okHttpClientBuilder(new OkHttpClient.Builder());

        public Builder okHttpClientBuilder(OkHttpClient.Builder builder) {
            mBuilder.okHttpClientBuilder(builder);
            return this;
        }

        public Builder gson(Gson gson) {
            mBuilder.gson(gson);
            return this;
        }

        public Builder url(@NonNull String url) {
            mBuilder.url(url);
            return this;
        }

        public Builder useCache(boolean useCache) {
            mBuilder.useCache(useCache);
            return this;
        }

        public <T> T build(Class<T> clazz) {
            return mBuilder.build(clazz);
        }
    }
}
