/*
 * Sends schedule add and update requests: each public call fills a request object, flattens it
 * through Gson into a key-sorted string map, copies that map and hands it to a REST client. One
 * instance is reached through getInstance, and the client it holds is built on first use from the
 * URL that ScheduleSDK supplies.
 */
package com.branoro.schedule.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarezo.http.core.HttpClientFactory;
import com.branoro.commonui.CommonApplication;
import com.branoro.schedule.ScheduleSDK;
import com.branoro.schedule.rest.ScheduleRestClientNew;
import com.branoro.schedule.rest.request.AddRequest;
import com.branoro.schedule.rest.request.UpdateRequest;
import com.branoro.schedule.rest.result.BaseResult;

import io.reactivex.Flowable;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ScheduleBeanNew {
    private Retrofit retrofit;
    private ScheduleRestClientNew scheduleRestClient;
    private String base_url = ScheduleSDK.getSchedule_url();
    private static ScheduleBeanNew instance = null;

    private ScheduleBeanNew(Context context) {
    }


    /**
     * Creates the instance at most once: the second null check inside the class lock stops two
     * threads that both passed the first check from each constructing one.
     */
    public static ScheduleBeanNew getInstance() {
        if (instance == null) {
            synchronized (ScheduleBeanNew.class) {
                if (instance == null) {
                    instance = new ScheduleBeanNew(CommonApplication.getAppContext());
                }
            }

        }

        return instance;
    }

    /**
     * Built on the first call with a new OkHttp builder and the schedule URL, then reused by every
     * later request; nothing here resets it.
     */
    public ScheduleRestClientNew getRestClient() {
        if (scheduleRestClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            scheduleRestClient = new HttpClientFactory.Builder().okHttpClientBuilder(builder).url(ScheduleSDK.getSchedule_url())
                    .build(ScheduleRestClientNew.class);

        }
        return scheduleRestClient;
    }


    public Flowable<BaseResult> addUserCalendar(String userid, String calendar) {
        AddRequest addRequest = new AddRequest();
        addRequest.setUserid(userid);
        addRequest.setCalendar(calendar);
        TreeMap requestM = createTreeMap(addRequest);
        return getRestClient().addUserCalendar(createMultiValueMap(requestM));
    }

    /**
     * Same flow as addUserCalendar; the id is an int, so after the Gson round trip its map value
     * is its decimal text, e.g. 42 becomes "42".
     */
    public Flowable<BaseResult> updateUserCalendar(int ucalendarId, String calendar) {
        UpdateRequest addRequest = new UpdateRequest();
        addRequest.setUcalendarid(ucalendarId);
        addRequest.setCalendar(calendar);
        TreeMap requestM = createTreeMap(addRequest);
        return getRestClient().updateUserCalendar(createMultiValueMap(requestM));
    }


    /**
     * Returns a new TreeMap holding the same entries, so the map sent to the client keeps its keys
     * sorted and is a separate object from the one passed in.
     */
    private TreeMap createMultiValueMap(TreeMap<String, String> map) {
        TreeMap<String, String> multiValueMap = new TreeMap<>();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            multiValueMap.put(entry.getKey(), entry.getValue());
        }
        return multiValueMap;
    }

    /**
     * Serialises the request with Gson and reads the JSON back as a TreeMap of strings, which
     * sorts the keys alphabetically; under Gson's defaults, fields left null do not appear in the
     * map.
     */
    private TreeMap createTreeMap(Object jsonObj) {
        TreeMap map;
        Gson gson = new Gson();
        String json = gson.toJson(jsonObj);
        java.lang.reflect.Type type = new TypeToken<TreeMap<String, String>>() {
        }.getType();
        map = gson.fromJson(json, type);
        return map;
    }
}
