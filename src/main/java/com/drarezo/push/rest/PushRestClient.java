/*
 * Retrofit declaration of one call: POST push/bind with a JSON body, emitting a PushBindResult.
 */
package com.drarezo.push.rest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The push service's REST interface.
 */
public interface PushRestClient {
    @POST("push/bind")
    Observable<PushBindResult> bind(@Body PushBindRequest request);
}
