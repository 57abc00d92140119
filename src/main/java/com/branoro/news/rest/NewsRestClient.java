/*
 * Retrofit service for news, ads, comments, tokens, recommendations, search and notices; each call
 * returns an RxJava Observable that sends its request when subscribed. The POST calls take their
 * endpoint from the caller through @Url and send either form fields or a body object written by
 * the configured converter. The GET calls use fixed relative paths, and most share mas-api/pre.do,
 * telling data sets apart by the alias value plus their own filter and paging arguments.
 */
package com.branoro.news.rest;

import com.branoro.news.rest.request.GetCommentRequest;
import com.branoro.news.rest.request.SetCommentRequest;
import com.branoro.news.rest.result.AdListResult;
import com.branoro.news.rest.result.CommentResult;
import com.branoro.news.rest.result.DetailResult;
import com.branoro.news.rest.result.NewsAddCommentResult;
import com.branoro.news.rest.result.NewsCommentResult;
import com.branoro.news.rest.result.NewsDetailResult;
import com.branoro.news.rest.result.NewsListResult;
import com.branoro.news.rest.result.NewsResult;
import com.branoro.news.rest.result.NoticeResult;
import com.branoro.news.rest.result.RecommendResult;
import com.branoro.news.rest.result.SearchResult;
import com.branoro.news.rest.result.TokenResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NewsRestClient {

    @FormUrlEncoded
    @POST
    Observable<NewsListResult> getNewsList(@Url String url,
                                   @Field(value = "categoryFdRelId") String categoryFdRelId,
                                   @Field(value = "fdLangType") String fdLangType,
                                   @Field(value = "fdIsNews") String fdIsNews,
                                   @Field(value = "delivery") String delivery,
                                   @Field(value = "page") String page,
                                   @Field(value = "pageSize") String pageSize,
                                   @Field(value = "keyword") String keyword);
    //ad
    @FormUrlEncoded
    @POST
    Observable<AdListResult> getAdList(@Url String url,
                                           @Field(value = "categoryFdRelId") String categoryFdRelId,
                                           @Field(value = "fdLangType") String fdLangType,
                                           @Field(value = "fdIsNews") String fdIsNews,
                                           @Field(value = "delivery") String delivery,
                                           @Field(value = "page") String page,
                                           @Field(value = "pageSize") String pageSize,
                                           @Field(value = "keyword") String keyword);
    /**
     * Fetches one item by fdId in the given language, posting only these two form fields to the
     * caller-supplied URL.
     */
    @FormUrlEncoded
    @POST
    Observable<NewsDetailResult> getNewsDetail(@Url String url,
                                            @Field(value = "fdLangType") String fdLangType,
                                            @Field(value = "fdId") String fdId);
    @POST
    Observable<NewsCommentResult> getComment(@Url String url, @Body GetCommentRequest request);

    /**
     * Uses the same body mechanism as getComment; an int field of SetCommentRequest that was never
     * set still holds 0 when sent.
     */
    @POST
    Observable<NewsAddCommentResult> addComment(@Url String url, @Body SetCommentRequest request);

    /**
     * No leading slash, so the path resolves relative to the base URL and keeps any path in it,
     * unlike the path in NewsFileRestClient.
     */
    @GET("mas-api/proxy")
    Observable<TokenResult> getToken(@Query(value = "alias") String alias, @Query(value = "token") String token);

    /**
     * pre.do calls pick their data set through alias; pageNo and rowSize are ints that Retrofit
     * writes as decimal text, e.g. pageNo=2&rowSize=10.
     */
    @GET("mas-api/pre.do")
    Observable<List<CommentResult>> getCommentResult(@Query(value = "alias") String alias, @Query(value = "fdId") String fdId,
                                                     @Query(value = "pageNo") int pageNo, @Query(value = "rowSize") int rowSize);

    /**
     * The comment text travels as a URL-encoded query value rather than a body, so its length is
     * bounded by the URL length the client and server accept; the reply is read as a plain String.
     */
    @GET("mas-api/pre.do")
    Observable<String> sendCommentResult(@Query(value = "alias") String alias, @Query(value = "fdId") String fdId,
                                         @Query(value = "fdLoginName") String fdLoginName, @Query(value = "fdCommentContent") String fdCommentContent);

    @GET("mas-api/pre.do")
    Observable<List<RecommendResult>> getRecommendResult(@Query(value = "alias") String alias,
                                                         @Query(value = "pageNo") int pageNo, @Query(value = "rowSize") int rowSize);

    @GET("mas-api/pre.do")
    Observable<List<NewsResult>> getNewsResult(@Query(value = "alias") String alias,
                                               @Query(value = "fdId") String fdId, @Query(value = "pageNo") int pageNo, @Query(value = "rowSize") int rowSize);

    /**
     * Asks for a single fdId yet yields a list, so callers take elements from it and must handle
     * an empty list.
     */
    @GET("mas-api/pre.do")
    Observable<List<DetailResult>> getNewsDetailResult(@Query(value = "alias") String alias,
                                                       @Query(value = "fdId") String fdId);

    /**
     * type is sent as a number alongside subjectName; getNoticeSearchResult uses the same path and
     * result type without it.
     */
    @GET("mas-api/pre.do")
    Observable<List<SearchResult>> getNewsSearchResult(@Query(value = "alias") String alias, @Query(value = "type") int type,
                                                       @Query(value = "subjectName") String subjectName,
                                                       @Query(value = "pageNo") int pageNo, @Query(value = "rowSize") int rowSize);

    @GET("mas-api/pre.do")
    Observable<List<SearchResult>> getNoticeSearchResult(@Query(value = "alias") String alias,
                                                       @Query(value = "subjectName") String subjectName,
                                                       @Query(value = "pageNo") int pageNo, @Query(value = "rowSize") int rowSize);

    /**
     * The argument named pageSize is sent under s_bean and categoryId under fdId; the query keys,
     * not the Java names, reach the server.
     */
    @GET("mas-api/pre.do")
    Observable<List<RecommendResult>> getPagesResult(@Query(value = "alias") String alias, @Query(value = "s_bean") String pageSize,
                                                     @Query(value = "fdId") String categoryId,
                                                     @Query(value = "pageNo") int pageNo, @Query(value = "rowSize") int rowSize);

    /**
     * Unlike the other pre.do calls, the paging keys here are lower-case pageno and rowsize; query
     * keys are case-sensitive, so the two spellings are not interchangeable.
     */
    @GET("mas-api/pre.do")
    Observable<List<NoticeResult>> getNoticeResult(@Query(value = "alias") String alias, @Query(value = "s_bean") String pageSize,
                                                   @Query(value = "fdId") String categoryId,
                                                   @Query(value = "pageno") int pageNo, @Query(value = "rowsize") int rowSize);
}
