/*
 * Owns one Netty connection to a file server at a fixed host and port. sendRequest queues a frame
 * and drains the queue under the instance lock; when no channel is active it first reconnects
 * synchronously, and a failed connect drops every queued frame and reports this client to
 * IMFileCore. Each connect replaces the event loop group and builds a new pipeline, whose last
 * handler is given this client.
 */
package com.drarezo.imfile.core;

import com.drarezo.im.network.ImByteArrayDecoder;
import com.drarezo.imfile.api.logger.FileLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetSocketAddress;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One TCP connection to the file server. Frames are queued and sent in order; a send on a closed
 * connection connects first, and if that fails the transfers of this connection end in error.
 */
public class FileSocketClient {
    /**
     * A connect attempt waits at most 7 seconds before it fails.
     */
    private static final int CONNECT_TIME_OUT = 7 * 1000;
    private static final int IDLE_TIME_SECONDS = 40;

    private final String name;
    private final String host;
    private final int port;
    private NioEventLoopGroup workerGroup;
    private ChannelFuture future;
    private final Queue<byte[]> sendQueue = new ConcurrentLinkedQueue<>();

    public FileSocketClient(String name, String host, int port) {
        this.name = name;
        this.host = host;
        this.port = port;
    }

    public String getName() {
        return name;
    }

    /**
     * Any previous channel and event loop group are released first, so a reconnect starts from a
     * fresh group.
     */
    public synchronized void connect() {
        close();
        // A single event loop thread serves the one channel.
        workerGroup = new NioEventLoopGroup(1);
        Bootstrap bootstrap = new Bootstrap()
                .group(workerGroup)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIME_OUT)
                .remoteAddress(new InetSocketAddress(host, port))
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    public void initChannel(SocketChannel channel) {
                        ChannelPipeline pipeline = channel.pipeline();
                        // Idle events fire after 40 seconds without reads, without writes, or
                        // without either.
                        pipeline.addLast(new IdleStateHandler(IDLE_TIME_SECONDS, IDLE_TIME_SECONDS, IDLE_TIME_SECONDS));
                        // Inbound bytes pass through ImByteArrayDecoder and then reach
                        // ImFileChannelHandler; outbound byte arrays go through ByteArrayEncoder.
                        pipeline.addLast(new ImByteArrayDecoder());
                        pipeline.addLast(new ByteArrayEncoder());
                        pipeline.addLast(new ImFileChannelHandler(FileSocketClient.this));
                    }
                });
        try {
            FileLog.i("FileSocketClient: connect " + host + ":" + port, this);
            // sync() blocks the caller, and with it the instance lock, until the connect succeeds
            // or fails, at most the 7 s timeout.
            future = bootstrap.connect().sync();
        } catch (Exception e) {
            FileLog.e("FileSocketClient: connect failed " + host + ":" + port, this, e);
            // A failed connect leaves future null, which isConnected reads as not connected.
            future = null;
        }
    }

    public synchronized void close() {
        if (future != null) {
            future.channel().close();
            future = null;
        }
        if (workerGroup != null) {
            // shutdownGracefully returns at once; the group's thread ends a little later.
            workerGroup.shutdownGracefully();
            workerGroup = null;
        }
    }

    /**
     * The frame is queued before the lock is taken, so a frame added by another thread during a
     * drain goes out in that same loop.
     */
    public void sendRequest(byte[] bytes) {
        sendQueue.add(bytes);
        send();
    }

    private synchronized void send() {
        if (!isConnected()) {
            connect();
            if (!isConnected()) {
                // On failure every queued frame is discarded rather than kept for a later connect,
                // and IMFileCore is told which client it was.
                sendQueue.clear();
                IMFileCore.getInstance().onDisconnect(this);
                return;
            }
        }
        byte[] bytes;
        while ((bytes = sendQueue.poll()) != null) {
            // Each write is handed to the channel without waiting for it to complete.
            future.channel().writeAndFlush(bytes);
        }
    }

    public boolean isConnected() {
        if (future != null) {
            Channel channel = future.channel();
            // Only an active channel counts: once the server closes the channel it reads as
            // disconnected, and the next send reconnects.
            return channel != null && channel.isActive();
        }
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}
