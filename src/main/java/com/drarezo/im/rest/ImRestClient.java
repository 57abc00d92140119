/*
 * Declares the IM server's HTTP endpoints as a Retrofit interface: roaming message history, group
 * creation, group portrait upload, department groups, network configuration and app access.
 * Retrofit turns each method into a request whose relative path resolves against the base URL
 * given to ImHttpClientFactory. Observable methods send their request when subscribed and can be
 * mapped through ImFunction to turn error codes into exceptions. Call methods send it through
 * execute or enqueue.
 */
package com.drarezo.im.rest;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.model.UserAccessInfo;
import com.drarezo.im.api.model.UserCfgNetwork;
import com.drarezo.im.model.DepartmentGroup;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ImRestClient {

    public String PREFIX = "roaming";

    /**
     * Retrofit repeats an array query key once per element, e.g. subType {1, 2} becomes
     * "subType=1&subType=2", and omits any query parameter passed as null.
     */
    @GET("messages/queryRoamingMessagesWithUid")
    Observable<ImResult<IMMessage>> queryRoamingMessagesWithUid(@Query("sId") String sId, @Query("beginId") String beginId, @Query("endId") String endId, @Query("beginTimestamp") long beginTimestamp, @Query("type") int type, @Query("sort") String sort, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("max") int max, @Query("subType") int[] subType);
    /**
     * The fixed type=1 and sort=asc stay in the path, and Retrofit appends this method's query
     * values after them; the overloads differ only in starting from a timestamp or a message id.
     */
    @GET("messages/queryRoamingMessagesWithUid?type=1&sort=asc")
    Observable<ImResult<List<IMMessage>>> queryRoamingChatMessages(@Query("sId") String sId, @Query("beginTimestamp") long beginTimestamp, @Query("max") int max, @Query("subType") String subType);
    @GET("messages/queryRoamingMessagesWithUid?type=1&sort=asc")
    Observable<ImResult<List<IMMessage>>> queryRoamingChatMessages(@Query("sId") String sId, @Query("beginId") String beginId, @Query("max") int max, @Query("subType") String subType);

    /**
     * Same requests as the Observable overloads, returned as a Call so the caller chooses between
     * execute and enqueue.
     */
    @GET("messages/queryRoamingMessagesWithUid?type=1&sort=asc")
    Call<ImResult<List<IMMessage>>> getRoamingChatMessages(@Query("sId") String sId, @Query("beginTimestamp") long beginTimestamp, @Query("max") int max, @Query("subType") String subType);
    @GET("messages/queryRoamingMessagesWithUid?type=1&sort=asc")
    Call<ImResult<List<IMMessage>>> getRoamingChatMessagesByBeginId(@Query("sId") String sId, @Query("beginId") String beginId, @Query("max") int max, @Query("subType") String subType);
    /**
     * Unlike the two above, this one sorts descending and is bounded by endId instead of a start
     * point.
     */
    @GET("messages/queryRoamingMessagesWithUid?type=1&sort=desc")
    Call<ImResult<List<IMMessage>>> getRoamingChatMessagesByEndId(@Query("sId") String sId, @Query("endId") String endId, @Query("max") int max, @Query("subType") String subType);

    /**
     * The file part has no name in the annotation, so its MultipartBody.Part must carry its own
     * form-data name.
     */
    @Multipart
    @POST("group/portrait/updateFile")
    Observable<ImResult<String>> uploadGroupHead(@Part("teamId") RequestBody teamId, @Part MultipartBody.Part file);

    /**
     * Retrofit sends one "depts" field per array element in the form body.
     */
    @FormUrlEncoded
    @POST("group/createByDepart")
    Observable<ImResult<TeamInfo>> createByDepart(@Field("appKey") String appKey, @Field("depts") String[] depts, @Field("name") String name);

    @FormUrlEncoded
    @POST("group/createDeptGroup")
    Observable<ImResult<TeamInfo>> createDeptGroup(@Field("deptId") String deptId);

    @POST("group/deptGroupList")
    Observable<ImResult<List<DepartmentGroup>>> getDeptGroupList();

    @POST("security/checkCfgNetwork")
    Observable<ImResult<UserCfgNetwork>> checkCfgNetwork();

    @POST("access/getUserAppAccess")
    Observable<ImResult<UserAccessInfo>> getAppAccess();

}
