/*
 * OkHttp interceptor that passes each request down the chain unchanged and returns the response
 * exactly as the chain produced it.
 */
package com.branoro.news.rest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NewsRestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        return response;
    }
}
