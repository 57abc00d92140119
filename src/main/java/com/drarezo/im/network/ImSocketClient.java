/*
 * Holds the single TCP connection to the message server, built with Netty from the host and port
 * in MIMClient's builder. connect blocks its calling thread for the life of the connection. It
 * waits for the connect, then for the channel to close, and always ends by calling close, which
 * releases the event loop and tells lifecycle listeners the connection closed. Connection state is
 * published through ImStatus and ImLifecycleListener callbacks. sendRequest writes raw byte arrays
 * to the open channel, or hands them to ImConnect for caching and reconnection when the channel is
 * not usable.
 */
package com.drarezo.im.network;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.exception.ImSocketException;
import com.drarezo.im.api.listener.ImLifecycleListener;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.TrafficManager;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.api.utils.ImChannelInitializer;
import com.drarezo.im.core.ImConnect;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImStatus;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetSocketAddress;

public class ImSocketClient {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static ImSocketClient socketClient = new ImSocketClient();

    /**
     * Connect timeout in milliseconds, passed to Netty as CONNECT_TIMEOUT_MILLIS.
     */
    private static final int CONNECT_TIME_OUT = 30000;

    /**
     * Idle limits in seconds for IdleStateHandler: no read for 40, no write for 60, or neither for
     * 100 fires an idle event down the pipeline.
     */
    private static final int READER_IDLE_TIME_SECONDS = 40;
    private static final int WRITER_IDLE_TIME_SECONDS = 60;
    private static final int ALL_IDLE_TIME_SECONDS = 100;

    public static ImSocketClient getInstance() {
        return socketClient;
    }

    private ImSocketClient() {
        LogManager.get().d("--------------- ImSocketClient# init ----------------");
    }

    private ChannelFuture mFuture;

    private EventLoopGroup mLoopGroup;
    private MIMSdkOption mOption;

    /**
     * Each call makes a new event loop group and overwrites mFuture and mLoopGroup, so calls must
     * not overlap. The host and port come from MIMClient's builder; option is only stored, logged
     * and passed to the message handler. Always returns false, and only after the connection has
     * ended.
     */
    public boolean connect(final MIMSdkOption option) {
        LogManager.get().i("ImSocketClient#connecting");
        try {
            mOption = option;
            ImStatus.getInstance().setStatusCode(StatusCode.CONNECTING);
            //1 设置reactor 线程，这里我就用nio线程
            Bootstrap bootstrap = new Bootstrap();
            mLoopGroup = new NioEventLoopGroup();
            String host = MIMClient.getBuilder().msgServer;
            int port = MIMClient.getBuilder().msgPort;

            //2 设置socketChannel
            bootstrap.group(mLoopGroup)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIME_OUT)
                    .remoteAddress(new InetSocketAddress(host, port))
                    .handler(new ImChannelInitializer() {
                        @Override
                        public void initChannel(SocketChannel ch){
                            ChannelPipeline pipeline = ch.pipeline();

                            // The same decoder instance goes both into the pipeline and to
                            // ImClientMsgHandler, so the handler works with the decoder that is
                            // actually in use.
                            ImByteArrayDecoder decoder = new ImByteArrayDecoder();
                            // Inbound bytes pass idle detection, traffic accounting and the
                            // decoder before reaching the message handler; outbound byte arrays
                            // from sendRequest are turned into buffers by ByteArrayEncoder.
                            pipeline.addLast(new IdleStateHandler(READER_IDLE_TIME_SECONDS, WRITER_IDLE_TIME_SECONDS, ALL_IDLE_TIME_SECONDS));
                            //flow
                            pipeline.addLast(TrafficManager.get().getHandler());
                            //decoder
                            pipeline.addLast(decoder);
                            pipeline.addLast(new ByteArrayEncoder());
                            //handler
                            pipeline.addLast(new ImClientMsgHandler(option,decoder));
                        }
                    });

            // 异步IO, netty核心类
            ChannelFutureListener futureListener=(ChannelFuture f) -> {
                if (f.isSuccess()) {
                    ImListeners.builder().flowable(ImLifecycleListener.class)
                            .io().subscribe(imLifecycleListener -> ((ImLifecycleListener) imLifecycleListener).onConnectSuccess());
                    ImStatus.getInstance().setStatusCode(StatusCode.CONNECTED);
                    LogManager.get().i("ImSocketClient# ChannelFutureListener connect successfully");
                } else {
                    LogManager.get().e("ImSocketClient# ChannelFutureListener connect failed");
                    // A failed connect does not overwrite LOGIN_FAILED or DISCONNECT, so those
                    // states stay visible to callers.
                    if (MIMClient.getStatus() != StatusCode.LOGIN_FAILED && MIMClient.getStatus() != StatusCode.DISCONNECT) {
                        ImStatus.getInstance().setStatusCode(StatusCode.CONNECT_FAILED);
                    }
                }
            };
            // sync waits for the connect attempt; Netty's sync rethrows the failure cause, which
            // lands in the catch below and then in close.
            mFuture = bootstrap.connect().addListener(futureListener).sync();
            if (mFuture.isSuccess()) {
                LogManager.get().i("ImSocketClient#: Socket connect successfully immHost: " + option.toString());
            } else {
                LogManager.get().i("ImSocketClient#: Socket connect failed immHost: " + option.toString());
            }

            //等待通道关闭的异步任务结束
            //服务监听通道会一直等待通道关闭的异步任务结束
            ChannelFuture closeFuture = mFuture.channel().closeFuture();
            // Blocks here until the channel closes, either from the server side or from close
            // called on another thread.
            closeFuture.sync();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            close();
            LogManager.get().w("ImSocketClient#: Socket connect close "+Thread.currentThread().getName());
        }
        return false;
    }

    /**
     * Can run more than once: the null checks skip what is already released, but onCloseConnect is
     * sent to listeners on every call, including the one from connect's finally block.
     */
    public void close() {
        try {
            if (mFuture != null) {
                mFuture.channel().close();
            }
            if (mLoopGroup != null) {
                mLoopGroup.shutdownGracefully();
            }
        } catch (Exception e) {
            LogManager.get().e(e);
        } finally {
            // Clearing the fields makes isConnected return false and getConnectOption return null
            // until the next connect.
            mFuture = null;
            mLoopGroup = null;
            mOption = null;
            ImListeners.builder().flowable(ImLifecycleListener.class)
                    .io().subscribe(imLifecycleListener -> ((ImLifecycleListener) imLifecycleListener).onCloseConnect());
        }
    }


    /**
     * With no option held by ImConnect there is nothing to reconnect with, so the call throws;
     * otherwise the bytes are cached, a reconnect is started, and the method returns without
     * writing.
     */
    public void sendRequest(byte[] bytes) {
        if (!isConnected()) {
            if (ImConnect.getInstance().getOption() == null) {
                throw new ImSocketException("ImSocketClient#sendRequest#channel is close!");
            } else {
                ImConnect.getInstance().cacheSendBytes(bytes);
                ImConnect.getInstance().reconnect();
            }
            return;
        }

        mFuture.channel().writeAndFlush(bytes);
    }

    public boolean isConnected() {
        if (mFuture != null) {
            Channel channel = mFuture.channel();
            if (channel != null) {
                // isWritable turns false when the outbound buffer passes its high-water mark, so a
                // busy but open channel also counts as not connected here.
                return channel.isActive() && channel.isWritable();
            }
        }
        return false;
    }

    /**
     * Null after close until the next connect stores an option.
     */
    public MIMSdkOption getConnectOption() {
        return mOption;
    }


}
