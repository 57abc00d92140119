/*
 * Builds SnRestClient instances through a single shared holder. getClient configures an OkHttp
 * builder with a 30-second read timeout and an interceptor that adds a JSON Content-Type header.
 * It then reads the base URL from a string resource and passes both to HttpClientFactory.
 */
package com.branoro.web.sncode;

import android.content.Context;

import com.drarezo.http.core.HttpClientFactory;
import com.branoro.web.sncode.rest.SnRestClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class SnCodeBean {

    private static SnCodeBean snCodeBean ;

    private SnCodeBean(){

    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static SnCodeBean instance(){
        if (snCodeBean == null){
            snCodeBean = new SnCodeBean();
        }
        return snCodeBean;
    }




    /**
     * A fresh OkHttp builder and interceptor are made on each call.
     */
    public SnRestClient getClient(Context context){
        OkHttpClient.Builder build = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        okhttp3.Request request = chain.request();
                        request = request.newBuilder()
                                .addHeader("Content-Type", "application/json")
                                .build();
                        return chain.proceed(request);
                    }
                });


        // The resource "base_sn" is looked up by name at runtime rather than through R. If it is
        // absent, getIdentifier returns 0 and the URL stays empty.
        int  idBase = context.getResources().getIdentifier("base_sn", "string", context.getPackageName());
        String baseSn = "";
        if (idBase != 0) {
            baseSn = context.getString(idBase);
        }

        return     new HttpClientFactory.Builder()
                .okHttpClientBuilder(build)
                .url(baseSn)
                .build(SnRestClient.class);
    }

}
