/*
 * Retrofit interface for two calls. uploadFacePhoto posts an access token and Base64 image data as
 * form fields, and getServers fetches a list of MucServerResult with platform=android fixed in the
 * request path.
 */
package com.branoro.rest;

import com.drarezo.http.result.Result;
import com.branoro.rest.result.FacePhotoResult;
import com.branoro.rest.result.MucServerResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MucServerClient {



    @FormUrlEncoded
    @POST("api/user/uploadFacePhoto")
    Observable<Result<FacePhotoResult>> uploadFacePhoto(@Field("accessToken")String accessToken, @Field("facePhoto")String base64ImageData);


    @GET("app/getServers?platform=android")
    Observable<Result<List<MucServerResult>>> getServers();
}
