/*
 * Holds one shared netty GlobalTrafficShapingHandler, created lazily with its own single-thread
 * event loop, and reads its counters for monitoring. getHandler and shutdown are synchronized so
 * creation and release never overlap. After shutdown, the next getHandler builds a fresh handler
 * whose counts start from zero.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.manager.TrafficManager;

import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.handler.traffic.GlobalTrafficShapingHandler;
import io.netty.handler.traffic.TrafficCounter;

/**
 * Counts the bytes of all IM and file connections with one netty traffic handler (no limits, 1s checks).
 */
public class TrafficManagerImpl implements TrafficManager {
    private NioEventLoopGroup executor;
    private GlobalTrafficShapingHandler handler;

    @Override
    public synchronized GlobalTrafficShapingHandler getHandler() {
        if (handler == null) {
            executor = new NioEventLoopGroup(1);
            // A limit of 0 means no write or read shaping. 1000 ms is the interval at which the
            // counter works out throughput.
            handler = new GlobalTrafficShapingHandler(executor, 0, 0, 1000);
        }
        return handler;
    }

    @Override
    public synchronized void shutdown() {
        if (handler != null) {
            // The handler is released first, which stops its counter, and only then is the event
            // loop it runs on shut down.
            handler.release();
            executor.shutdownGracefully();
            handler = null;
            executor = null;
        }
    }

    @Override
    public String monitor() {
        // Going through getHandler means a call before any connection, or after shutdown, creates
        // a new handler and reports zeros.
        TrafficCounter counter = getHandler().trafficCounter();
        return "written:" + counter.cumulativeWrittenBytes() + " read:" + counter.cumulativeReadBytes()
                + " writeThroughput:" + counter.lastWriteThroughput() + " readThroughput:" + counter.lastReadThroughput();
    }

    @Override
    public long cumulativeWrittenBytes() {
        return getHandler().trafficCounter().cumulativeWrittenBytes();
    }

    @Override
    public long cumulativeReadBytes() {
        return getHandler().trafficCounter().cumulativeReadBytes();
    }
}
