/*
 * Drives the group chooser opened from the more menu of the group list. The first test picks two
 * people through the organisation page, checks the selection counter and when OK is enabled, and
 * then confirms the group that the IM server recorded. The second opens the selected-people sheet,
 * recreates the activity, and checks that the sheet comes back still listing the person picked.
 */
package com.drarezo.contacts.choose;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.branoro.connect.R;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.activity.GroupActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chooser opened to start a group picks people from the
 * organisation page, counts them, and makes a group of them named after them, owned by the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest extends ContactsTestSupport {

    @Test
    public void peoplePickedInTheOrganisationMakeANewGroup() throws Exception {
        MainActivity main = contactsTab();
        GroupActivity groups = tapInContacts(main, R.id.group_layout, GroupActivity.class);
        shadowOf(groups).clickMenuItem(R.id.action_more);
        ChooseActivity chooser = next(ChooseActivity.class);
        View ok = chooser.findViewById(R.id.ok_btn);
        // With nothing picked yet, OK starts disabled.
        assertFalse(ok.isEnabled());

        chooser.findViewById(R.id.organization_item).performClick();
        tapRow(chooser, "Sales");
        tapRow(chooser, "Li Si");
        tapRow(chooser, "Wang Wu");
        // The counter text is the formatted string resource with a count of 2, one for each person
        // tapped.
        assertEquals(chooser.getString(R.string.p_contacts_selected_count, 2), ((android.widget.TextView) chooser.findViewById(R.id.selected_count)).getText().toString());
        assertTrue(ok.isEnabled());

        ok.performClick();
        Intent chat = nextIntent(V5ChatActivity.class);
        // The new chat's sid is looked up on the IM test server to read the group it created.
        JsonObject team = im.team(chat.getStringExtra("sid"));
        assertEquals("zhangsan", team.get("owner").getAsString());
        // The group name joins the picked people's display names with an ideographic comma, in the
        // order they were tapped here.
        assertEquals("Li Si、Wang Wu", team.get("name").getAsString());
        // The member list starts with the owner, followed by the two people picked.
        assertEquals(java.util.Arrays.asList("zhangsan", "lisi", "wangwu"), im.members(team.get("team_id").getAsString()));
    }

    @Test
    public void theSelectedSheetStillListsThePickedPeopleAfterARotation() throws Exception {
        MainActivity main = contactsTab();
        GroupActivity groups = tapInContacts(main, R.id.group_layout, GroupActivity.class);
        shadowOf(groups).clickMenuItem(R.id.action_more);
        ActivityController<ChooseActivity> controller = Robolectric.buildActivity(ChooseActivity.class, nextIntent(ChooseActivity.class)).setup();
        ChooseActivity chooser = controller.get();
        chooser.findViewById(R.id.organization_item).performClick();
        tapRow(chooser, "Sales");
        tapRow(chooser, "Li Si");
        // Tapping the counter opens the selected sheet, which must survive the recreate below.
        chooser.findViewById(R.id.selected_count).performClick();
        controller.recreate();
        // The main looper is drained so that the restored dialog fragment is shown before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("SelectedBottomDialog");
        assertTrue(await(() -> find(sheet.getDialog().getWindow().getDecorView(), "Li Si") != null, 20000));
    }
}
