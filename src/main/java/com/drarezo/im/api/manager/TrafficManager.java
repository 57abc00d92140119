/*
 * Exposes a Netty GlobalTrafficShapingHandler through MIMClient.getManager, along with shutdown, a
 * String-returning monitor, and cumulative read and written byte totals as long.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

import io.netty.handler.traffic.GlobalTrafficShapingHandler;

public interface TrafficManager {
    static TrafficManager get() {
        return MIMClient.getManager(TrafficManager.class);
    }

    GlobalTrafficShapingHandler getHandler();

    void shutdown();

    String monitor();

    long cumulativeWrittenBytes();

    long cumulativeReadBytes();
}
