/*
 * Keeps an in-memory table from source IDs to app keys and answers lookups from it. An ID that is
 * missing, or mapped to an empty value, falls back to the organization's base app key. init first
 * fills the table from the JSON string saved in MMKV, then starts a background request for the
 * server config. A successful reply replaces both the table and the saved string. If the reply
 * differs from the saved string, all stored organization users are deleted and their DAO cache is
 * cleared before the table is rebuilt. init must run before any lookup, because the fallback reads
 * the context that init stores.
 */
package com.branoro.core.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.drarezo.http.core.HttpClientFactory;

import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.util.MMKVExtension;
import com.branoro.IOrgContext;
import com.branoro.api.SourceIdToAppKeyConverter;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRestClient;
import com.branoro.rest.result.OrgObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SourceIdToAppKeyConverterImpl implements SourceIdToAppKeyConverter {
    /**
     * Written only by handlerResult, which clears it first; it stays empty until a cached or
     * fetched config has been parsed.
     */
    private Map<String, String> sourceIdAppKeyMap = new HashMap<>(8);
    private IOrgContext mOrgContext;
    /**
     * Serves both as the config key sent to the server and as the MMKV key under which the raw
     * reply is saved.
     */
    private static final String KEY = "sourceid_to_app";
    @Override
    public void init(@NonNull IOrgContext orgContext) {
        mOrgContext = orgContext;
        // 先加载本地缓存，再从服务器刷新
        restoreCache();
        refreshCache();
    }

    @Override
    public String toAppKey(String sourceId) {
        // Example: with a table {"a":"k1"}, "a" yields "k1", while an unknown ID, a null ID or one
        // mapped to "" yields the base app key.
        String appKey = sourceIdAppKeyMap.get(sourceId);
        if (!TextUtils.isEmpty(appKey)) {
            return appKey;
        } else {
            return getDefaultAppKey();
        }
    }

    @Override
    public String getDefaultAppKey() {
        return mOrgContext.getBaseAppKey();
    }

    @Override
    public String getAppKey(@NonNull OrganizationUser user) {
        return toAppKey(user.getSourceId());
    }

    private void refreshCache() {
        String uri = mOrgContext.getHost() + "sysconfig/v5/app/getServerConfig?platform=android&key=" + KEY + "&appkey=" + mOrgContext.getBaseAppKey();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        OrgRestClient orgRestClient = new HttpClientFactory.Builder()
                .okHttpClientBuilder(builder)
                .url(mOrgContext.getOrgServerUrl())
                .useCache(false)
                .build(OrgRestClient.class);

        // The request runs synchronously inside fromCallable on the io scheduler, so init returns
        // before the reply arrives and lookups meanwhile use the restored table.
        Observable.fromCallable(() -> {
            retrofit2.Response<?> response = orgRestClient.queryFromUrl(uri).execute();
            return (Result) response.body();
        }).subscribeOn(Schedulers.io())
                .subscribe(new OrgObserver<Result>(mOrgContext.getApplicationContext()) {
                    @Override
                    public void report(Context context, Throwable e) {
                        super.report(context, e);
                        // Database failures are also passed to the organization context, after the
                        // observer's own reporting.
                        if (e instanceof SQLException) {
                            mOrgContext.reportException(e);
                        }
                    }

                    @Override
                    public void onSuccess(Result result) throws Exception {
                        MLog.i(result);
                        String value = result.getData().toString();
                        // 映射表与缓存不一致时，清空本地用户数据
                        String oldValue = MMKVExtension.Companion.defaultMMKV(2).getString(KEY, null);
                        if (!TextUtils.equals(oldValue, value)) {
                            OrgDaoFactory.getUserDao(mContext).deleteAll();
                            OrgDaoFactory.getUserDao(mContext).clearCache();
                        }
                        handlerResult(value, true);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e("获取 sourceId - appKey 映射表失败");
                        MLog.e(e);
                    }
                });

    }

    /**
     * Expects a JSON object whose "value" member is an object of source ID to app key pairs, e.g.
     * {"value":{"s1":"k1"}}, and reads each value with optString. A parse failure happens before
     * the map is cleared, so the previous table is kept.
     */
    private void handlerResult(String value, boolean shouldCache) throws JSONException {
        JSONObject jsonObject = new JSONObject(value);
        jsonObject = jsonObject.optJSONObject("value");
        Iterator<String> iterator = jsonObject.keys();
        sourceIdAppKeyMap.clear();
        while (iterator.hasNext()) {
            String key = iterator.next();
            sourceIdAppKeyMap.put(key, jsonObject.optString(key));
        }

        if (shouldCache) {
            cacheConfig(value);
        }
    }

    private void cacheConfig(String value) {
        MMKVExtension.Companion.defaultMMKV(2).putString(KEY, value);
    }

    /**
     * A missing or malformed saved string only prints the exception and leaves the table empty, so
     * lookups return the base key until the refresh succeeds.
     */
    private void restoreCache() {
        try {
            String value = MMKVExtension.Companion.defaultMMKV(2).getString(KEY, null);
            handlerResult(value, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
