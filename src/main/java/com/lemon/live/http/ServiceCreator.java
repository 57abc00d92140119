/*
 * Static shortcut that creates any API interface from the shared Retrofit.
 */
package com.lemon.live.http;

public class ServiceCreator {
    public static <T>T create(Class<T> tClass) {
        return RetrofitClientUtil.INSTANCE.createService(tClass);
    }
}
