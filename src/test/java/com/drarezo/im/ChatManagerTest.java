/*
 * Logs this client in as ALICE against an IM server stub, connects BOB as a raw peer, and checks a
 * whole exchange in order. First a sent text gets its server-assigned mid and a stored copy on the
 * sender. Then a reply from BOB reaches the listener, and a read receipt and a recall arrive at
 * BOB as frames. Every step polls with a timeout because the client answers on its own threads.
 */
package com.drarezo.im;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.MessageManager;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowSQLiteGlobal.class, instrumentedPackages = "com.tencent.wcdb")
public class ChatManagerTest extends ImTestSupport {

    /**
     * Builds a plain chat text from ALICE to BOB in the p2p session alice|bob. The mid is left
     * unset, and the send path fills it in on this same object.
     */
    private static IMMessage text(String body) {
        IMMessage message = new IMMessage();
        message.setSId("alice|bob");
        message.setToId(BOB);
        message.setFId(ALICE);
        message.setScene("p2p");
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        message.setBody(body);
        return message;
    }

    /**
     * True only for a frame whose cid is msg and whose first message has the given type and
     * subType. The waits below use it to skip the other frames BOB receives.
     */
    private static boolean isMsg(JsonObject frame, int type, int subType) {
        if (!"msg".equals(frame.get("cid").getAsString())) {
            return false;
        }
        JsonObject msg = frame.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject();
        return msg.get("type").getAsInt() == type && msg.get("subType").getAsInt() == subType;
    }

    private static JsonObject msg(JsonObject frame) {
        return frame.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject();
    }

    /** A text goes from this client to bob, its sender learns the mid, bob's reply arrives, and a read receipt and a recall reach bob. */
    @Test
    public void sendReceiveReadAndRecall() throws Exception {
        // The listener runs on the client's threads while the test thread reads the list, hence a
        // copy-on-write list. It is registered before connect so no incoming message is missed.
        List<IMMessage> received = new CopyOnWriteArrayList<>();
        MIMClient.registerListener(new MessageListener() {
            @Override
            public void received(List<IMMessage> messages) {
                received.addAll(messages);
            }
        });
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        try (ImServerStub.Peer bob = new ImServerStub.Peer(server.port(), BOB, "token-b")) {
            assertTrue(await(() -> server.isOnline(BOB), 20000));
            IMMessage hello = text("hello bob");
            ChatManager.get().sendMsg(hello);

            JsonObject delivered = bob.await(f -> isMsg(f, 1, 1), 20000);
            assertNotNull(delivered);
            assertEquals("hello bob", msg(delivered).get("body").getAsString());
            // The mid is taken from the frame BOB received and must show up on the same hello
            // object, whose delivery state must also become success.
            String mid = msg(delivered).get("mid").getAsString();
            assertTrue(await(() -> mid.equals(hello.getMid()), 20000));
            assertEquals(IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState(), hello.getMsgDeliveryState());
            // The sent message must also be stored locally under that mid.
            assertTrue(await(() -> MessageManager.get().queryByMid(hello.getMid()) != null, 20000));

            bob.sendMsg("alice|bob", ALICE, BOB, 1, 1, new JsonPrimitive("hi alice"));
            assertTrue(await(() -> !received.isEmpty(), 20000));
            IMMessage reply = received.get(0);
            assertEquals("hi alice", reply.getBody());
            // The reply must not be marked as sent by this client.
            assertFalse(reply.isSender());

            // The frame the test takes as the read receipt must name the reply's mid in its body.
            ChatManager.get().hasRead(reply, reply.getSId(), ALICE);
            JsonObject receipt = bob.await(f -> isMsg(f, 3, 1), 20000);
            assertNotNull(receipt);
            assertTrue(msg(receipt).get("body").toString().contains(reply.getMid()));

            // The recall frame must carry the recalled mid, and the stored copy of hello must
            // switch to the recall delivery state.
            ChatManager.get().recall(hello, "Alice");
            JsonObject recall = bob.await(f -> isMsg(f, 3, 2), 20000);
            assertNotNull(recall);
            assertTrue(msg(recall).get("body").toString().contains(hello.getMid()));
            assertTrue(await(() -> MessageManager.get().queryByMid(hello.getMid()).getMsgDeliveryState()
                    == IMMessage.DeliveryState.MSG_RECALL.getState(), 20000));
        }
    }
}
