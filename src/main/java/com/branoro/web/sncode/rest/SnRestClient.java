/*
 * Declares one GET call to the SN endpoint, sending method, sn and employeeId as query parameters
 * and emitting the parsed SnRequestResult through an Observable.
 */
package com.branoro.web.sncode.rest;

import com.branoro.web.sncode.rest.result.SnRequestResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SnRestClient {

    @GET("/mcss/mobileterminalaction.do")
    Observable<SnRequestResult> getSn(@Query("method") String method, @Query("sn") String sn, @Query("employeeId") String employeeId);

}
