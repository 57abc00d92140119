/*
 * Netty channel initializer whose initChannel adds no handlers, leaving each channel's pipeline as
 * it is.
 */
package com.drarezo.im.api.utils;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

public class ImChannelInitializer extends ChannelInitializer<SocketChannel> {

    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
    }
}
