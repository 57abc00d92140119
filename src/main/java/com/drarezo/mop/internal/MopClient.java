/*
 * Retrofit endpoints for uploading reports: one form-encoded call for a single message and one
 * multipart call that carries a compressed batch file.
 */
package com.drarezo.mop.internal;

import com.drarezo.http.result.Result;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MopClient {

    /**
     * Map entries become form fields; MopJobThread passes a MopMsgParam built from one message's
     * topic and body.
     */
    @FormUrlEncoded
    @POST("actions/sendmsg")
    Call<Result> sendMsg(@FieldMap Map<String, String> params);

    @Multipart
    @POST("actions/batchmsg")
    Call<Result> batchMsg(@Part MultipartBody.Part file);

}
