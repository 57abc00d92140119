/*
 * Retrofit interface for the QR-code login exchange. Each call form-encodes the given map as its
 * POST body and emits the server's Result through an RxJava Observable. Only qrcodeRequest returns
 * a typed payload, a MasScanLoginResult.
 */
package com.branoro.rest;

import com.drarezo.http.result.Result;
import com.branoro.rest.result.MasScanLoginResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MasScanLoginClient {

    @FormUrlEncoded
    @POST("muc/v5/app/qrcode/qrcodeRequest")
    Observable<Result<MasScanLoginResult>> qrcodeRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("muc/v5/app/qrcode/qrcodeLogin")
    Observable<Result> qrcodeLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("muc/v5/app/qrcode/qrcodeCancel")
    Observable<Result> qrcodeCancel(@FieldMap Map<String, String> params);

}
