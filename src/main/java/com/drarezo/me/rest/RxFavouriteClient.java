package com.drarezo.me.rest;

import com.drarezo.http.result.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The favourites API of the catalogue server: save a chat message, delete one by its message id.
 */
public interface RxFavouriteClient {

    /**
     * Fields are sent form-encoded, as built by MyFavoritesAddRequest.toFiledMap.
     */
    @FormUrlEncoded
    @POST("myfavorites/add")
    Observable<Result> myFavoritesAdd(@FieldMap Map<String, String> fields);

    /**
     * The message id goes as a query parameter, and there is no body.
     */
    @POST("myfavorites/delete")
    Observable<Result> myFavoritesDel(@Query("mid") String mid);
}
