/*
 * Retrofit service for the muc endpoints: form-encoded POSTs for login, single sign-on and
 * signature update, a multipart photo upload, and a GET for the current account. Each response is
 * wrapped in Result. Most methods return RxJava Observables, while loginCall returns a Call so it
 * can be run with blocking execute().
 */
package com.drarezo.muc.api.rest;

import com.drarezo.http.result.Result;
import com.drarezo.muc.api.model.IdmInfo;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.model.UserDetail;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * muc 模块 REST 接口
 */
public interface MucRestClient {

    /**
     * 登陆接口
     *
     * @param param 登陆表单参数
     */
    @FormUrlEncoded
    @POST("emp/login")
    Observable<Result<LoginInfo>> login(@FieldMap Map<String, String> param);

    /**
     * 登陆接口（同步调用）
     *
     * @param param 登陆表单参数
     */
    @FormUrlEncoded
    @POST("emp/login")
    Call<Result<LoginInfo>> loginCall(@FieldMap Map<String, String> param);

    /**
     * IDM 单点登陆
     *
     * @param params 表单参数
     */
    @FormUrlEncoded
    @POST("idm/getIDMSingleSignOnInfo")
    Observable<Result<IdmInfo>> getIDMSingleSignOnInfo(@FieldMap Map<String, String> params);

    /**
     * 上传头像
     */
    @Multipart
    @POST("emp/uploadPhoto")
    Observable<Result<UploadPhotoInfo>> uploadPhoto(@Part("accessToken") RequestBody accessToken, @Part MultipartBody.Part photo);

    /**
     * 当前账号信息
     */
    @GET("emp/get")
    Observable<Result<UserDetail>> userInfo();

    /**
     * Sends every entry of the map as a form field and returns a Result of String; the caller
     * chooses the field names.
     */
    @FormUrlEncoded
    @POST("emp/updateSignature")
    Observable<Result<String>> updateSignature(@FieldMap Map<String, String> params);
}
