/*
 * Robolectric tests, run with the main looper paused, of the SN socket client and its packet
 * rules. One test drives ConnectManger against a local SnDeviceStub through connect, write SN,
 * read SN and restart. The other checks PacketFactory's SN format rule. In paused mode, posted
 * callbacks run only when the test idles the main looper, which is why the local waitFor idles it
 * between sleeps.
 */
package com.branoro.other.sncode.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.branoro.other.sncode.server.SnDeviceStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConnectMangerTest {
    /**
     * The value has 32 characters of digits and upper-case letters, and its first 22 characters
     * form the other accepted length.
     */
    private static final String SN = "0000112233445566778899AABBCC1234";

    /**
     * Unlike ModulesTestApp.waitFor, this version sleeps before idling and never asserts, so
     * callers check the outcome themselves.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void writtenSnIsReadBackFromTheDevice() throws Exception {
        try (SnDeviceStub device = new SnDeviceStub()) {
            // host and port are static fields read by the manager, so they are set before it is
            // built. host is cleared in finally even when an assertion fails.
            ConnectManger.host = "127.0.0.1";
            ConnectManger.port = device.port();
            // One-element arrays and lists let the listener lambdas record results that the test
            // thread then reads.
            boolean[] connected = {false};
            List<PacketFactory.Packet> sent = new ArrayList<>();
            List<PacketFactory.Packet> replies = new ArrayList<>();
            ConnectManger manger = new ConnectManger(Looper.getMainLooper());
            manger.setOnConnectionLinstener(() -> connected[0] = true);
            manger.setOnPacketLinstener(new OnPacketLinstener() {
                public void onSend(PacketFactory.Packet packet) { sent.add(packet); }
                public void onRecevie(PacketFactory.Packet packet) { replies.add(packet); }
            });
            manger.start();
            waitFor(() -> connected[0]);
            assertTrue(connected[0]);

            // Each send waits for its own reply, so the replies stay in order. Index 0 answers the
            // first transmit packet (true), index 1 the second (false), and index 2 the restart.
            manger.send(PacketFactory.createPacketForTransmit(SN, true));
            waitFor(() -> replies.size() == 1);
            manger.send(PacketFactory.createPacketForTransmit(SN, false));
            waitFor(() -> replies.size() == 2);
            manger.send(PacketFactory.createPacketForRestart(SN));
            waitFor(() -> replies.size() == 3);
            manger.quit();

            assertEquals(3, sent.size());
            // storedSn and restarted are fields of the stub, set as it handles the packets. The
            // reply to the second transmit carries the SN back.
            assertEquals(SN, device.storedSn);
            assertEquals(SN, replies.get(1).getSnCode());
            assertTrue(PacketFactory.isMessageTypeRestart(replies.get(2)));
            assertTrue(device.restarted);
        } finally {
            ConnectManger.host = null;
        }
    }

    @Test
    public void onlyTwentyTwoOrThirtyTwoAlphanumericCharactersAreSnCodes() {
        assertTrue(PacketFactory.checkSnValue(SN));
        // A 22-character prefix passes, but a 28-character one fails even though it is
        // alphanumeric.
        assertTrue(PacketFactory.checkSnValue(SN.substring(0, 22)));
        assertFalse(PacketFactory.checkSnValue(SN.substring(0, 28)));
        // A hyphen fails at the full length, and null returns false instead of throwing.
        assertFalse(PacketFactory.checkSnValue("0000112233445566778899AABBCC12-4"));
        assertFalse(PacketFactory.checkSnValue(null));
    }
}
