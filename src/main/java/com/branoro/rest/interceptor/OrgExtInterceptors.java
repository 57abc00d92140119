/*
 * Holds a process-wide list of OkHttp interceptors that code can add to and read.
 */
package com.branoro.rest.interceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;

/**
 * Interceptors the host adds to every organization client built afterwards.
 */
public final class OrgExtInterceptors {

    /**
     * Copy-on-write, so adding while another thread iterates the list does not throw.
     */
    private static final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    private OrgExtInterceptors() {
    }

    public static void add(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * Returns the live list itself, not a copy. An interceptor added twice appears twice.
     */
    public static List<Interceptor> get() {
        return interceptors;
    }
}
