/*
 * Retrofit definition of the package list request: GET sticker/packages relative to the base URL
 * set through StickerCore.init, with appKey as a query parameter.
 */
package com.drarezo.sticker.core;

import com.drarezo.http.result.Result;
import com.drarezo.sticker.model.StickerPackage;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The sticker service.
 */
public interface StickerRestClient {

    @GET("sticker/packages")
    Observable<Result<List<StickerPackage>>> getPackageList(@Query("appKey") String appKey);
}
