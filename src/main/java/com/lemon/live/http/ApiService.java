/*
 * Retrofit declarations for the live-streaming backend: live details, likes, follows, the live
 * list, ending a live and gifts. Each call sends the token in the accessToken header and returns
 * an RxJava Observable of HttpResponse wrapping the typed payload. Path parameters fill the braces
 * in each relative URL, which is resolved against the base URL set in RetrofitClientUtil.
 * Repository wraps each of these with thread scheduling.
 */
package com.lemon.live.http;

import com.lemon.live.entity.BaseListEntity;
import com.lemon.live.entity.GiftDefine;
import com.lemon.live.entity.LiveInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 所有接口
 */
public interface ApiService {

    /**
     * Fetches one live's details by id.
     */
    @GET("app/live/live/{liveId}")
    Observable<HttpResponse<LiveInfoEntity>> getLiveInfo(@Header("accessToken") String accessToken, @Path("liveId") long liveId);

    /**
     * 获取点赞数
     */
    @GET("app/live/likenum/{liveId}")
    Observable<HttpResponse<Integer>> getLikeNum(@Header("accessToken") String accessToken, @Path("liveId") long liveId);

    /**
     * 关播
     */
    @PUT("app/live/finish/{liveId}")
    Observable<HttpResponse<Void>> endLive(@Header("accessToken") String accessToken, @Path("liveId") long liveId);

    /**
     * 获取直播结果（关播后）
     */
    @GET("app/live/finish/{liveId}")
    Observable<HttpResponse<LiveInfoEntity>> getEndLiveInfo(@Header("accessToken") String accessToken, @Path("liveId") long liveId);

    /**
     * GET on the like path asks whether this user has already liked the live, while POST on the
     * same path adds the like.
     */
    @GET("app/live/like/{liveId}")
    Observable<HttpResponse<Boolean>> isPraiseLive(@Header("accessToken") String accessToken, @Path("liveId") long liveId);

    /**
     * 给直播点赞
     */
    @POST("app/live/like/{liveId}")
    Observable<HttpResponse<Integer>> addPraise(@Header("accessToken") String accessToken, @Path("liveId") long liveId);

    /**
     * GET asks whether the anchor is followed; POST on the same path follows, and a separate
     * unfocus path unfollows.
     */
    @GET("app/live/focus/{anchorId}")
    Observable<HttpResponse<Boolean>> isConcernAnchor(@Header("accessToken") String accessToken, @Path("anchorId") String anchorId);

    /**
     * 关注主播
     */
    @POST("app/live/focus/{anchorId}")
    Observable<HttpResponse<Integer>> addConcern(@Header("accessToken") String accessToken, @Path("anchorId") String anchorId);

    /**
     * 取消关注主播
     */
    @POST("app/live/unfocus/{anchorId}")
    Observable<HttpResponse<Boolean>> cancelConcern(@Header("accessToken") String accessToken, @Path("anchorId") String anchorId);

    /**
     * 获取直播列表
     */
    @GET("app/live/live")
    Observable<HttpResponse<BaseListEntity<LiveInfoEntity>>> getLiveList(@Header("accessToken") String accessToken, @Query("current") int current, @Query("size") int size, @Query("status") int status);

    /**
     * Lists the gift definitions available to send.
     */
    @GET("app/live/gift/list")
    Observable<HttpResponse<List<GiftDefine>>> getLiveGift(@Header("accessToken") String accessToken);

    /**
     * Both ids travel as query parameters on this POST, not in a request body.
     */
    @POST("app/live/gift/send")
    Observable<HttpResponse<Integer>> sendGift(@Header("accessToken") String accessToken,
                                               @Query("giftDefineId") long giftDefineId,
                                               @Query("liveId") long liveId);

}
