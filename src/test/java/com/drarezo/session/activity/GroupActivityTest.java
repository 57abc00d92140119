/*
 * Creates two groups on the IM stub before login: one owned by the user, and one owned by the peer
 * with the user as a member. It then opens the groups screen from the contacts tab. The list must
 * show each group with its member count, and both section headers with a count of one. Tapping the
 * joined group starts the chat whose sid is the id that groupOf returned.
 */
package com.drarezo.session.activity;

import android.content.Intent;
import android.view.View;

import com.branoro.connect.R;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.chat.V5ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The groups the user is in come from the server at login; the groups screen (contacts tab,
 * My groups) lists those the user created apart from those joined, and a group opens its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest extends ContactsTestSupport {

    @Test
    public void myGroupsComeFromTheServerAndOpenTheirChat() throws Exception {
        // The arguments are owner, name, join policy, then extra members. The owner counts, so
        // this group has 2 members and the next one has 3.
        groupOf("zhangsan", "Budget 2027", "noVerify", "lisi");
        String joined = groupOf("lisi", "Sales team", "noVerify", "zhangsan", "wangwu");
        MainActivity main = contactsTab();

        GroupActivity groups = tapInContacts(main, R.id.group_layout, GroupActivity.class);
        View screen = groups.getWindow().getDecorView();
        // The groups may reach the list one by one (the login's group notices, then the team list): wait for all.
        assertTrue(await(() -> find(screen, "Sales team (3)") != null && find(screen, "Budget 2027 (2)") != null
                && find(screen, groups.getString(R.string.p_contacts_my_created_group) + " (1)") != null
                && find(screen, groups.getString(R.string.p_contacts_my_joined_group) + " (1)") != null, 20000));

        ((View) find(screen, "Sales team (3)").getParent()).performClick();
        Intent chat = nextIntent(V5ChatActivity.class);
        assertEquals(joined, chat.getStringExtra("sid"));
    }
}
