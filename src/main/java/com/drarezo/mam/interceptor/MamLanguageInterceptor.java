/*
 * OkHttp interceptor that adds a lang header carrying the SDK's current locale to each outgoing
 * request, then passes the rebuilt request down the chain.
 */
package com.drarezo.mam.interceptor;

import com.branoro.map.sdk.MapSDK;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MamLanguageInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Locale locale = MapSDK.getLocale();
        // Joins the language and the lower-cased country with an underscore, so zh with CN gives
        // zh_cn. A locale with no country gives zh_.
        String language = String.format("%s_%s", locale.getLanguage(), locale.getCountry().toLowerCase());
        Request.Builder builder = request.newBuilder().addHeader("lang", language);
        return chain.proceed(builder.build());
    }
}
