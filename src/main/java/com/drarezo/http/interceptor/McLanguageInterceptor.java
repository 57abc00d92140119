/*
 * Adds a lang header from the current locale to each request, read on every call from the
 * application context kept at construction.
 */
package com.drarezo.http.interceptor;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class McLanguageInterceptor implements Interceptor {

    private Context context;


    public McLanguageInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Locale locale = getLocale();
        // The country is lower-cased: zh_CN gives "zh_cn"; a locale with no country, such as plain
        // "en", gives "en_".
        String lang = String.format("%s_%s", locale.getLanguage(), locale.getCountry().toLowerCase());
        Request lgRequest = request.newBuilder()
                .addHeader("lang", lang)
                .build();
        return chain.proceed(lgRequest);
    }

    private Locale getLocale() {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        return configuration.locale;
    }
}
