/*
 * Retrofit service interface for the map backend. Each method maps to one HTTP endpoint and
 * returns an RxJava Observable of Result. Relative paths resolve against the Retrofit base URL,
 * while the two avatar paths start with "/" and so resolve from the host root, dropping any base
 * path. getFromUrl takes a full URL through @Url. In form posts, each element of a String[] field
 * is sent as a repeated field under the same name.
 */
package com.branoro.map.sdk.rest;

import com.drarezo.http.result.Result;
import com.drarezo.mam.model.CommentAndScore;
import com.drarezo.mam.model.Template;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.model.UserInfoData;
import com.branoro.map.sdk.rest.result.AvatarInfo;
import com.branoro.map.sdk.rest.result.CheckUpdate;
import com.branoro.map.sdk.rest.result.CommentList;
import com.branoro.map.sdk.rest.result.DataEraseInfo;
import com.branoro.map.sdk.rest.result.FoundSetting;
import com.branoro.map.sdk.rest.result.GetWidgets;
import com.branoro.map.sdk.rest.result.LoginHref;
import com.branoro.map.sdk.rest.result.MailConfig;
import com.branoro.map.sdk.rest.result.PwdLogin;
import com.branoro.map.sdk.rest.result.Snapshot;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Observables from this interface are cold. Nothing is sent until subscription, and each
 * subscription issues its own request.
 */
public interface MapRestClient {
    /**
     * 获取滚动广告
     */
    @GET("app/advert/homepage")
    Observable<Result<AdPage>> getHomePage();

    /**
     * 获取启动页广告
     * startPage
     *
     * @return
     */
    @GET("app/advert/startpage")
    Observable<Result<List<AdPage.Advertisement>>> getStartPage();

    /**
     * 滚动广告
     *
     * @param url
     * @return
     */
    @GET
    Observable<Result> getFromUrl(@Url String url);

    /**
     * 意见反馈
     *
     * @param content
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("app/feedback/add")
    Observable<Result> feedback(@Field("content") String content);

    /**
     * 获取最新版本系息
     *
     * @return
     */
    @GET("app/checkUpdateForUser")
    Observable<Result<CheckUpdate>> checkUpdate();


    /**
     * Unlike the no-argument checkUpdate, this hits checkUpdateForApp with three query parameters.
     * The appBuild argument is sent under the name appVersion.
     */
    @GET("app/checkUpdateForApp")
    Observable<Result<CheckUpdate>> checkUpdate(@Query("platform") int platform, @Query("appKey") String appKey, @Query("appVersion") String appBuild);

    /**
     * 已添加的微件列表
     *
     * @return
     */
    @GET("app/getUserWidgetList")
    Observable<Result<GetWidgets>> getWidgetsV5(@Query("catetorycard") boolean catetorycard);

    /**
     * Reads the user-level widget list with no parameters. The overload below reads the app-level
     * list instead.
     */
    @GET("app/getUserWidgets")
    Observable<Result<GetWidgets>> getWidgets();

    /**
     * Sends platform, appKey and appBuild as query parameters, the last again under the name
     * appVersion, to getAppWidgets.
     */
    @GET("app/getAppWidgets")
    Observable<Result<GetWidgets>> getWidgets(@Query("platform") int platform, @Query("appKey") String appKey, @Query("appVersion") String appBuild);


    /**
     * 添加自定义常用应用
     *
     * @param modules
     * @return
     */
    @FormUrlEncoded
    @POST("custom/favorite/add")
    Observable<Result> addFavorite(@Field("modules") String[] modules);

    /**
     * 工作台常用应用
     *
     * @param modules
     * @return
     */
    @FormUrlEncoded
    @POST("widgetCard/addWidgetCard")
    Observable<Result> addFavCard(@Field("widgetIds") String[] modules);


    /**
     * 删除自定义常用应用
     *
     * @param modules
     * @return
     */
    @FormUrlEncoded
    @POST("custom/favorite/remove")
    Observable<Result> removeFavorite(@Field("modules") String[] modules);

    /**
     * Counterpart of addFavCard. Each array element becomes its own widgetIds form field sent to
     * removeWidgetCard.
     */
    @FormUrlEncoded
    @POST("widgetCard/removeWidgetCard")
    Observable<Result> delFavCard(@Field("widgetIds") String[] modules);


    /**
     * 排序自定义常用应用
     *
     * @param modules
     * @return
     */
    @FormUrlEncoded
    @POST("custom/favorite/sort")
    Observable<Result> sort(@Field("modules") String[] modules);


    /**
     * Sends the array as repeated widgetIds fields in array order. The fields keep that order on
     * the wire.
     */
    @FormUrlEncoded
    @POST("widgetCard/setWidgetCard")
    Observable<Result> updateCards(@Field("widgetIds") String[] modules);

    /**
     * 帐号密码登陆
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/pwdlogin")
    Observable<Result<PwdLogin>> pwdLogin(@FieldMap Map<String, String> params);

    /**
     * token或者登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/autologin")
    Observable<Result<PwdLogin>> autoLogin(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @return
     */
    @FormUrlEncoded
    @POST("user/updatepwd")
    Observable<Result> updatePwd(@Field("oldPassword") String oldPwd, @Field("newPassword") String newPwd);


    /**
     * 忘记密码
     *
     * @return
     */
    @GET("user/forgetpwd")
    Observable<Result> forgetPwd();


    /**
     * The boolean goes out as the text true or false under hiddenName.
     */
    @FormUrlEncoded
    @POST("widget/comment/add")
    Observable<Result> addComment(@Field("identifier") String identifier, @Field("hiddenName") boolean hiddenName, @Field("content") String content);


    /**
     * The hide flag is sent under hidden_name here, unlike the hiddenName field in addComment. The
     * score goes out as decimal text.
     */
    @FormUrlEncoded
    @POST("widget/score/add")
    Observable<Result> addScore(@Field("identifier") String identifier, @Field("hidden_name") boolean hiddenName, @Field("score") int score);


    /**
     * Takes a single identifier query and returns the combined comment and score data.
     */
    @GET("widget/comment/getCommentAndScore")
    Observable<Result<CommentAndScore>> getCommentAndScore(@Query("identifier") String identifier);

    /**
     * Fetches one page of comments for an identifier. The page is chosen by pageNum.
     */
    @GET("widget/comment/list")
    Observable<Result<CommentList>> getCommentList(@Query("identifier") String identifier, @Query("pageNum") int pageNum);


    /**
     * 用户退出登录
     *
     * @return
     */
    @GET("user/logout")
    Observable<Result> logout();

    /**
     * 查询系统邮箱配置
     *
     * @return
     */
    @GET("sysconfig/getEmailConfig")
    Observable<Result<MailConfig>> getEmailConfig();

    /**
     * 反馈意见
     *
     * @return
     */
    @GET("app/feedback/template")
    Observable<Result<List<Template>>> getFeedbackTemplate();

    /**
     * 提交反馈
     *
     * @param content
     * @param files
     * @return
     */
    @Multipart
    @POST("app/feedback/addFeedback")
    Observable<Result> addFeedback(@Part("content") RequestBody content, @Part MultipartBody.Part... files);


    /**
     * Takes an appKey query and returns a list of LoginHref entries.
     */
    @GET("app/getLoginHref")
    Observable<Result<List<LoginHref>>> getLoginHref(@Query("appKey") String appKey);


    /**
     * Posts one form field named params holding the whole string. The Result carries no typed
     * data.
     */
    @FormUrlEncoded
    @POST("outerauth/getSecKey")
    Observable<Result> getSecKey(@Field("params") String params);

 // =================================== 查询用户信息 =====================================================

    /**
     * 查询用户信息
     */
    @GET("user/get")
    Observable<Result<UserInfoData>> getUserInfo();

    /**
     * 查询单个应用详情
     * @param identifier
     * @return
     */
    @GET("app/getWidget")
    Observable<Result<ModuleInfo>> getWidgetDetail(@Query("identifier")String identifier);

    /*=================================== 查询数据擦除 =======================================================*/
    /**
     * 待擦除数据查询接口
     *
     * @return
     */
    @GET("dataErase/waitingExecute")
    Observable<Result<List<DataEraseInfo>>> waitingExecute(
            @Query("deviceId") String deviceId, //MAP设备唯一标识
            @Query("appKey") String appKey); //商品ID（返回指定编号设备）

    /**
     * 数据擦除执行错误接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("dataErase/error")
    Observable<Result> dataEraseError(@Field("id") String id, @Field("reason") String reason);

    /**
     * 数据擦除执行完成接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("dataErase/complete")
    Observable<Result> dataEraseComplete(@Field("id") String id);
    //获取用户头像
    @GET("/muc-api/api/user/getPhoto")
    Observable<Result<AvatarInfo>> getUserAvatar();
    //更换头像
    @Multipart
    @POST("/muc-api/api/user/uploadPhoto")
    Observable<Result<AvatarInfo>> updateUserAvatar(
            @Part("appKey") RequestBody appKey,
            @Part("uid") RequestBody name,
            @Part MultipartBody.Part uploadFile);

    /**
     * 查询是否配置Dna 找到 存在优先，未找到到默认 dna服务
     * @return
     */
    @GET("app/getFindSetting")
    Observable<Result<FoundSetting>> getFindSetting();

    /**
     * 查询用户当前所选的版本
     * @param identifier
     * @param osType
     * @return
     */
    @GET("app/widget/snapshot")
    Observable<Result<List<Snapshot>>> getSnapshots(@Query("identifier") String identifier,@Query("version") String osType);
}
