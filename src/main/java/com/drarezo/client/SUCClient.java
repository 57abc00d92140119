package com.drarezo.client;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * REST calls of the single-sign-on code service.
 */
public interface SUCClient {
    /** A one-time code (crcCode) that a web or foreign app exchanges for the current user. */
    @GET("suc/getCrcCode")
    Observable<SUCResult> getCrcCode();
}
