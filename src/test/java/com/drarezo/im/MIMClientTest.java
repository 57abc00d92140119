/*
 * Three login-level scenarios against the IM server stub, with raw peers standing in for BOB and
 * for a second device of ALICE. The first takes in offline messages and ends the sync. The second
 * checks presence of a PC session and of other users. The third syncs the settings cache between
 * ALICE's devices. Each one waits on the stub's recorded requests or on client state, since login,
 * sync and pushes run on the client's own threads.
 */
package com.drarezo.im;

import com.google.gson.JsonPrimitive;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.model.CacheInfo;
import com.google.gson.JsonObject;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.server.ImServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowSQLiteGlobal.class, instrumentedPackages = "com.tencent.wcdb")
public class MIMClientTest extends ImTestSupport {

    /** Log in, take in what arrived while offline, confirm it and end the sync. */
    @Test
    public void connectAndSync() throws Exception {
        // BOB connects and sends while ALICE is offline. Waiting until the stub has recorded the
        // sendMsg request ensures it received the message before BOB's peer closes and ALICE logs
        // in.
        try (ImServerStub.Peer bob = new ImServerStub.Peer(server.port(), BOB, "token-b")) {
            bob.sendMsg("alice|bob", ALICE, BOB, 1, 1, new JsonPrimitive("sent while you were away"));
            assertTrue(await(() -> server.requests.stream().anyMatch(r -> "sendMsg".equals(r.get("cid").getAsString())), 20000));
        }
        List<IMMessage> received = new CopyOnWriteArrayList<>();
        // Registered before connect so messages delivered right after login reach it.
        MIMClient.registerListener(new MessageListener() {
            @Override
            public void received(List<IMMessage> messages) {
                received.addAll(messages);
            }
        });
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        assertTrue(await(() -> !received.isEmpty(), 20000));
        IMMessage message = received.get(0);
        assertEquals("sent while you were away", message.getBody());
        // The message must be flagged offline and already stored under its mid.
        assertTrue(message.isOffline());
        assertNotNull(MessageManager.get().queryByMid(message.getMid()));
        // The client must close the sync with a syncDone request, and the alice|bob session must
        // count the one message as unread.
        assertTrue(await(() -> server.requests.stream().anyMatch(r -> "syncDone".equals(r.get("cid").getAsString())), 20000));
        assertTrue(await(() -> {
            // An exception from query counts as not ready, so the poll simply tries again.
            try {
                return SessionManager.get().query("alice|bob") != null && SessionManager.get().query("alice|bob").getUnread() == 1;
            } catch (Exception e) {
                return false;
            }
        }, 20000));
    }

    /** The same account on a PC shows as a PC login while it lasts; other users' presence is asked of the server. */
    @Test
    public void multiDeviceAndPresence() throws Exception {
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        // Before BOB connects, asking for his status must report him as not online on mobile.
        assertFalse(UserManager.get().refreshOnlineStatus(BOB, "alice|bob").isMobileOnline());
        // The first peer logs in as ALICE with a Windows device name, and the client must report
        // that as a PC login.
        try (ImServerStub.Peer pc = new ImServerStub.Peer(server.port(), ALICE, "token-a", "Windows");
             ImServerStub.Peer bob = new ImServerStub.Peer(server.port(), BOB, "token-b")) {
            assertTrue(await(() -> UserManager.get().isPcOnline(), 20000));
            assertTrue(await(() -> server.isOnline(BOB), 20000));
            assertTrue(UserManager.get().refreshOnlineStatus(BOB, "alice|bob").isMobileOnline());
        }
        // Once both peers close, the PC login must be reported gone.
        assertTrue(await(() -> !UserManager.get().isPcOnline(), 20000));
    }

    /** Settings changed on one device reach the account's other devices. */
    @Test
    public void settingsFollowTheAccount() throws Exception {
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        try (ImServerStub.Peer pc = new ImServerStub.Peer(server.port(), ALICE, "token-a", "Windows")) {
            assertTrue(await(() -> UserManager.get().isPcOnline(), 20000));
            CacheInfo cache = SettingManager.get().getCacheInfo();
            // Marks one group id in the cache. syncCache must send it as a setCache frame to
            // ALICE's other device, here the PC peer.
            cache.setGroup_id(Collections.singletonMap("10000000000000001", "1"));
            SettingManager.get().syncCache(cache);
            assertNotNull(pc.await(f -> "setCache".equals(f.get("cid").getAsString()) && f.toString().contains("10000000000000001"), 20000));
            // The client's cache timestamp reaches 1 after its own sync and 2 after the PC's
            // setCache.
            assertTrue(await(() -> SettingManager.get().getCacheInfo().getTimestamp() == 1, 20000));

            // The PC peer sends its change under the user service's setCache command, tagged as
            // coming from PC, and its push_voice false must be applied locally.
            JsonObject fromPc = new JsonObject();
            fromPc.addProperty("from", "PC");
            fromPc.addProperty("push_voice", false);
            pc.send("user", "setCache", fromPc);
            assertTrue(await(() -> SettingManager.get().getCacheInfo().getTimestamp() == 2, 20000));
            assertFalse(SettingManager.get().getCacheInfo().isPush_voice());
        }
    }
}
