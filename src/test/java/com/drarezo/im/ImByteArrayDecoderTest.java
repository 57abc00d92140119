/*
 * Feeds byte chunks into ImByteArrayDecoder through a Netty EmbeddedChannel and reads what it
 * emits. Each complete frame comes out as one byte array equal to its bytes on the wire. An
 * incomplete frame yields nothing until later writes finish it. Each test uses a new channel, so
 * buffered bytes never carry over between tests.
 */
package com.drarezo.im;

import com.drarezo.im.network.ImByteArrayDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

/**
 * Frames are cut out of the byte stream whatever the reads look like: split over reads, several in one read,
 * heartbeats without a body; a byte that names no frame type drops what was buffered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImByteArrayDecoderTest {
    /**
     * Two complete frames used as they are, one with a body and one heartbeat; the tests only
     * compare them byte for byte.
     */
    private static final byte[] JSON_FRAME = {6, 0, 0, 0, 2, '{', '}', 1, 2};
    private static final byte[] HEARTBEAT = {3, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xFF};

    /**
     * Copies the half-open range from..to, so slice(JSON_FRAME, 0, 3) is the first three bytes.
     */
    private static byte[] slice(byte[] bytes, int from, int to) {
        byte[] part = new byte[to - from];
        System.arraycopy(bytes, from, part, 0, part.length);
        return part;
    }

    @Test
    public void splitFrameIsJoined() {
        EmbeddedChannel channel = new EmbeddedChannel(new ImByteArrayDecoder());
        // The first three of nine bytes are not a whole frame, so nothing is emitted; the
        // remaining six complete it.
        channel.writeInbound(Unpooled.wrappedBuffer(slice(JSON_FRAME, 0, 3)));
        assertNull(channel.readInbound());
        channel.writeInbound(Unpooled.wrappedBuffer(slice(JSON_FRAME, 3, JSON_FRAME.length)));
        assertArrayEquals(JSON_FRAME, (byte[]) channel.readInbound());
    }

    @Test
    public void mergedFramesAreSeparated() {
        EmbeddedChannel channel = new EmbeddedChannel(new ImByteArrayDecoder());
        byte[] merged = new byte[HEARTBEAT.length + JSON_FRAME.length];
        System.arraycopy(HEARTBEAT, 0, merged, 0, HEARTBEAT.length);
        System.arraycopy(JSON_FRAME, 0, merged, HEARTBEAT.length, JSON_FRAME.length);
        // Seven heartbeat bytes and nine frame bytes arrive in one 16-byte read and must come out
        // as two arrays in that order.
        channel.writeInbound(Unpooled.wrappedBuffer(merged));
        assertArrayEquals(HEARTBEAT, (byte[]) channel.readInbound());
        assertArrayEquals(JSON_FRAME, (byte[]) channel.readInbound());
    }

    @Test
    public void oneTrailingByteIsKeptForTheNextRead() {
        EmbeddedChannel channel = new EmbeddedChannel(new ImByteArrayDecoder());
        // Eight bytes: the whole heartbeat plus the first byte of JSON_FRAME. The decoder must
        // emit the heartbeat and hold that one byte until the other eight arrive.
        byte[] first = new byte[HEARTBEAT.length + 1];
        System.arraycopy(HEARTBEAT, 0, first, 0, HEARTBEAT.length);
        first[HEARTBEAT.length] = JSON_FRAME[0];
        channel.writeInbound(Unpooled.wrappedBuffer(first));
        assertArrayEquals(HEARTBEAT, (byte[]) channel.readInbound());
        channel.writeInbound(Unpooled.wrappedBuffer(slice(JSON_FRAME, 1, JSON_FRAME.length)));
        assertArrayEquals(JSON_FRAME, (byte[]) channel.readInbound());
    }

    @Test
    public void unknownTypeDropsTheBuffer() {
        EmbeddedChannel channel = new EmbeddedChannel(new ImByteArrayDecoder());
        channel.writeInbound(Unpooled.wrappedBuffer(new byte[]{99, 0, 0, 0, 1, 0, 0, 0}));
        assertNull(channel.readInbound());
        // After the dropped read, a fresh heartbeat must decode on its own, which shows nothing
        // from the unknown bytes was kept.
        channel.writeInbound(Unpooled.wrappedBuffer(HEARTBEAT));
        assertArrayEquals(HEARTBEAT, (byte[]) channel.readInbound());
    }
}
