/*
 * Issues sequence numbers from 2 up to Short.MAX_VALUE and then wraps: after 32767 is returned,
 * the next call resets the counter to 1 and returns 2.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.manager.SqManager;

import java.util.concurrent.atomic.AtomicInteger;

public class SqManagerImpl implements SqManager {
    private AtomicInteger sq = new AtomicInteger(1);

    @Override
    public synchronized int generateSq() {
        sq.compareAndSet(Short.MAX_VALUE, 1);
        return sq.incrementAndGet();
    }
}
