/*
 * Retrofit service with a single GET that returns a TransFileResult through an RxJava Observable.
 */
package com.branoro.news.rest;

import com.branoro.news.rest.result.TransFileResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsFileRestClient {
    @GET("/mas-api/proxy?alias=md.x2pr.file&fdType=IMIP-CMS&quality=pdf")
    Observable<TransFileResult> getFileTransUrl(@Query (value = "access_token") String token,
                                                @Query(value = "docType") String docType,
                                                @Query(value = "exParam") String exParam);
}
