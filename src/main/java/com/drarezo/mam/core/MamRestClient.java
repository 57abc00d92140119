/*
 * Declares the service's HTTP endpoints as Retrofit methods, each returning an RxJava Observable
 * of the shared Result wrapper. Paths are relative, so they resolve against the base URL given
 * when the client is built. GET calls send query parameters, and POST calls are form-encoded and
 * send fields.
 */
package com.drarezo.mam.core;

import android.support.annotation.IntRange;

import com.drarezo.http.result.Result;
import com.drarezo.mam.model.AdPage;
import com.drarezo.mam.model.AppWidgets;
import com.drarezo.mam.model.CommentAndScore;
import com.drarezo.mam.model.CommentPage;
import com.drarezo.mam.model.FoundSetting;
import com.drarezo.mam.model.Template;
import com.drarezo.mam.model.UpdateInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MamRestClient {

    @GET("app/checkupdate")
    Observable<Result<UpdateInfo>> checkUpdate();

    /**
     * Two methods share the app/widgets path. This one adds an identifier query parameter, which
     * Retrofit omits when it is null.
     */
    @GET("app/widgets")
    Observable<Result<AppWidgets>> getWidgets(@Query("identifier") String identifier);

    @GET("app/widgets")
    Observable<Result<AppWidgets>> getWidgets();

    /**
     * Uses a separate path and passes platform, app key and app version as query parameters.
     */
    @GET("app/appWidgets")
    Observable<Result<AppWidgets>> getWidgetsWithoutToken(@Query("platform") int platform,
                                                          @Query("appKey") String appKey,
                                                          @Query("appVersion") String appVersion);

    /**
     * Retrofit sends each array element as its own modules field, so {"a","b"} becomes
     * modules=a&modules=b.
     */
    @FormUrlEncoded
    @POST("custom/favorite/sort")
    Observable<Result<Boolean>> sort(@Field("modules") String[] modules);

    @FormUrlEncoded
    @POST("custom/favorite/sort")
    Observable<Result<Boolean>> sort(@Field("modules") String[] modules,
                                     @Field("freqModules") String[] freqModules);

    /**
     * The parameter is named identifier, but it is sent under the form name modules, the same as
     * in the sort endpoints.
     */
    @FormUrlEncoded
    @POST("custom/favorite/add")
    Observable<Result<Boolean>> addFavor(@Field("modules") String[] identifier);

    @FormUrlEncoded
    @POST("custom/favorite/remove")
    Observable<Result<Boolean>> removeFavor(@Field("modules") String[] identifier);

    @FormUrlEncoded
    @POST("widget/comment/add")
    Observable<Result> addComment(@Field("identifier") String identifier,
                                  @Field("hiddenName") boolean hiddenName,
                                  @Field("content") String content);

    /**
     * Paging is driven only by pageNum in the query; the page size is not sent.
     */
    @GET("widget/comment/list")
    Observable<Result<CommentPage>> getCommentList(@Query("identifier") String identifier,
                                                   @Query("pageNum") int pageNum);

    @FormUrlEncoded
    @POST("widget/score/add")
    Observable<Result> addScore(@Field("identifier") String identifier,
                                @Field("score") @IntRange(from = 1, to = 5) int score);

    @GET("widget/comment/getCommentAndScore")
    Observable<Result<CommentAndScore>> getCommentAndScore(@Query("identifier") String identifier);

    @GET("app/advert/startpage")
    Observable<Result<AdPage>> getStartPage();

    @GET("app/advert/homepage")
    Observable<Result<AdPage>> getHomePage();

    @FormUrlEncoded
    @POST("app/feedback/add")
    Observable<Result> addFeedback(@Field("content") String content);

    @GET("app/feedback/template")
    Observable<Result<List<Template>>> getFeedbackTemplate();

    @GET("app/getFindSetting")
    Observable<Result<FoundSetting>> getFoundSetting();

}
