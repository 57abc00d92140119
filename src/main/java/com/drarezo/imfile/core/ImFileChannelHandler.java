/*
 * Netty inbound handler bound to one FileSocketClient: it logs channel lifecycle events against
 * that client, reports loss of the channel to IMFileCore and routes received frames. Each
 * non-empty byte array is wrapped in a FileResponse. Only PB responses are handed on, with the
 * same data, first to the original response handler and then to the V5 one. Idle events close the
 * channel only when both directions have been idle, which in turn reaches channelInactive and the
 * disconnect callback.
 */
package com.drarezo.imfile.core;

import com.drarezo.imfile.api.logger.FileLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * 监听socket 状态,处理回报消息
 */
public class ImFileChannelHandler extends SimpleChannelInboundHandler<byte[]> {

    /**
     * Used only for logging and for the disconnect callback; setFileSocketClient can replace it so
     * later events are attributed to the new client.
     */
    private FileSocketClient mFileSocketClient;
    private IMFileResponseHandler handler = new IMFileResponseHandler();
    private IMFileResponseHandlerV5 handlerV5 = new IMFileResponseHandlerV5();
    ImFileChannelHandler(FileSocketClient fileSocketClient) {
        mFileSocketClient = fileSocketClient;
    }

    public void setFileSocketClient(FileSocketClient fileSocketClient) {
        mFileSocketClient = fileSocketClient;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        FileLog.i("channelActive", mFileSocketClient);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        FileLog.e("channelInactive", mFileSocketClient);
        // Runs after the superclass has propagated the event, and tells the core which client lost
        // its channel.
        IMFileCore.getInstance().onDisconnect(mFileSocketClient);
    }

    @Override
    public void disconnect(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
        super.disconnect(ctx, promise);
        FileLog.e("disconnect", mFileSocketClient);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // In Netty's SimpleChannelInboundHandler the superclass call dispatches byte arrays to
        // messageReceived, so this log line follows the handling of the message.
        super.channelRead(ctx, msg);
        FileLog.d("channelRead", mFileSocketClient);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
        FileLog.d(" channelReadComplete", mFileSocketClient);
    }


    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The super call forwards the exception along the pipeline; this handler only logs it and
        // does not itself close the channel.
        super.exceptionCaught(ctx, cause);
        FileLog.e(" exceptionCaught " + cause.getLocalizedMessage(), mFileSocketClient);
        cause.printStackTrace();
    }

    @Override
    protected void messageReceived(ChannelHandlerContext channelHandlerContext, byte[] bb) throws Exception {
        // Null or empty frames are ignored without logging.
        if (bb != null && bb.length > 0) {
            try {
                FileResponse response = new FileResponse(bb);
                switch (response.getType()) {
                    case PB:
                        handler.handlerMsg(response.getData());
                        handlerV5.handlerMsg(response.getData());
                        break;
                    default:
                        // 其他类型不做处理
                        break;
                }
                FileLog.d("Client receive: " + response.getType().name() + ",length:" + response.getData().length, mFileSocketClient);
            } catch (Exception e) {
                FileLog.e("Client receive err:", e);
                e.printStackTrace();
            }

        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent idleStateEvent = (IdleStateEvent) evt;
            String message = "";
            if (idleStateEvent.state() == IdleState.READER_IDLE) {
                // The 40s in these texts is fixed and is not read from the event.
                message = "read idle 40s";
            } else if (idleStateEvent.state() == IdleState.WRITER_IDLE) {
                message = "write idle 40s";
            } else if (idleStateEvent.state() == IdleState.ALL_IDLE) {
                message = "all idle 40s";
                // Closing here triggers channelInactive, which reports the disconnect to
                // IMFileCore.
                ctx.close();
            }
            FileLog.d(":" + message, mFileSocketClient);
        } else {
            // Events other than idle ones continue down the pipeline.
            super.userEventTriggered(ctx, evt);
        }
    }
}
