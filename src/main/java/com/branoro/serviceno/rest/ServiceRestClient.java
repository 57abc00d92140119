/*
 * Retrofit interface whose every call is a GET with query parameters, returning an RxJava
 * Observable of the Result wrapper; subscribe and unsubscribe use a raw Result. Service ids are
 * sent as strings, except for welcome, which takes an int sid along with the user id.
 */
package com.branoro.serviceno.rest;

import com.branoro.serviceno.info.ServiceHistoryPage;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceWelcomeInfo;
import com.drarezo.http.result.Result;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The service account (public number) service.
 */
public interface ServiceRestClient {

    @GET("sn/subscriptions")
    Observable<Result<List<ServiceInfo>>> getSubService();

    @GET("sn/subscribe")
    Observable<Result> addSubcription(@Query("sid") String sid);

    @GET("sn/unsubscribe")
    Observable<Result> delSubcription(@Query("sid") String sid);

    @GET("sn/welcome")
    Observable<Result<ServiceWelcomeInfo>> welcome(@Query("uid") String uid, @Query("sid") int sid);

    @GET("sn/service")
    Observable<Result<ServiceInfo>> getServiceById(@Query("sid") String sid);

    /**
     * Paged by pageIndex and pageNum, while getServiceAll takes a single page number and
     * getHistory uses pageNo, pageSize and lastId.
     */
    @GET("sn/search")
    Observable<Result<ServiceSearchResult>> getServiceForName(@Query("name") String name, @Query("pageIndex") int pageIndex, @Query("pageNum") int pageNum);

    @GET("sn/all")
    Observable<Result<ServicePage<ServiceInfo>>> getServiceAll(@Query("page") int page);

    @GET("sn/history")
    Observable<Result<ServiceHistoryPage>> getHistory(@Query("sid") String sid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("lastId") String lastId);
}
