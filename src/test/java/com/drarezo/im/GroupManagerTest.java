/*
 * Covers two scenarios against the IM server stub with ALICE logged in. In the first, ALICE
 * creates a group with BOB, adds a third member, then posts and reads a notice, all through
 * GroupManager. In the second, BOB as a raw peer creates a group that includes ALICE, and the
 * client reports it through TeamListener. Server-side state is checked through the stub's team
 * record, so both what the client sends and what it receives are covered.
 */
package com.drarezo.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.BulletinInfo;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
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
public class GroupManagerTest extends ImTestSupport {

    /** Create a group with bob, add carol, post a notice and read it back. */
    @Test
    public void createAddMemberAndNotice() throws Exception {
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        try (ImServerStub.Peer bob = new ImServerStub.Peer(server.port(), BOB, "token-b")) {
            assertTrue(await(() -> server.isOnline(BOB), 20000));
            // Member ids, app keys and nicknames are parallel arrays with one entry per invited
            // member. ALICE is passed as the creating account and Project as the group name.
            TeamInfo team = GroupManager.get().create(new String[]{BOB}, new String[]{"appkey-test"}, new String[]{"Bob"}, "", ALICE, "Project");
            assertNotNull(team);
            assertEquals(ALICE, server.team(team.getTeam_id()).get("owner").getAsString());
            // BOB is online, so the server must push him a msg frame that mentions the new team
            // id.
            assertNotNull(bob.await(f -> "msg".equals(f.get("cid").getAsString()) && f.toString().contains(team.getTeam_id()), 20000));

            GroupManager.get().addMembersSync(team.getTeam_id(), ALICE, new String[]{"carol"}, new String[]{"appkey-test"}, new String[]{"Carol"}, "");
            // REMOTE asks the server, which must now count three members: ALICE, BOB and carol.
            List<Member> members = GroupManager.get().getMembers(team.getTeam_id(), DataFetchType.REMOTE);
            assertEquals(3, members.size());

            BulletinInfo notice = new BulletinInfo();
            notice.setTitle("Kick-off");
            notice.setContent("Monday 9:00");
            assertNotNull(GroupManager.get().addBulletin(team.getTeam_id(), ALICE, notice));
            // The notice read back must be the one just posted, with ALICE recorded as its poster.
            BulletinInfo latest = GroupManager.get().getBulletin(team.getTeam_id(), ALICE, 1, 20);
            assertEquals("Monday 9:00", latest.getContent());
            assertEquals(ALICE, latest.getAccount());
        }
    }

    /** Being added to bob's new group reaches this client as a group notice. */
    @Test
    public void addedToAnotherUsersGroup() throws Exception {
        List<String> joined = new CopyOnWriteArrayList<>();
        // Registered before connect. It keeps only additions that include ALICE and collects their
        // team ids.
        MIMClient.registerListener(new TeamListener() {
            @Override
            public void membersAdded(List<String> accounts, String teamId, String teamName, List<String> apps, List<String> nicks) {
                if (accounts.contains(ALICE)) {
                    joined.add(teamId);
                }
            }
        });
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        try (ImServerStub.Peer bob = new ImServerStub.Peer(server.port(), BOB, "token-b")) {
            // The request body is a team object holding the name plus an accounts array listing
            // ALICE. BOB sends it under the team service's create_team command.
            JsonObject team = new JsonObject();
            team.addProperty("name", "Bob's team");
            JsonObject create = new JsonObject();
            create.add("team", team);
            JsonArray accounts = new JsonArray();
            accounts.add(ALICE);
            create.add("accounts", accounts);
            bob.send("team", "create_team", create);
            assertTrue(await(() -> !joined.isEmpty(), 20000));
            // The team id the listener received must lead to a stub team owned by BOB, the peer
            // that sent create_team.
            assertEquals(BOB, server.team(joined.get(0)).get("owner").getAsString());
        }
    }
}
