/*
 * Implements each MamCore call by forwarding it to a Retrofit-style MamRestClient, which is built
 * on first use against the given API URL. The OkHttp client behind it carries two network
 * interceptors, one from MapSDK and one for language. The shorter overloads fill in missing
 * arguments with null and reuse the fuller variant, so every request goes through getRestClient().
 */
package com.drarezo.mam.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.drarezo.http.core.HttpClientFactory;

import com.drarezo.http.result.Result;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.drarezo.mam.model.AdPage;
import com.drarezo.mam.model.AppWidgets;
import com.drarezo.mam.model.CommentAndScore;
import com.drarezo.mam.model.CommentPage;
import com.drarezo.mam.model.FoundSetting;
import com.drarezo.mam.model.Template;
import com.drarezo.mam.model.UpdateInfo;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.OkHttpClient;

class MamCoreImpl implements MamCore {
    private Context       mContext;
    /**
     * Created lazily by getRestClient() and reused for every later call.
     */
    private MamRestClient mRestClient;
    private String        apiUrl;

    /**
     * apiUrl becomes the base URL of the REST client. The client is cached after the first
     * request, so the URL is read only once.
     */
    public MamCoreImpl(Context context, String apiUrl) {
        this.mContext = context;
        this.apiUrl = apiUrl;
    }

    MamRestClient getRestClient() {
        // Only the first call builds the client; later calls return the same instance.
        if (mRestClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp runs network interceptors in the order they are added, so MapRestInterceptor
            // sees each outgoing request before MamLanguageInterceptor does.
            builder.addNetworkInterceptor(new MapRestInterceptor())
                    .addNetworkInterceptor(new MamLanguageInterceptor());
            mRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(builder)
                    .url(apiUrl)
                    .build(MamRestClient.class);
        }
        return mRestClient;
    }

    @Override
    public Observable<Result<UpdateInfo>> checkUpdate() {
        return getRestClient().checkUpdate();
    }

    @Override
    public Observable<Result<AppWidgets>> getWidgets() {
        // Passing null makes Retrofit leave out the identifier query parameter. The request
        // therefore goes to app/widgets with no identifier instead of using the interface's
        // no-argument method.
        return getWidgets(null);
    }

    @Override
    public Observable<Result<AppWidgets>> getWidgets(@Nullable String identifier) {
        return getRestClient().getWidgets(identifier);
    }

    @Override
    public Observable<Result<AppWidgets>> getWidgetsWithoutToken(int platform, String appKey,
                                                                 String appVersion) {
        return getRestClient().getWidgetsWithoutToken(platform, appKey, appVersion);
    }

    @Override
    public Observable<Result<Boolean>> sort(String[] modules) {
        // Retrofit leaves a null @Field value out of the form body, so only modules is sent.
        return sort(modules, null);
    }

    @Override
    public Observable<Result<Boolean>> sort(String[] modules, String[] freqModules) {
        return getRestClient().sort(modules, freqModules);
    }

    @Override
    public Observable<Result<Boolean>> addFavor(String[] identifier) {
        return getRestClient().addFavor(identifier);
    }

    @Override
    public Observable<Result<Boolean>> removeFavor(String[] identifier) {
        return getRestClient().removeFavor(identifier);
    }

    @Override
    public Observable<Result> addComment(String identifier, boolean hiddenName,
                                         String comment) {
        return getRestClient().addComment(identifier, hiddenName, comment);
    }

    @Override
    public Observable<Result<CommentPage>> getCommentList(String identifier, int pageNum) {
        // pageNum is passed through as given; no range is checked here.
        return getRestClient().getCommentList(identifier, pageNum);
    }

    @Override
    public Observable<Result> addScore(String identifier, int score) {
        // score is passed through unchecked; the 1 to 5 range on the interface is only a lint
        // hint.
        return getRestClient().addScore(identifier, score);
    }

    @Override
    public Observable<Result<CommentAndScore>> getCommentAndScore(String identifier) {
        return getRestClient().getCommentAndScore(identifier);
    }

    @Override
    public Observable<Result<AdPage>> getStartPage() {
        return getRestClient().getStartPage();
    }

    @Override
    public Observable<Result<AdPage>> getHomePage() {
        return getRestClient().getHomePage();
    }

    @Override
    public Observable<Result> addFeedback(String content) {
        return getRestClient().addFeedback(content);
    }

    @Override
    public Observable<Result<List<Template>>> getFeedbackTemplate() {
        return getRestClient().getFeedbackTemplate();
    }

    @Override
    public Observable<Result<FoundSetting>> getFoundSetting() {
        return getRestClient().getFoundSetting();
    }
}
