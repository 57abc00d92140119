/*
 * Adds a stored MD5 to outgoing requests and records the MD5 from each response for its URL. A
 * shared persistent store keeps the values across launches.
 */
package com.drarezo.filedownloader.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class Md5Interceptor implements Interceptor {

    /**
     * Static and replaced by each constructor call, so the static get, remove and clear methods
     * act on the store from the newest interceptor.
     */
    private static PersistentMD5Store store;
    private static final String REQUEST_MD5 = "Request-MD5";
    private static final String CONTENT_MD5 = "Content-MD5";

    /**
     * Overwritten by every response that passes through, so getHeader reflects only the most
     * recent request.
     */
    private Headers headers;

    public Md5Interceptor(Context applicationContext) {
        store = new PersistentMD5Store(applicationContext);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();

        // The MD5 recorded for this exact URL string is sent back as Request-MD5.
        if (store.contain(url)) {
            Request newRequest = chain.request().newBuilder().addHeader(REQUEST_MD5, store.get(url)).build();
            request = newRequest;
        }

        Response response = chain.proceed(request);
        headers = response.headers();

        String currentMD5 = headers.get(CONTENT_MD5);
        // Missing or empty Content-MD5 values leave any earlier entry for the URL unchanged.
        if (!TextUtils.isEmpty(currentMD5)) {
            store.add(url, currentMD5);
        }
        return response;
    }

    public String getHeader(String key) {
        if (headers != null && headers.size() > 0) {
            return headers.get(key);
        }
        return null;
    }

    public static String get(String key){
        return store != null ? store.get(key) : null;
    }

    public static void remove(String key) {
        if (store != null) {
            store.remove(key);
        }
    }

    public static void clear(){
        if (store != null) {
            store.removeAll();
        }
    }
}
