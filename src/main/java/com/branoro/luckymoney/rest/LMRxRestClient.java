/*
 * Declares the red-envelope HTTP API as a Retrofit service. Every method is a form-encoded POST
 * whose body is built from the given map of string fields, and each returns an RxJava Observable
 * that emits the response body converted to the declared model type. Paths are relative, so they
 * resolve against the base URL of the Retrofit instance that creates this interface, and parsing
 * depends on the converter registered there. The endpoints fall into two path groups: api/... for
 * packing, querying, sending and splitting envelopes, and redpack/... for the pay, split,
 * payResult and rob calls.
 */
package com.branoro.luckymoney.rest;

import com.branoro.luckymoney.model.LMBase;
import com.branoro.luckymoney.model.LMGetRedEnvelopeByJidInfo;
import com.branoro.luckymoney.model.LMGetRedEnvelopeByReceivedIdInfo;
import com.branoro.luckymoney.model.LMGetStatisticalByReceivedIdInfo;
import com.branoro.luckymoney.model.LMPayResult;
import com.branoro.luckymoney.model.LMRedEnvelopeInfo;
import com.branoro.luckymoney.model.LMSendAgainInfo;
import com.branoro.luckymoney.model.LMSplitRedEnvelopeInfo;
import com.branoro.luckymoney.model.LMSplitResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LMRxRestClient {
    /**
     * Each map entry becomes one form field; FormUrlEncoded is required for FieldMap and makes
     * Retrofit URL-encode the keys and values.
     */
    @FormUrlEncoded
    @POST("api/redenvelope/packRedEnvelope")
    Observable<LMRedEnvelopeInfo> packRedEnvelope(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/queryredenvelope/getRedEnvelope")
    Observable<LMRedEnvelopeInfo> getRedEnvelope(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/queryredenvelope/getRedEnvelopeByJid")
    Observable<LMGetRedEnvelopeByJidInfo> getRedEnvelopeByJid(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/queryredenvelope/getRedEnvelopeByReceivedId")
    Observable<LMGetRedEnvelopeByReceivedIdInfo> getRedEnvelopeByReceivedId(@FieldMap Map<String, String> map);

    /**
     * Shares its response model with the received-id statistical call below, so both endpoints
     * must return the same JSON shape.
     */
    @FormUrlEncoded
    @POST("api/queryredenvelope/getRedEnvelopeStatisticalByJid")
    Observable<LMGetStatisticalByReceivedIdInfo> getRedEnvelopeStatisticalByJid(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/queryredenvelope/getRedEnvelopeStatisticalByReceivedId")
    Observable<LMGetStatisticalByReceivedIdInfo> getRedEnvelopeStatisticalByReceivedId(@FieldMap Map<String, String> map);

    /**
     * 已废弃
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/redenvelope/robRedEnvelope")
    Observable<LMBase> robRedEnvelope(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/redenvelope/sendRedEnvelope")
    Observable<LMSendAgainInfo> sendRedEnvelope(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/redenvelope/saveMessage")
    Observable<LMBase> saveMessage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/redenvelope/splitRedEnvelope")
    Observable<LMSplitRedEnvelopeInfo> splitRedEnvelope(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("redpack/pay")
    Observable<LMPayResult> redpackPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("redpack/split")
    Observable<LMSplitResult> redpackSplit(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("redpack/payResult")
    Observable<LMBase> redpackPayResult(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("redpack/rob")
    Observable<LMBase> redpackRob(@FieldMap Map<String, String> map);

}
