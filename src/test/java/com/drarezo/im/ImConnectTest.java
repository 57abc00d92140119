/*
 * Connects the SDK to the ImServerStub on loopback and checks the connection's behaviour through
 * MIMClient's status and the stub's counters: heartbeats, reconnecting after a drop, a refused
 * login and a kick-out. The config runs on the plain Application and shadows WCDB's SQLiteGlobal,
 * with WCDB's package instrumented so the shadow applies to its classes.
 */
package com.drarezo.im;

import com.google.gson.JsonObject;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.server.ImServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The connection's own rules: heartbeats are answered, a lost connection comes back and sends what waited,
 * and a refused login or a kick-out by another phone stays out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowSQLiteGlobal.class, instrumentedPackages = "com.tencent.wcdb")
public class ImConnectTest extends ImTestSupport {

    @Test
    public void heartbeatIsAnswered() throws Exception {
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        server.heartbeat(ALICE);
        // The stub sends one heartbeat, and exactly one answer must be counted.
        assertTrue(await(() -> server.heartbeatAnswers.get() == 1, 20000));
    }

    @Test
    public void lostConnectionReconnectsAndSendsWhatWaited() throws Exception {
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        // Bob logs in from a bare peer, so the stub can deliver Alice's message to him and the
        // test can wait for the frame.
        try (ImServerStub.Peer bob = new ImServerStub.Peer(server.port(), BOB, "token-b")) {
            assertTrue(await(() -> server.isOnline(BOB), 20000));
            // Cuts only Alice's connections; her status must then leave LOGIN_SUCCESS.
            server.dropConnections(ALICE);
            assertTrue(await(() -> MIMClient.getStatus() != StatusCode.LOGIN_SUCCESS, 20000));

            IMMessage message = new IMMessage();
            message.setSId("alice|bob");
            message.setToId(BOB);
            message.setFId(ALICE);
            message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
            message.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
            message.setBody("after the drop");
            // Sent while Alice is offline, so it must wait and go out after the reconnect.
            ChatManager.get().sendMsg(message);

            assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
            // logins counts each login the stub receives: 1 for Bob, plus 2 for Alice (the first
            // connect and the reconnect), which makes 3.
            assertEquals("bob once, alice twice", 3, server.logins.get());
            JsonObject delivered = bob.await(f -> "msg".equals(f.get("cid").getAsString()), 20000);
            assertNotNull(delivered);
            assertTrue(delivered.toString().contains("after the drop"));
        }
    }

    @Test
    public void refusedLoginIsNotRetried() throws Exception {
        // A token that does not match the one registered for Alice, so the stub refuses the login.
        connect(ALICE, "wrong-token");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_FAILED, 20000));
        assertEquals("60004", MIMClient.getStatus().code);
        // Waits 2.5 s to give any retry time to happen. A count still at 1 shows there was no
        // second attempt, and the status stays LOGIN_FAILED.
        Thread.sleep(2500);
        assertEquals(1, server.logins.get());
        assertEquals(StatusCode.LOGIN_FAILED, MIMClient.getStatus());
    }

    @Test
    public void kickedByAnotherPhoneStaysOut() throws Exception {
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        // A second device logs in as Alice, which moves this client to KICKED.
        try (ImServerStub.Peer phone = new ImServerStub.Peer(server.port(), ALICE, "token-a", "iOS")) {
            assertTrue(await(() -> MIMClient.getStatus() == StatusCode.KICKED, 20000));
            Thread.sleep(2500);
            // After the wait the count is 2, which shows the kicked client did not log in again.
            assertEquals("the phone once, this client once", 2, server.logins.get());
        }
    }
}
