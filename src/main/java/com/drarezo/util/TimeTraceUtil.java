/*
 * Keeps per-method call counts and total milliseconds for TimeTrace collect mode, and logs the
 * running totals after each addition.
 */
package com.drarezo.util;

import com.drarezo.log.MLog;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/** Sums the run times of traced methods in collect mode. */
public final class TimeTraceUtil {
    /**
     * Each value holds the count at [0] and total ms at [1]; the map keeps first-seen order and is
     * locked on itself.
     */
    private static final Map<String, long[]> collected = new LinkedHashMap<>();

    private TimeTraceUtil() {
    }

    /**
     * Overloads share one key, so their times are summed together.
     */
    public static String getMethonName(Method method) {
        return method.getDeclaringClass().getSimpleName() + "#" + method.getName();
    }

    public static void addCollect(Method method, long timeCost) {
        String name = getMethonName(method);
        long[] total;
        synchronized (collected) {
            total = collected.get(name);
            if (total == null) collected.put(name, total = new long[2]);
            total[0]++;
            total[1] += timeCost;
        }
        // Logged outside the lock, so the totals may already include other threads' later
        // additions.
        MLog.d(name + " called " + total[0] + " times, cost " + total[1] + "ms in total");
    }
}
