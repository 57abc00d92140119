/*
 * A process-wide holder for the red packet service, built once from the application context. It
 * keeps the message text for four failure codes and builds the rest client lazily, rebuilding it
 * when LMSDK's address changes. It also turns request objects into sorted form maps. Callers take
 * getInstance and then use getRestClient, createTreeMap or getStatusCodeMap.
 */
package com.branoro.luckymoney.bean;

import android.content.Context;
import android.text.TextUtils;

import com.branoro.commonui.util.MD5Util;
import com.branoro.luckymoney.LMSDK;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.model.LMHeaderInfo;
import com.branoro.luckymoney.rest.LMRxRestClient;
import com.branoro.luckymoney.rest.LMRxRestInterceptor;
import com.drarezo.http.core.HttpClientFactory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.OkHttpClient;

/**
 * The red packet service client: its rest client on LMSDK's address, the form fields of a
 * request, and the messages of its failure codes.
 */
public class LMBean {
    /**
     * These are the failure codes the screens handle beside LMBase's success code 0; only these
     * four have messages.
     */
    public static final int CODE_EMPTY = 1001;
    public static final int CODE_OPENED = 1002;
    public static final int CODE_EXPIRED = 1003;
    public static final int CODE_AMOUNT = 1004;

    private static LMBean sInstance;

    private final Map<Integer, String> statusCodeMap = new HashMap<>();
    private LMRxRestClient restClient;
    private String restUrl;

    private LMBean(Context context) {
        statusCodeMap.put(CODE_EMPTY, context.getString(R.string.lm_status_empty));
        statusCodeMap.put(CODE_OPENED, context.getString(R.string.lm_status_opened));
        statusCodeMap.put(CODE_EXPIRED, context.getString(R.string.lm_status_expired));
        statusCodeMap.put(CODE_AMOUNT, context.getString(R.string.lm_status_amount));
    }

    public static synchronized LMBean getInstance(Context context) {
        if (sInstance == null) {
            // The application context is stored, not the caller's activity, so the singleton does
            // not keep an activity alive.
            sInstance = new LMBean(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Made again when LMSDK's address changed; each client signs its requests with a fresh nonce.
     */
    public synchronized LMRxRestClient getRestClient() {
        // TextUtils.equals treats two nulls as equal, so a null address still builds only one
        // client.
        if (restClient == null || !TextUtils.equals(restUrl, LMSDK.getLmUrl())) {
            restUrl = LMSDK.getLmUrl();
            String nonce = UUID.randomUUID().toString();
            String cnonce = String.valueOf(System.currentTimeMillis());
            LMRxRestInterceptor interceptor = new LMRxRestInterceptor();
            interceptor.setLMHeaderInfo(new LMHeaderInfo(LMSDK.getAPPKEY(), nonce,
                    MD5Util.getMd5(LMSDK.getAPPKEY() + nonce + cnonce), cnonce));
            restClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(new OkHttpClient.Builder().addInterceptor(interceptor))
                    .url(restUrl).useCache(false).build(LMRxRestClient.class);
        }
        return restClient;
    }

    /**
     * The request's non-null fields as form fields, sorted by name.
     */
    public TreeMap<String, String> createTreeMap(Object request) {
        TreeMap<String, String> map = new TreeMap<>();
        // Gson leaves out null fields by default, and the primitive check skips nested objects and
        // arrays. Numbers become their string form, for example 1 becomes "1". The request must
        // serialise to a JSON object, or getAsJsonObject throws.
        JsonObject json = new Gson().toJsonTree(request).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                map.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return map;
    }

    /**
     * The new wallet pays through a url the service hands out.
     */
    public boolean useNewPay() {
        // A null or empty wallet setting both mean the old way of paying.
        return !TextUtils.isEmpty(LMSDK.getMcWallet());
    }

    public Map<Integer, String> getStatusCodeMap() {
        return statusCodeMap;
    }
}
