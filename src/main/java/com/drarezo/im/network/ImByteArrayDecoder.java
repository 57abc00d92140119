package com.drarezo.im.network;

import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.type.TransmissionType;
import com.drarezo.im.core.RequestBytesWrapper;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.bytes.ByteArrayDecoder;

import java.util.List;

/**
 * Splits the incoming bytes into whole frames and adds each one to out as its own byte array. An
 * unfinished tail is kept between calls and put in front of the next read.
 */
public class ImByteArrayDecoder extends ByteArrayDecoder {
    /**
     * Bytes left over from the previous call: a partial frame, or fewer than five bytes. It is
     * null or empty when nothing is pending.
     */
    private byte[] lastBytes;
    private long total;

    /**
     * 重置
     */
    public void reset() {
        lastBytes = null;
        total = 0;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        try {
            int readableBytes = in.readableBytes();
            // With nothing pending and nothing readable there is no work to do; a pending tail
            // alone still goes through parsing.
            if ((lastBytes == null || lastBytes.length == 0) && readableBytes == 0) {
                return;
            }
            decodeByteBuf(in, out, readableBytes);
        } catch (Exception e) {
            // Any failure, such as an unknown type byte or a bad length, is logged and drops all
            // buffered bytes, so the next read starts fresh.
            LogManager.get().e(e);
            reset();
        }
    }

    private void decodeByteBuf(ByteBuf in, List<Object> out, int readableBytes) {
        byte[] receMsg = new byte[readableBytes];
        in.getBytes(0, receMsg);
        if (lastBytes != null && lastBytes.length > 0) {
            receMsg = byteMerger(lastBytes, receMsg);
        }
        int len = receMsg.length;
        // Five bytes are the type byte plus the four length bytes, the least needed to size any
        // frame, so shorter input waits for more.
        if (len < 5) {
            lastBytes = receMsg;
            return;
        }
        int i = 0;
        // From here len is the last valid index, so len - i counts the bytes after position i.
        len--;
        // length of the current frame
        int receBufOffset = 0;
        for (; i <= len; i++) {
            // Fewer than five bytes remain from i. For example, with 10 bytes (len 9) and i at 6,
            // the 4 bytes left are saved.
            if (len - i < 4) {
                lastBytes = new byte[len + 1 - i];
                System.arraycopy(receMsg, i, lastBytes, 0, lastBytes.length);
                break;
            }
            TransmissionType transmissionType = TransmissionType.valueOf(receMsg[i]);
            switch (transmissionType) {
                case NEGOTIATE_RSP:
                case NEGOTIATE_REQ:
                    total = 8;
                    receBufOffset = 8;
                    break;
                case HEARTBEAT_REQ:
                case HEARTBEAT_RSP:
                    total = 7;
                    receBufOffset = 7;
                    break;
                case PB:
                case JSON:
                case JSON_ENCRYPT:
                    int bodyLength = RequestBytesWrapper.byte2int(new byte[]{receMsg[i + 1], receMsg[i + 2], receMsg[i + 3], receMsg[i + 4]});
                    // The upper bound keeps bodyLength + 7 from overflowing int.
                    if (bodyLength < 0 || bodyLength > Integer.MAX_VALUE - 7) {
                        throw new IllegalStateException("Invalid frame length: " + bodyLength);
                    }
                    // A data frame is seven bytes plus the body, so a 10-byte body gives a 17-byte
                    // frame.
                    receBufOffset = bodyLength + 7;
                    total = receBufOffset;
                    break;
                default:
                    reset();
                    throw new IllegalStateException("Unknown transmission type: " + receMsg[i]);
            }
            int startIndex = i;
            // Together with the next line, this leaves i on the frame's last byte; the loop's i++
            // then moves it to the next type byte.
            i += receBufOffset;
            i--;
            // The frame runs past the data. For example, a 17-byte frame starting at index 0 with
            // only 12 bytes (len 11) gives i = 16, so all 12 bytes are kept, starting from
            // startIndex.
            if (i > len) {
                lastBytes = new byte[len + 1 - startIndex];
                System.arraycopy(receMsg, startIndex, lastBytes, 0, lastBytes.length);
                break;
            }
            byte[] reqMsg = new byte[receBufOffset];
            System.arraycopy(receMsg, startIndex, reqMsg, 0, receBufOffset);
            out.add(reqMsg);
            // The frame ended exactly on the last byte, so nothing is pending and the stored tail
            // is cleared.
            if (i == len) {
                reset();
                break;
            }
        }
    }

    /**
     * Returns a new array holding bt1 followed by bt2.
     */
    private byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }
}
