/*
 * Retrofit interface for the organization service, covering department and employee lookups,
 * search, user counts, contact groups, access lists and fetches from arbitrary URLs. Most calls
 * return an RxJava Observable of a Result. getPersonalExtInfo, getFromUrl and queryFromUrl return
 * a Call that the caller must execute or enqueue.
 */
package com.branoro.rest;

import com.drarezo.http.result.Result;
import com.branoro.model.ContactGroup;
import com.branoro.model.EmpExtInfo;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationUser;
import com.branoro.model.SearchPage;
import com.branoro.model.VCardExtInfo;
import com.branoro.rest.result.UserAccess;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OrgRestClient {


    /*-----------------组织架构-------------------*/
    @GET("organization/deptsForInit")
    Observable<Result<List<OrganizationDepart>>> deptsForInit(@Query("deptId") String deptId);

    /**
     * timestamp is sent as a long query parameter next to deptId; getEmpsByDept takes the same
     * pair plus the data_field header.
     */
    @GET("organization/depts")
    Observable<Result<List<OrganizationDepart>>> getDepts(@Query("deptId") String deptId, @Query("timestamp") long timestamp);


    /**
     * dataField is sent as the data_field header. Retrofit leaves a header out when its value is
     * null, so a null field list sends no data_field header.
     */
    @GET("organization/empsForInit")
    Observable<Result<List<OrganizationUser>>> empsForInit(@Header("data_field") String dataField, @Query("deptId") String deptId);

    @GET("organization/empsByDept")
    Observable<Result<List<OrganizationUser>>> getEmpsByDept(@Header("data_field") String dataField, @Query("deptId") String deptId, @Query("timestamp") long timestamp);

    /**
     * Same endpoint as getEmpByUid; the two differ only in whether the employee is named by
     * targetEmpId or targetUid.
     */
    @GET("organization/emp")
    Observable<Result<OrganizationUser>> getEmp(@Header("data_field") String dataField, @Query("targetEmpId") String empId, @Query("deptId") String deptId, @Query("timestamp") long timestamp);

    @GET("organization/emp")
    Observable<Result<OrganizationUser>> getEmpByUid(@Header("data_field") String dataField, @Query("targetUid") String uid, @Query("deptId") String deptId, @Query("timestamp") long timestamp);


    /*-----------------搜索联系人-------------------*/
    @GET("organization/search")
    @Headers("Cache-Control: public, max-age=3600 ,max-stale=3600")
    Observable<Result<SearchPage<OrganizationUser>>> search(@Header("data_field") String dataField, @Query("search") String search,
                                                            @Query("pageNum") long pageNum, @Query("pageSize") long pageSize);

    /**
     * pageNum and pageSize are sent as query parameters alongside the search text. Unlike the user
     * search, this request carries no data_field or Cache-Control header.
     */
    @GET("organization/dept/search")
    Observable<Result<SearchPage<OrganizationDepart>>> searchDept(@Query("search") String search, @Query("pageNum") long pageNum, @Query("pageSize") long pageSize);


    /*-----------------获取联系人信息-------------------*/
    @FormUrlEncoded
    @POST("organization/getEmps")
    @Headers("Cache-Control: public, max-age=3600 ,max-stale=3600")
    Observable<Result<List<OrganizationUser>>> getEmps(@Field("targetUids") String targetUids, @Field("targetAppkeys") String appKey, @Field("targetEmpIds") String empIds);

    @FormUrlEncoded
    @Deprecated
    @POST("organization/getEmps")
    @Headers("Cache-Control: public, max-age=3600 ,max-stale=3600")
    Observable<Result<List<OrganizationUser>>> getEmps(@Header("data_field") String dataField, @Field("appKey") String appKey, @Field("targetUids") String targetUids, @Field("uid") String myUid);

    /**
     * Same request as the deprecated getEmps, but the employees are named by targetEmpIds instead
     * of targetUids.
     */
    @FormUrlEncoded
    @POST("organization/getEmps")
    @Headers("Cache-Control: public, max-age=3600 ,max-stale=3600")
    Observable<Result<List<OrganizationUser>>> getEmpsByEmpids(@Header("data_field") String dataField, @Field("appKey") String appKey, @Field("targetEmpIds") String targetEmpIds, @Field("uid") String myUid);


    /**
     * Sends the same request as getDeptUserCount; the depts string is passed through unchanged.
     */
    @GET("organization/userCount")
    Observable<Result<Integer>> userCount(@Query("depts") String depts);

    /**
     * deptId is sent as the single value of the depts query parameter.
     */
    @GET("organization/userCount")
    Observable<Result<Integer>> getDeptUserCount(@Query("depts") String deptId);


    /*-----------------联系人-------------------*/
    @GET("emp/getExtInfo")
    @Headers("ignore: false")
    Call<Result<EmpExtInfo>> getPersonalExtInfo(@Query("appKey") String appKey, @Query("uidToGet") String uidToGet);

    /**
     * Observable form of getPersonalExtInfo, which sends the identical request but returns a Call.
     */
    @GET("emp/getExtInfo")
    @Headers("ignore: false")
    Observable<Result<EmpExtInfo>> getPersonalExtInfoObservable(@Query("appKey") String appKey, @Query("uidToGet") String uidToGet);

    /**
     * locale travels as an HTTP header and accessEmpId as a query parameter; a null locale omits
     * the header.
     */
    @GET("emp/checkUserDetailAccess")//检查详情查看权限
    Observable<Result<VCardExtInfo>> checkUserDetailAccess(@Header("locale") String locale, @Query("accessEmpId") String accessEmpId);

    /*---------------获取自定义好友分组-----------------*/
    @GET("contacts/listContactsGroupByEmpId")
    Observable<Result<List<ContactGroup>>> getListContactsGroupByEmpId();

    /*-----------------自定义好友分组-------------------*/

    /*获取群成员*/
    @GET("contacts/groupUserList")
    Observable<Result<List<OrganizationUser>>> contactUserList(@Query("groupId") int groupId, @Query("timestamp") long timestamp);
    /*获取自定义列表*/

    @GET("contacts/groupList")
    Observable<Result<List<ContactGroup>>> customContactList(@Query("timestamp") long timestamp);

    /*创建自定义分组*/
    @FormUrlEncoded
    @POST("contacts/addGroup")
    Observable<Result> addGroup(@Field("appKey") String appKey, @Field("uid") String uid, @Field("groupName") String groupName);

    /*添加联系人到分组*/
    @FormUrlEncoded
    @POST("contacts/add")
    Observable<Result> addContact(@Field("appKey") String appKey, @Field("uid") String uid, @Field("fUid") String fUid, @Field("fAppKey") String fAppKey, @Field("gId") String gId);


    /*将联系人从分组中移出*/
    @FormUrlEncoded
    @POST("contacts/remove")
    Observable<Result> removeContact(@Field("appKey") String appKey, @Field("uid") String uid, @Field("fUid") String fUid, @Field("fAppKey") String fAppKey);


    /*将联系人加入黑名单*/
    @FormUrlEncoded
    @POST("contacts/black")
    Observable<Result> blackContact(@Field("appKey") String appKey, @Field("uid") String uid, @Field("fUid") String fUid, @Field("fAppKey") String fAppKey);

    /*修改自定义分组名*/
    @FormUrlEncoded
    @POST("contacts/renameGroup")
    Observable<Result> renameGroup(@Field("appKey") String appKey, @Field("gId") String gId, @Field("newGroupName") String newGroupName);

    /*删除好友分组*/
    @FormUrlEncoded
    @POST("contacts/removeGroup")
    Observable<Result> removeGroup(@Field("appKey") String appKey, @Field("gId") String gId);


    /**
     * 查询权限
     */
    @GET("access/getUserAccessList")
    Observable<Result<List<UserAccess>>> getUserAccessList();

    @GET   //文件
    @Headers("ignore: false")
    @Streaming
    Call<ResponseBody> getFromUrl(@Url String url);

    /**
     * As with getFromUrl, the url overrides the base URL, but here the body is buffered and
     * converted into a Result instead of streamed.
     */
    @GET
    @Headers("ignore: false")
    Call<Result> queryFromUrl(@Url String url);
}
