/*
 * First the peer asks the team service to create a face-to-face group with the digits and a
 * position of 0,0. The reply on the peer's connection gives the group's id. The user then goes
 * from the groups screen's more menu to the chooser and on to the face-to-face screen, and enters
 * the same digits on the keypad. The test waits for the peer to show and for the enter button to
 * appear, then enters. The chat that opens must be for that same id, and the stub must then list
 * both accounts as members.
 */
package com.drarezo.session.activity;

import android.content.Intent;
import android.view.View;

import com.branoro.connect.R;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chooser's face-to-face group: Li Si has typed 2468 nearby; typing the same digits shows
 * him in the group, and entering it makes the user a member and opens its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateGroupActivityTest extends ContactsTestSupport {

    @Test
    public void theSameDigitsNearbyMakeOneGroup() throws Exception {
        JsonObject digits = new JsonObject();
        digits.addProperty("id", "lisi");
        digits.addProperty("from", "lisi");
        digits.addProperty("username", "2468");
        digits.addProperty("longitude", 0f);
        digits.addProperty("latitude", 0f);
        peer.send("team", "create_private_group", digits);
        // The reply is recognised by its cid, and the new team's id is read from
        // data.team.team_id.
        JsonObject made = peer.await(f -> "create_private_group".equals(f.get("cid").getAsString()), 20000);
        assertNotNull(made);
        String sid = made.getAsJsonObject("data").getAsJsonObject("team").get("team_id").getAsString();

        MainActivity main = contactsTab();
        GroupActivity groups = tapInContacts(main, R.id.group_layout, GroupActivity.class);
        shadowOf(groups).clickMenuItem(R.id.action_more);
        ChooseActivity chooser = next(ChooseActivity.class);
        chooser.findViewById(R.id.private_group_create_btn).performClick();
        PrivateGroupActivity screen = next(PrivateGroupActivity.class);
        // The digits are entered one key at a time, in the same order as the peer's: 2, 4, 6, 8.
        for (int key : new int[]{R.id.num2, R.id.num4, R.id.num6, R.id.num8}) {
            screen.findViewById(key).performClick();
        }
        View enter = screen.findViewById(R.id.private_group_enter);
        // Entering waits until both the peer's account text and the enter button are shown.
        assertTrue(await(() -> find(screen.getWindow().getDecorView(), "lisi") != null && enter.isShown(), 20000));

        enter.performClick();
        assertEquals(sid, nextIntent(V5ChatActivity.class).getStringExtra("sid"));
        // Members are compared as an ordered list, so the stub's order, with the peer first, is
        // part of the check.
        assertEquals(java.util.Arrays.asList("lisi", "zhangsan"), im.members(sid));
    }
}
