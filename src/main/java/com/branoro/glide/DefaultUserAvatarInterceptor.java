/*
 * Resolves an OrganizationUser from the Uri's empid or uid, then streams either the user as JSON
 * (data=true) or the downloaded photo, written through the disk cache under the uid. On error it
 * builds a text avatar from Uri parameters, cached under a "_"-prefixed name unless cache=false.
 */
package com.branoro.glide;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.Gson;
import com.drarezo.util.SizeUtils;
import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;

import io.reactivex.Observable;

import java.io.InputStream;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;

/**
 * 默认的用户头像预处理器
 */
public class DefaultUserAvatarInterceptor implements AvatarInterceptor<OrganizationUser> {
    protected OkHttpStreamFetcher okHttpStreamFetcher;

    @NonNull
    @Override
    public Future<OrganizationUser> fetchDataSource(@NonNull Context context, @NonNull Uri uri) {
        String empid = uri.getQueryParameter("empid");
        String uid = uri.getQueryParameter("uid");
        String appkey = uri.getQueryParameter("appkey");
        String deptId = uri.getQueryParameter("deptid");
        Observable<OrganizationUser> observable;
        // empid takes precedence over uid; a Uri with neither is rejected.
        if (!TextUtils.isEmpty(empid)) {
            observable = Organization.getInstance(context).getUser5(OrgRequestHeaderBuilder.min(), empid, appkey, deptId);
        } else {
            if (TextUtils.isEmpty(uid)) {
                throw new IllegalArgumentException("data source can not be null");
            }
            observable = Organization.getInstance(context).getUser(OrgRequestHeaderBuilder.min(), uid, appkey, deptId);
        }
        // toFuture subscribes immediately; whether the lookup runs off the calling thread depends
        // on the observable returned by Organization.
        return observable.toFuture();
    }

    @Override
    public void onDataFetchFailed(@NonNull Context context, @NonNull Uri uri, @NonNull Throwable e) {
        //如果只获取data, 需要抛出异常
        if (uri.getBooleanQueryParameter("data", false))
            throw new IllegalArgumentException("Fail to get user from organization");
    }

    @Override
    public void onDataFetchSuccess(@NonNull Context context, @NonNull Uri uri, @NonNull OrganizationUser data) {

    }

    @NonNull
    @Override
    public InputStream fetchDataStream(@NonNull Priority priority, @NonNull Context context,
                                       @NonNull Uri uri,
                                       @NonNull OrganizationUser user) throws Throwable {
        //如果只获取data(OrganizationUser json) , 直接返回
        if (uri.getBooleanQueryParameter("data", false)) {
            // In data mode the stream carries JSON text, encoded with the platform default
            // charset, instead of image bytes.
            return IOUtils.toInputStream(new Gson().toJson(user));
        }

        if (TextUtils.isEmpty(user.getPhoto())) {
            throw new IllegalArgumentException("User photo can not be null");
        }
        //需要中止fetch,否则okhttp一直在后台下载jpeg图片
        okHttpStreamFetcher = new OkHttpStreamFetcher(OkHttpUrlLoader.Factory.getInternalClient(), new GlideUrl(user.getPhoto()));
        // Kept in the field so onCancel can stop the download; the stream is passed through
        // writeToDisk keyed by the plain uid.
        InputStream inputStream = okHttpStreamFetcher.loadData(priority);

        //下载图片本地缓存
        return FileCacheUtils.writeToDisk(context, inputStream, user.getUid());
    }


    @NonNull
    @Override
    public InputStream fetchErrorStream(@NonNull Priority priority, @NonNull Context context, @NonNull Uri uri,
                                        @Nullable OrganizationUser data, @NonNull Throwable e) throws Throwable {

        // The fallback is a text avatar built from the uid (falling back to the user's uid or the
        // empid), appkey and deptid in the URI.
        int defaultSize = SizeUtils.dp2px(context, 50);
        // Parsed as a signed decimal int; a missing or unparsable value keeps the default green.
        String con = uri.getQueryParameter("user_color");
        int color = 0xff29cc7a;

        try {
            color = !TextUtils.isEmpty(con) ? Integer.valueOf(con) : color;
        } catch (Exception e2) {

        }

        String uid = uri.getQueryParameter("uid");
        if (TextUtils.isEmpty(uid) && data != null) {
            uid = data.getUid();
        }
        if (TextUtils.isEmpty(uid)) {
            uid = uri.getQueryParameter("empid");
        }

        InputStream inputStream = FileCacheUtils.bitmapToStream(
                FileCacheUtils.getTextBitmap(
                        context,
                        uid,
                        uri.getQueryParameter("appkey"),
                        uri.getQueryParameter("deptid"),
                        defaultSize, color));

        // Caching is on unless cache=false. The "_" prefix gives the text avatar a different name
        // from the downloaded photo stored under the bare uid.
        if (uri.getBooleanQueryParameter("cache", true)) {
            //缓存图片
            return FileCacheUtils.writeToDisk(context, inputStream, "_" + uid);
        } else {
            return inputStream;
        }
    }


    @Override
    public void onCancel() {
        // Unlike the group interceptor there is no cancel flag; only an in-flight HTTP download is
        // aborted.
        if (okHttpStreamFetcher != null) {
            okHttpStreamFetcher.cancel();
        }
    }

    @Override
    public void cleanup() {
        // Does nothing until fetchDataStream has created a fetcher.
        if (okHttpStreamFetcher != null) {
            okHttpStreamFetcher.cleanup();
        }
    }
}
