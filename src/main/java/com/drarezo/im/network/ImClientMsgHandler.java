/*
 * A Netty inbound handler for the IM socket that sends the login packet as soon as a connection
 * opens. It hands each received byte frame to the ImConnect thread pool, which parses it into an
 * ImResponse and dispatches it: JSON frames go to ResponseHandler, and heartbeat or negotiate
 * requests get a reply followed by a restart of the heartbeat listener. When the channel goes
 * inactive the decoder passed in at construction is reset. An ALL_IDLE timeout or any caught
 * exception closes the channel.
 */
package com.drarezo.im.network;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.core.ImConnect;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ResponseHandler;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

public class ImClientMsgHandler extends SimpleChannelInboundHandler<byte[]> {

    private MIMSdkOption mOption;
    private ImByteArrayDecoder mDecoder;

    public ImClientMsgHandler(MIMSdkOption option, ImByteArrayDecoder decoder) {
        mOption = option;
        mDecoder = decoder;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        // Authentication is the first write on every connection, and it is rebuilt from the SDK
        // option each time channelActive fires, so each reconnect sends a fresh login packet.
        byte[] data = ImRequest.prepareAuthInfo(mOption);
        ctx.writeAndFlush(data);
        LogManager.get().d("IM send byte size(login):" + data.length);

        if (MIMClient.isDebug()) {
            LogManager.get().d("ImSocketClient#ImClientMsgHandler channelActive ThreadName: %s", Thread.currentThread().getName());
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        if (MIMClient.isDebug()) {
            LogManager.get().e("ImSocketClient#ImClientMsgHandler channelInactive ThreadName: %s", Thread.currentThread().getName());
        }
        //解包器重置
        mDecoder.reset();
        super.channelInactive(ctx);
    }

    @Override
    public void disconnect(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
        super.disconnect(ctx, promise);

        if (MIMClient.isDebug()) {
            LogManager.get().e("ImSocketClient#ImClientMsgHandler disconnect ThreadName: %s", Thread.currentThread().getName());
        }
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The superclass call is what passes byte[] messages on to messageReceived, so this debug
        // log runs after that dispatch.
        super.channelRead(ctx, msg);
        if (MIMClient.isDebug()
                && MIMClient.getCommand().isHeartBeatOpen()) {
            LogManager.get().d("ImSocketClient#ImClientMsgHandler channelRead ThreadName: %s", Thread.currentThread().getName());
        }
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
        if (MIMClient.isDebug()
                && MIMClient.getCommand().isHeartBeatOpen()) {
            LogManager.get().d("ImSocketClient#ImClientMsgHandler channelReadComplete ThreadName: %s", Thread.currentThread().getName());
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // After the superclass has handled the exception, the channel is closed, which in turn
        // fires channelInactive and the decoder reset.
        super.exceptionCaught(ctx, cause);
        if (MIMClient.isDebug()) {
            LogManager.get().e("ImSocketClient#ImClientMsgHandler exceptionCaught ThreadName: %s", cause.getLocalizedMessage());
        }
        cause.printStackTrace();
        ctx.close();
    }

    @Override
    protected void messageReceived(final ChannelHandlerContext ctx, byte[] msg) throws Exception {
        if (MIMClient.isDebug() && MIMClient.getCommand().isHeartBeatOpen()) {
            LogManager.get().d("ImSocketClient#ImClientMsgHandler messageReceived ThreadName: %s", Thread.currentThread().getName());
        }
        // Empty frames are dropped, and so is every frame while the pool is missing or shut down,
        // because there is no thread to parse it on.
        if (msg == null || msg.length <= 0
                || null == ImConnect.getInstance().getThreadPool()
                || ImConnect.getInstance().getThreadPool().isShutdown()){
            return;
        }
        // Parsing and dispatch run on the ImConnect pool rather than on the Netty event loop, and
        // replies are written through the captured ctx, which Netty accepts from any thread.
        ImConnect.getInstance().getThreadPool().execute(() -> {
            try {
                final byte[] result = msg;
                ImResponse respone = new ImResponse(result);
                respone.setCtx(ctx);

                if (MIMClient.isDebug()) {
                    String threadName = Thread.currentThread().getName();
                    StringBuilder sb = new StringBuilder();
                    // Dumps the raw bytes as signed decimals separated by commas; for example,
                    // bytes {1, -2} build "1,-2," and the trailing comma is then cut to give
                    // "1,-2".
                    for (byte b : result) {
                        sb.append(b);
                        sb.append(",");
                    }
                    // result is known to be non-empty here, so the builder always ends in a comma
                    // that can be trimmed.
                    String log = sb.substring(0, sb.length() - 1);

                    switch (respone.getType()) {
                        case HEARTBEAT_REQ:
                            LogManager.get().v("Client receive: HEARTBEAT_REQ: %s %s", log, threadName);
                            break;
                        case HEARTBEAT_RSP:
                            LogManager.get().v("Client receive: HEARTBEAT_RSP: %s %s", log, threadName);
                            break;
                        case NEGOTIATE_REQ:
                            LogManager.get().v("Client receive: NEGOTIATE_REQ: %s %s", log, threadName);
                            break;
                        case NEGOTIATE_RSP:
                            LogManager.get().v("Client receive: NEGOTIATE_RSP: %s %s", log, threadName);
                            break;
                        case JSON:
                        case JSON_ENCRYPT:
                            // JSON frames log their decoded payload from getRawDataObj instead of
                            // the byte dump.
                            LogManager.get().v("Client receive: %s %s %s", respone.getType().name(), respone.getRawDataObj(), threadName);
                            break;
                        default:
                            LogManager.get().i("Client receive: other: %s %s", log, threadName);
                            break;
                    }
                }
                // Only JSON, JSON_ENCRYPT, HEARTBEAT_REQ and NEGOTIATE_REQ lead to an action;
                // HEARTBEAT_RSP, NEGOTIATE_RSP and every other type are only logged, and only in
                // debug mode.
                switch (respone.getType()) {
                    case JSON:
                    case JSON_ENCRYPT:
                        ResponseHandler.handleResult(respone);
                        break;
                    case HEARTBEAT_REQ:
                        // A heartbeat request from the server is answered at once, and
                        // startHeartBeatListener is called only after the reply has been queued.
                        ctx.writeAndFlush(ImRequest.prepareHeartBeat());
                        ImListeners.getInstance().startHeartBeatListener();
                        break;
                    case NEGOTIATE_REQ:
                        // A negotiate request is answered with the packet from
                        // prepareneRspGotiate, and then the heartbeat listener is started in the
                        // same way.
                        ctx.writeAndFlush(ImRequest.prepareneRspGotiate());
                        ImListeners.getInstance().startHeartBeatListener();
                        break;
                }
            } catch (Exception e) {
                LogManager.get().e(e);
            }
        });
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (MIMClient.isDebug()) {
            LogManager.get().d("ImSocketClient#userEventTriggered " + evt.getClass());
        }
        // Only IdleStateEvent and its subclasses are handled here; every other user event goes to
        // the superclass and on down the pipeline.
        if (IdleStateEvent.class.isAssignableFrom(evt.getClass())) {
            IdleStateEvent event = (IdleStateEvent) evt;
            boolean isConnected = ImSocketClient.getInstance().isConnected();
            switch (event.state()) {
                // READER_IDLE and WRITER_IDLE only log, and isConnected is read just for those
                // debug messages.
                case READER_IDLE:
                    if (MIMClient.isDebug()) {
                        LogManager.get().d("ImSocketClient# read idle 40s isConnected:" + isConnected);
                    }
                    break;
                case WRITER_IDLE:
                    if (MIMClient.isDebug()) {
                        LogManager.get().d("ImSocketClient# write idle 50s isConnected:" + isConnected);
                    }
                    break;
                case ALL_IDLE:
                    if (MIMClient.isDebug()) {
                        LogManager.get().d("ImSocketClient# all idle 100s isConnected:" + isConnected);
                    }
                    // ALL_IDLE is the only idle state that closes the channel, which then triggers
                    // channelInactive and the decoder reset.
                    ctx.close();
                    break;
                default:
                    break;
            }
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }
}
