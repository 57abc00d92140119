/*
 * Keeps one Netty TCP connection to a file server and writes queued byte arrays to it. The
 * constructor builds a single-thread event loop and a Bootstrap. Its pipeline decodes inbound
 * frames, encodes outbound byte arrays, and ends in a FileClientMsgHandler that holds a reference
 * back to this client. Callers enqueue bytes with sendRequest, and send drains the queue while the
 * channel is active. When the channel is not active, send reconnects once by tearing down and
 * rebuilding the bootstrap, and a failure goes to FileTaskHelper.onConnectFail, which fails the
 * pending tasks. connect blocks the calling thread until its attempt ends.
 */
package com.drarezo.im.network.file;

import com.google.gson.Gson;
import com.drarezo.im.api.manager.TrafficManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.network.ImByteArrayDecoder;
import com.drarezo.imfile.api.logger.FileLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileSocketClient {
    /**
     * 连接超時
     */
    private static final int CONNECT_TIME_OUT = 7 * 1000;

    /**
     * 读超时
     */
    public final static int READER_IDLE_TIME_SECONDS = 40;
    /**
     * 写超时
     */
    public final static int WRITER_IDLE_TIME_SECONDS = 40;
    /**
     * 读写超时
     */
    public final static int ALL_IDLE_TIME_SECONDS = 40;

    /**
     * 响应超时
     */
    private static final int SO_TIME_OUT = 30 * 1000;

    private Bootstrap mBootstrap;
    /**
     * Future of the last connect; its channel carries every write and decides isConnected. Stays
     * null until the first connect.
     */
    private ChannelFuture mFuture;
    private String mHost = null;
    private int mPort = 0;

    /**
     * Rebuilt on every connect, because close shuts it down and a shut-down group cannot be
     * reused.
     */
    private NioEventLoopGroup workerGroup;
    private ChannelFutureListener channelFutureListener = null;
    private FileClientMsgHandler fileClientMsgHandler;

    /**
     * 缓存待发送的数据
     */
    private Queue<byte[]> sendQueue = new ConcurrentLinkedQueue<>();
    /**
     * Set while send is draining or reconnecting. A call that finds it set returns at once and
     * leaves its bytes in the queue.
     */
    private AtomicBoolean isWording = new AtomicBoolean(false);
    private Gson gson = new Gson();

    /**
     * Only builds the bootstrap; no connection is opened until connect or send runs.
     */
    public FileSocketClient(String remoteHost, int remotePort) {
        this.mHost = remoteHost;
        this.mPort = remotePort;
        init();
    }

    private void init() {

        workerGroup = new NioEventLoopGroup(1);

        try {
            mBootstrap = new Bootstrap();
            mBootstrap.group(workerGroup);
            mBootstrap.channel(NioSocketChannel.class);
            mBootstrap.option(ChannelOption.SO_KEEPALIVE, true);
            mBootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIME_OUT);
            mBootstrap.remoteAddress(new InetSocketAddress(mHost, mPort));
            mBootstrap.handler(new ChannelInitializer<SocketChannel>() {

                @Override
                public void initChannel(SocketChannel channel) throws Exception {
                    ChannelPipeline pipeline = channel.pipeline();
                    // Fires idle events after 40 seconds without a read, without a write, or
                    // without either. Reacting to those events is left to later handlers.
                    pipeline.addLast(new IdleStateHandler(READER_IDLE_TIME_SECONDS, WRITER_IDLE_TIME_SECONDS, ALL_IDLE_TIME_SECONDS));
                    pipeline.addLast(new ImByteArrayDecoder());
                    pipeline.addLast(TrafficManager.get().getHandler());

                    pipeline.addLast(new ByteArrayEncoder());
                    // Each new channel gets a fresh handler, kept in the field so close can detach
                    // it from this client.
                    pipeline.addLast(fileClientMsgHandler = new FileClientMsgHandler(FileSocketClient.this));
                }

                @Override
                public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                    super.channelRead(ctx, msg);
                }

                @Override
                public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
                    super.channelReadComplete(ctx);
                }

                @Override
                public void channelActive(ChannelHandlerContext ctx) throws Exception {
                    super.channelActive(ctx);
                }
            });

            channelFutureListener = new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future)
                        throws Exception {
                    if (future.isSuccess()) {
                        FileLog.i("连接文件服务器成功");
                    } else {
                        FileLog.e("连接文件服务器失败");
                        // A failed connect fails every pending task of this client's kind, not
                        // only the queued bytes.
                        FileTaskHelper.onConnectFail(FileSocketClient.this);
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
            // Shuts down the only event loop if the bootstrap cannot be configured.
            workerGroup.shutdownGracefully();
        }
    }

    public void connect() {
        try {
            // close shuts down the old group, so init must build a new group and bootstrap before
            // connecting.
            close();
            init();
            FileLog.i("FileSocketClient: Socket try connect immHost: " + mHost + " port: " + mPort);
            // sync blocks the caller until the attempt ends, at most CONNECT_TIME_OUT (7 s). On
            // failure it throws the cause, which the catches below log, and mFuture then keeps its
            // earlier value.
            mFuture = mBootstrap.connect().addListener(channelFutureListener).sync();

            if (mFuture != null && mFuture.isSuccess()) {
                FileLog.i("FileSocketClient: Socket connect successfully immHost: " + mHost + " port: " + mPort);

            } else {
                FileLog.e("FileSocketClient: Socket connect failed immHost: " + mHost + " port: " + mPort);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void close() {
        try {
            // 优雅关闭client
            if (mFuture != null) {
                mFuture.channel().close();
            }

            if (workerGroup != null) {
                workerGroup.shutdownGracefully();
            }

            if (fileClientMsgHandler != null) {
                // Detaches the old handler so it no longer refers to this client.
                fileClientMsgHandler.setFileSocketClient(null);
            }
        } catch (Exception e) {
            FileLog.e("close", e);
        }
    }

    /**
     * Bytes are queued first, so they are kept even when the connection is down and wait for the
     * reconnect inside send.
     */
    public void sendRequest(byte[] bytes) {
        sendQueue.add(bytes);
        send();
    }

    public synchronized void send() {
        if (isWording.get()) return;
        isWording.set(true);
        if (isConnected() && !sendQueue.isEmpty()) {
            byte[] bytes;
            do {
                bytes = sendQueue.poll();
                // writeAndFlush is asynchronous; the loop only hands each array to Netty and does
                // not wait for it to be written.
                mFuture.channel().writeAndFlush(bytes);
                FileLog.i("sendByte length:" + bytes.length);

            } while (!sendQueue.isEmpty());
        } else if (!sendQueue.isEmpty()) {
            FileLog.e(isConnected() ? "已连接" : "未连接");
            FileLog.e(sendQueue.isEmpty()?"无待发送消息":"有待发送消息");
            // One synchronous reconnect attempt per drain. On failure, onConnectFail reports the
            // tasks but the queued bytes stay for a later send.
            connect();
            if (mFuture != null && mFuture.isSuccess() && isConnected()) {
                // The flag must be cleared first, or the recursive call would return at once.
                isWording.set(false);
                send();
                return;

            } else {
                FileTaskHelper.onConnectFail(this);
            }
        }
        isWording.set(false);
    }

    public boolean isConnected() {
        // With no connect made yet, mFuture is null and the client reports not connected.
        if (mFuture != null) {
            Channel channel = mFuture.channel();
            // The client counts as connected while the channel is active; a full outbound buffer
            // does not count as a lost connection.
            if (channel != null && channel.isActive()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLocalChatFile(IMMessage message) {
        // A plain substring test on the raw extension text; the JSON is not parsed.
        return message.getMsgLocalExt() != null && message.getMsgLocalExt().contains("extra_file_path");
    }

    private String getFilePath(IMMessage message) {
        try {
            String mgsLocalExt = message.getMsgLocalExt();
            Gson gson = getGson();
            // A null extension makes fromJson return null, so the get below throws and the method
            // returns null, as it does for malformed JSON.
            HashMap hashMap = gson.fromJson(mgsLocalExt, HashMap.class);
            return (String) hashMap.get("extra_file_path");
        } catch (Exception e) {
            FileLog.e("getFilePath", e);
            return null;
        }
    }

    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
