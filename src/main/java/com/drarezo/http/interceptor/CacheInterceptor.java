/*
 * Rewrites cache headers so that a request carrying its own Cache-Control decides how OkHttp
 * caches the response. Requests without one pass through, and their response is left unchanged.
 */
package com.drarezo.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存拦截器
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cacheControl = request.cacheControl().toString();
        boolean networkAvailable = isNetworkAvailable();
        // Offline with a request policy, the request is switched to FORCE_CACHE so OkHttp answers
        // from its cache instead of the network.
        if (!TextUtils.isEmpty(cacheControl) && !networkAvailable) {
            // 没有网络并且有缓存策略，强制使用缓存
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        Response.Builder responseBuilder = response.newBuilder();
        if (!TextUtils.isEmpty(cacheControl)) {
            if (networkAvailable) {
                // 有网络并且有缓存策略，使用请求中的缓存策略，不采用Response指定的策略
                responseBuilder.removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", cacheControl);
            } else {
                // 没有网络并且有缓存策略，默认使用缓存时间为4个星期
                int maxStale = 60 * 60 * 24 * 28;

                responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
        }
        return responseBuilder.build();
    }

    /**
     * Subclasses override this; as written it returns true, so only the online branches run.
     */
    protected boolean isNetworkAvailable() {
        return true;
    }
}
