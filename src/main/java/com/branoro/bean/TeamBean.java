/*
 * Keeps one process-wide instance holding a root URL, and lazily builds a TeamRestClient for that
 * URL through HttpClientFactory. The client is cached after its first creation.
 */
package com.branoro.bean;

import android.support.annotation.NonNull;

import com.drarezo.http.core.HttpClientFactory;
import com.branoro.rest.TeamRestClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class TeamBean {

    private String rootUrl;
    private static TeamBean INSTANCE;

    private TeamBean() {

    }


    private TeamBean(String url) {
        this();
        this.rootUrl = url;
    }

    /**
     * Only the URL from the first call is stored; later calls return the same instance and ignore
     * their argument.
     */
    public static TeamBean getInstance(@NonNull String url) {
        if (INSTANCE == null) {
            INSTANCE = new TeamBean(url);
        }
        return INSTANCE;
    }

    private TeamRestClient mTeamRestClient;

    /**
     * Built on first call with a 30-second read timeout and then reused; rootUrl must already be
     * set through getInstance.
     */
    public TeamRestClient getRestClient() {
        if (mTeamRestClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(30, TimeUnit.SECONDS);
            mTeamRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(builder)
                    .url(rootUrl)
                    .build(TeamRestClient.class);
        }
        return mTeamRestClient;
    }
}
