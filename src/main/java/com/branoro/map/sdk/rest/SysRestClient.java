/*
 * Retrofit interface for mail configuration endpoints. Every path starts with "/", so all calls
 * resolve from the host root and ignore any path in the base URL. addEmailConfig sends
 * MailAccountInfo as the request body through the configured converter. Deletion is a GET keyed by
 * the emailAddr query.
 */
package com.branoro.map.sdk.rest;

import com.drarezo.http.result.Result;
import com.branoro.map.sdk.rest.result.MailAccountInfo;
import com.branoro.map.sdk.rest.result.MailConfig;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getEmailConfig returns one MailConfig, while getMultiEmailConfig returns a list. The same-named
 * method in MapRestClient uses a relative path instead.
 */
public interface SysRestClient {
    /**
     * 获取服务器当前配置的邮箱配置信息
     *
     * @return
     */
    @GET("/sysconfig/v5/app/getEmailConfig")
    Observable<Result<MailConfig>> getEmailConfig();

    /**
     *  获取当前服务器配置的多个邮箱地址信息
     *
     * @return
     */
    @GET("/sysconfig/v5/app/getMultiEmailConfig")
    Observable<Result<List<MailConfig>>> getMultiEmailConfig();

    /**
     * 用户手动配置邮箱
     * @param bean
     * 对于登录之后的用户，在不运行登录的情况下，配置邮箱配置，主要针对邮箱授权模式采用
     * 默认配置后，原有的配置自动被删除
     * @return
     */
    @POST("/emc/v5/app/addEmailConfig")
    Observable<Result<String>> addEmailConfig(@Body MailAccountInfo bean);

    /**
     * 根据<code>emailAddr</code>地址删除用户手动配置的邮箱信息
     * @param emailAddr 待删除的邮箱地址
     * @return
     */
    @GET("/emc/v5/app/delEmailConfig")
    Observable<Result<String>> delEmailConfig(@Query("emailAddr") String emailAddr);

    /**
     * 列出当前配置的邮箱详细信息
     * @return
     */
    @GET("/emc/v5/app/listEmailConfig")
    Observable<Result<List<MailAccountInfo>>> listEmailConfig();
}
