package com.drarezo.favorites

import com.drarezo.http.result.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The favourites API of the catalogue server: one page of the user's favourites (filtered by
 * FavoritesParam), save one, delete some by id.
 */
interface FavoritesClient {
    /**
     * QueryMap needs a map, so FavoritesParam's entries become the query parameters.
     */
    @GET("favorite/list")
    fun getFavoriteList(@QueryMap params: FavoritesParam): Observable<Result<Page>>

    @FormUrlEncoded
    @POST("favorite/add")
    fun addFavorite(@Field("mip") mip: String?, @Field("userName") userName: String?, @Field("favoriteType") type: Int,
                    @Field("favoriteSubtype") subtype: Int, @Field("favoriteName") title: String?, @Field("content") content: String,
                    @Field("sourceName") sourceName: String?): Observable<Result<String>>

    /**
     * Each id is sent as its own "ids" form field.
     */
    @FormUrlEncoded
    @POST("favorite/delete")
    fun delFavorite(@Field("ids") vararg id: String): Observable<Result<Any>>
}
