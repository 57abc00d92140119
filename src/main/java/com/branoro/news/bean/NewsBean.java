/*
 * Keeps one process-wide instance that lazily creates and caches two REST clients, each built
 * through HttpClientFactory with its own OkHttpClient builder and a base URL read from string
 * resources. getInstance stores the application context, so later calls ignore the context they
 * pass and the singleton does not hold on to an Activity.
 */
package com.branoro.news.bean;

import android.content.Context;

import com.drarezo.http.core.HttpClientFactory;
import com.branoro.news.R;
import com.branoro.news.rest.NewsFileRestClient;
import com.branoro.news.rest.NewsRestClient;

import okhttp3.OkHttpClient;

public class NewsBean {

    private static NewsBean instance;
    private NewsFileRestClient newsFileRestClient;
    private NewsRestClient newsRestClient;
    private Context context;

    private NewsBean(Context context) {
        this.context = context;
    }

    public static NewsBean getInstance(Context context) {
        if (instance == null) {
            instance = new NewsBean(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Built on the first call and reused afterwards, so the base URL resource is read once per
     * process.
     */
    public NewsRestClient getRestClient() {
        if (newsRestClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpClientFactory.Builder factoryBuilder = new HttpClientFactory.Builder();
            newsRestClient = factoryBuilder.okHttpClientBuilder(builder).url(context.getString(R.string.base_url)).build(NewsRestClient.class);
        }
        return newsRestClient;
    }

    public NewsFileRestClient getFileRestClient() {
        if (newsFileRestClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpClientFactory.Builder factoryBuilder = new HttpClientFactory.Builder();
            newsFileRestClient = factoryBuilder.okHttpClientBuilder(builder).url(context.getString(R.string.news_file_trans_url)).build(NewsFileRestClient.class);
        }
        return newsFileRestClient;
    }

}
