/*
 * Settings passed to MucSdk.init: host, app key, extra OkHttp interceptors and a
 * case-insensitivity switch that defaults to true.
 */
package com.drarezo.muc.api;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Interceptor;

/**
 * muc初始化参数
 */
public class MucOption {
    public List<Interceptor> interceptors;
    public String host;
    public String appKey;
    /**
     * 是否忽略大小写
     */
    public boolean ignoreCase = true;

    /**
     * Listener callbacks run on RxJava's shared single-thread scheduler.
     */
    public Scheduler getListenerScheduler() {
        return Schedulers.single();
    }
}
