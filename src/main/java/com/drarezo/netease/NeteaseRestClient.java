/*
 * Retrofit interface that posts a prebuilt request body to the text translation endpoint and emits
 * the parsed TransResult.
 */
package com.drarezo.netease;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

@Deprecated
public interface NeteaseRestClient {

    @POST("api/text/trans")
    Observable<TransResult> trans(@Body RequestBody requestBody);
}
