/*
 * Fetches a map of server settings keyed by code from a config REST endpoint, keeps it in memory,
 * and persists it through ConfigBean under sys_muc_servers. It also collects file server URLs that
 * are used to check file messages. storeMucServersFromApi first restores the stored map, then
 * refreshes it on the io scheduler. Either path sets hasInit and posts a sticky
 * MucServerListOkEvent, so subscribers that register later still get it. getValueUrl reads the url
 * field of a cached JSON value.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.ConnectApplication;
import com.branoro.event.MucServerListOkEvent;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.rest.MucServerClient;
import com.branoro.rest.result.MucServerResult;

import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MucServerListBean {

    public static final String KEY_TALK_BAR = "talkbar_api_host";

    public static final String KEY_WEATHER = "weather_api_host";

    /**
     * 开发者助手 sige接口地址
     */
    public static final String KEY_SIGE = "sige_api";

    /**
     * 开发者助手，用于获取表单地址时的appkey
     */
    public static final String KEY_WORKER_APPKEY = "worker_appkey";

    //上传下载服务器集合
    private static Set<String> fileServers = new HashSet<>();
    /**
     * Null until restored or fetched; each successful fetch replaces the whole map.
     */
    private static Map<String, String> serverCache = null;
    /**
     * Set true by onMucSuccess and never reset in this class.
     */
    public static boolean hasInit = false;

    public static void storeMucServersFromApi() {
        restoreFromLocal();
        getMucServerClient(ConnectApplication.getAppContext())
                .getServers()
                .subscribeOn(Schedulers.io())
                .subscribe(new McObserver<Result<List<MucServerResult>>>(ConnectApplication.getAppContext()) {
                    @Override
                    public void onSuccess(Result<List<MucServerResult>> list) throws Exception {

                        // Only a successful result replaces the cache; a failure leaves any
                        // restored copy in place, since onFailed and report do nothing.
                        if (list.isSuccess()) {
                            serverCache = new HashMap<>();
                            String value;
                            for (MucServerResult result : list.getData()) {
                                serverCache.put(result.getCode(), result.getValue());
                                // The file_server value may be a JSON array of objects or a single
                                // object, and each url field is added. Blank values are skipped,
                                // other shapes add nothing, and a malformed value throws out of
                                // onSuccess before the map is saved or the event posted.
                                if ("file_server".equals(result.getCode())) {
                                    value = result.getValue();
                                    if (TextUtils.isEmpty(value)) {
                                        continue;
                                    }
                                    if (value.trim().startsWith("[")) {
                                        JSONArray array = new JSONArray(value);
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = array.getJSONObject(i);
                                            addFileServer(object.optString("url"));
                                        }
                                    } else if (value.trim().startsWith("{")) {
                                        JSONObject object = new JSONObject(value);
                                        addFileServer(object.optString("url"));
                                    }
                                }

                            }
                            // Persisted as JSON so that restoreFromLocal can reload it on a later
                            // call.
                            ConfigBean.getInstance().config("sys_muc_servers", new Gson().toJson(serverCache));
                            onMucSuccess();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }

                    @Override
                    public void report(Context context, Throwable e) {

                    }
                });

    }

    private static void restoreFromLocal() {
        String fromLocal = ConfigBean.getInstance().get("sys_muc_servers");
        // Restores only when something is stored and nothing is cached yet, so a map already held
        // in memory is not overwritten; fileServers is not rebuilt here.
        if (!TextUtils.isEmpty(fromLocal) && serverCache == null) {
            serverCache = new Gson().fromJson(fromLocal, Map.class);
            onMucSuccess();
        }
    }

    private static void onMucSuccess() {
        hasInit = true;
        EventBus.getDefault().postSticky(new MucServerListOkEvent());
    }

    private static void addFileServer(String url) {
        // Skips empty URLs and any URL containing localhost; the set keeps out duplicates, and
        // URLs from earlier fetches stay until clearFileServerStore.
        if (!TextUtils.isEmpty(url) && !url.contains("localhost")) {
            fileServers.add(url);
        }
    }

    /**
     * Returns false only when the body holds both taskId and fileKey and either is not JSON or
     * names a non-empty server outside fileServers. With no known file servers or an empty body,
     * it returns true. Example: fileServers {h:80} and a body with server g:81 plus taskId and
     * fileKey give false.
     */
    public static boolean isVaild(IMMessage message) {

        String body = message.getBody();

        if (fileServers.isEmpty()) {
            return true;
        }

        if (TextUtils.isEmpty(body)) {
            return true;
        }

        try {
            JSONObject jsonObject = new JSONObject(body);
            String server = jsonObject.optString("server");
            if (TextUtils.isEmpty(server) || fileServers.contains(server)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (body.contains("taskId") && body.contains("fileKey")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 把当前的文件服务器地址写入文件类消息的消息体。
     *
     * @param incomingMessage 要写入的消息
     */
    public static void putFileServerToMessage(IMMessage incomingMessage) {
        // Only bodies mentioning both taskId and fileKey get server set to host:port from the
        // client builder, e.g. host h and port 80 give "h:80"; a body that fails to parse is left
        // unchanged.
        String body = incomingMessage.getBody();
        if (body.contains("taskId") && body.contains("fileKey")) {
            try {
                String fileServer = MIMClient.getBuilder().fileServer;
                int filePort = MIMClient.getBuilder().filePort;
                JSONObject jsonObject = new JSONObject(body);
                jsonObject.put("server", fileServer + ":" + filePort);
                incomingMessage.setBody(jsonObject.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties the set, so isVaild accepts every message until a later fetch adds URLs again.
     */
    public static void clearFileServerStore() {
        fileServers.clear();
    }

    /**
     * Builds a new client on each call with lenient Gson and two network interceptors against a
     * fixed base URL.
     */
    public static MucServerClient getMucServerClient(Context context) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.addNetworkInterceptor(new MapRestInterceptor()).
                addNetworkInterceptor(new MamLanguageInterceptor());


        Gson gson = new GsonBuilder().setLenient().create();

        BuildConfigHelper.Companion.api();
        return new HttpClientFactory.Builder()
                .okHttpClientBuilder(okHttpClientBuilder)
                .url("https://mobiledemo.example/sysconfig/v5/")
                .gson(gson)
                .build(MucServerClient.class);

    }


    /**
     * Stores value as the raw JSON text of the element, so a nested object or array stays
     * parseable by JSONArray or JSONObject, while a string value keeps its quotes. A missing value
     * yields null, and a missing code throws.
     */
    public static class FileServerResultJsonDeserializer implements JsonDeserializer<MucServerResult>, Serializable {
        @Override
        public MucServerResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
                JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            String code = jsonObject.get("code").getAsString();
            String value = null;
            try {
                value = jsonObject.get("value").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            MucServerResult result = new MucServerResult();
            result.setCode(code);
            result.setValue(value);


            return result;
        }
    }


    /**
     * Serializes the current cache; a null cache gives "null".
     */
    public static String getServiceInfo() {
        return new Gson().toJson(serverCache);
    }

    /**
     * Returns the url field of the JSON stored under key, or "" when that field is absent. It
     * returns null when the key is missing or its value is not a JSON object.
     */
    public static String getValueUrl(String key) {
        String result = null;
        if (serverCache != null && serverCache.get(key) != null) {
            try {
                String value = serverCache.get(key);
                JSONObject jsonObject = new JSONObject(value);
                result = jsonObject.optString("url");
            } catch (Exception e) {
                // 不是JSON时返回null
                result = null;
            }
        }
        return result;
    }
}
