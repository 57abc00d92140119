package com.branoro.serviceno.util;

import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * One background thread for the service-account database writes, so they run in the order they
 * were asked for.
 */
public final class SNSchedulers {
    /**
     * Nothing here shuts the executor down; its thread stays for the life of the process.
     */
    private static final Scheduler SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    private SNSchedulers() {
    }

    public static Scheduler scheduler() {
        return SCHEDULER;
    }
}
