/*
 * Lets the JDK default factory create each thread, then renames it by formatting the pattern with
 * a per-factory counter and sets the daemon flag. The counter is atomic, so threads made
 * concurrently still get distinct numbers. Instances are made only through the nested Builder.
 */
package com.drarezo.im.api.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread factory naming its threads after a pattern ("Pool-%d") and making them daemons if asked.
 */
public class BasicThreadFactory implements ThreadFactory {
    private final String namingPattern;
    private final boolean daemon;
    /**
     * One counter per factory, so two factories with the same pattern produce repeated names.
     */
    private final AtomicLong count = new AtomicLong();
    private final ThreadFactory wrapped = Executors.defaultThreadFactory();

    private BasicThreadFactory(Builder builder) {
        namingPattern = builder.namingPattern;
        daemon = builder.daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = wrapped.newThread(r);
        if (namingPattern != null) {
            // The counter is incremented before formatting, so with "Pool-%d" the first thread is
            // Pool-1 and the second Pool-2. A null pattern keeps the default factory's name.
            thread.setName(String.format(namingPattern, count.incrementAndGet()));
        }
        // Set on every thread; the builder's default is false.
        thread.setDaemon(daemon);
        return thread;
    }

    public static class Builder {
        private String namingPattern;
        private boolean daemon;

        public Builder namingPattern(String pattern) {
            namingPattern = pattern;
            return this;
        }

        public Builder daemon(boolean daemon) {
            this.daemon = daemon;
            return this;
        }

        public BasicThreadFactory build() {
            return new BasicThreadFactory(this);
        }
    }
}
