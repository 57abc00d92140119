/*
 * Runs a non-trace chat exchange both ways between the client and a scripted peer on the stub IM
 * server. The client sends a non-trace text and waits for the server to replace its local id. The
 * peer then sends a read report that names that id. The report must reach the
 * NonTraceMessageListener and start the countdown that remainingTime reports. In the other
 * direction, the client calls read() on a message from the peer, and the peer must receive a frame
 * that carries that message's id. Both listeners are registered before connect, so nothing
 * delivered early is missed.
 */
package com.drarezo.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.NonTraceMessageListener;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.server.ImServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowSQLiteGlobal.class, instrumentedPackages = "com.tencent.wcdb")
public class NonTraceManagerTest extends ImTestSupport {

    /** Bob's read report starts the countdown of alice's non-trace message; alice reading bob's reports back. */
    @Test
    public void readReportStartsTheCountdown() throws Exception {
        // Copy-on-write lists, because listener callbacks may add to them on other threads while
        // the test thread reads them inside await.
        List<IMMessage> readByPeer = new CopyOnWriteArrayList<>();
        List<IMMessage> received = new CopyOnWriteArrayList<>();
        MIMClient.registerListener((NonTraceMessageListener) readByPeer::add);
        MIMClient.registerListener(new MessageListener() {
            @Override
            public void received(List<IMMessage> messages) {
                received.addAll(messages);
            }
        });
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        // Try-with-resources closes the peer's connection even when an assertion fails, so the
        // server does not keep it for later tests.
        try (ImServerStub.Peer bob = new ImServerStub.Peer(server.port(), BOB, "token-b")) {
            assertTrue(await(() -> server.isOnline(BOB), 20000));
            IMMessage secret = new IMMessage();
            secret.setSId("alice|bob");
            secret.setToId(BOB);
            secret.setFId(ALICE);
            secret.setType(MessageType.MESSAGE_CHAT.getTypeValue());
            secret.setSubType(MessageType.SubType.MESSAGE_CHAT_NON_TRACE_TEXT.getValue());
            secret.setBody("burn after reading");
            ChatManager.get().sendMsg(secret);
            assertNotNull(bob.await(f -> f.toString().contains("burn after reading"), 20000));
            // Until the server acknowledges it, the message carries a mid that starts with
            // "local". Only the server's mid is the one the peer's read report can name.
            assertTrue(await(() -> !secret.getMid().startsWith("local"), 20000));
            // Before any read report, remainingTime returns -1 for the message, meaning no
            // countdown is running yet.
            assertEquals(-1, NonTraceManager.Companion.get().remainingTime(secret.getMid()));

            JsonObject report = new JsonObject();
            JsonArray mids = new JsonArray();
            // The report body is a JSON object whose "mids" array lists the ids being
            // acknowledged, here just the one message.
            mids.add(secret.getMid());
            report.add("mids", mids);
            bob.sendMsg("alice|bob", ALICE, BOB, 3, 8, report);
            assertTrue(await(() -> !readByPeer.isEmpty(), 20000));
            assertEquals(secret.getMid(), readByPeer.get(0).getMid());
            int remaining = NonTraceManager.Companion.get().remainingTime(secret.getMid());
            // Checks a range, 1 to 30, rather than an exact value. This shows the countdown
            // started without depending on how much time passed between the report and the call.
            assertTrue(remaining > 0 && remaining <= 30);

            bob.sendMsg("alice|bob", ALICE, BOB, 1, 35, new JsonPrimitive("for your eyes only"));
            assertTrue(await(() -> !received.isEmpty(), 20000));
            // Marking the received message read must send a frame to the peer containing
            // "subType":8 and that message's mid. The peer matches on the frame's text.
            NonTraceManager.Companion.get().read(received.get(0));
            assertNotNull(bob.await(f -> f.toString().contains("\"subType\":8") && f.toString().contains(received.get(0).getMid()), 20000));
        }
    }
}
