/*
 * Fetches a task count for one service domain over HTTP and passes it to a caller's callback.
 * getTaskCount looks up the domain's count URL through ModuleDao and prefixes the API base when
 * that URL is relative. It then builds the shared OkHttpClient on first use and sends the request
 * asynchronously. The client's network interceptor appends the current accessToken to every
 * request. The JSON reply is parsed with Gson into a TaskCountResult, and its count is forwarded,
 * while failures are logged and shown as a toast.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.rest.result.TaskCountResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TaskCountBean {
    /**
     * Shared by every getTaskCount call; initClient creates it once, and later calls reuse it with
     * its interceptor.
     */
    private static OkHttpClient okHttpClient;


    /**
     * 初始化Client，请求时附带 accessToken 参数
     */
    private static void initClient(final Context context) {
        // Only the first call builds the client; later calls return without touching it.
        if (okHttpClient == null) {

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();

                    // The token is read when each request is sent, so a refreshed token is used
                    // without rebuilding the client; an empty token leaves the request unchanged.
                    String accessToken = MucSdk.accessToken();
                    Request authorised = originalRequest;
                    if (!TextUtils.isEmpty(accessToken)) {
                        // Example: a URL ending in /count?x=1 goes out as
                        // /count?x=1&accessToken=<token>.
                        HttpUrl httpUrl = originalRequest.url().newBuilder()
                                .addQueryParameter("accessToken", accessToken)
                                .build();
                        authorised = originalRequest.newBuilder()
                                .url(httpUrl)
                                .build();
                    }

                    return chain.proceed(authorised);
                }
            });
            okHttpClient = clientBuilder.build();
        }
    }


    /**
     * Returns at once; the callback runs later on OkHttp's callback thread. It is reached only
     * when the reply parses and carries data, and never on failure.
     */
    public static void getTaskCount(final Context context, String serviceDomainCode,final CallBack callBack) {

        try {
            // If the module or its URL is null, the resulting exception is caught by the outer
            // catch and no request is sent.
            String taskCount4Poke = ModuleDao.getInstance(context).queryForIdentifier(serviceDomainCode).getTaskCountUrl();
            String url = "";
            // Any value starting with "http" (including https) is used as is; a path such as
            // "/task/count" is appended to the API base.
            if (taskCount4Poke.startsWith("http")) {
                url = taskCount4Poke;
            } else {
                url = BuildConfigHelper.Companion.api() + taskCount4Poke;//拼接url
            }
            // Must run before newCall, because okHttpClient stays null until built.
            initClient(context);
            Request request;
            // 创建Request
            request = new Request.Builder()
                    .url(url)
                    .build();


            // 创建Call对象
            Call call = okHttpClient.newCall(request);

            // 发送请求
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MLog.e(e);
                    ToastUtils.showShort(context, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {

                    try {
                        // A body that is not valid JSON for TaskCountResult throws here and ends
                        // in the catch below.
                        String result = response.body().string();
                        TaskCountResult parse = new Gson().fromJson(result, TaskCountResult.class);
                        MLog.i(new Gson().toJson(parse));


                        // A reply without data is dropped silently; the callback is not called.
                        if (parse.getData() != null) {
                            if (callBack != null) {
                                callBack.count(parse.getData().getCount());
                            }

                        }
                    } catch (Exception e) {
                        MLog.e(e);
                        ToastUtils.showShort(context, e.getMessage());
                    }

                }
            });
        }catch (Exception e){
            // Setup errors are only printed; the callback and toast are skipped.
            e.printStackTrace();
        }

    }


    /**
     * Receives the count as the String held in the parsed result's data.
     */
    public interface CallBack {
        void count(String count);
    }
}
