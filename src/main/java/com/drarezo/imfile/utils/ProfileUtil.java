package com.drarezo.imfile.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class ProfileUtil {
    private static final AtomicInteger SQ = new AtomicInteger(0);

    /**
     * Sequence numbers of file frames fit in two bytes: 1 to 0x7FFF, then round again.
     */
    public static int incrementAndGet7f() {
        // Once 0x7FFF has been handed out, this resets to 0, so the next number is 1.
        SQ.compareAndSet(0x7FFF, 0);
        return SQ.incrementAndGet();
    }
}
