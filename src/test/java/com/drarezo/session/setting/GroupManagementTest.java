/*
 * Tests group management from the owner's side, through the contacts tab. It goes from the group
 * list to the chat, on to settings, and to the member list. Each step checks both the screen and
 * the server stub's team record or the frames it relayed. Activities are reached by taking the
 * next started one, and picture and crop results are fed back through Robolectric's activity
 * results. The group list activity stays in use to the end, where its swipe action dismisses the
 * group.
 */
package com.drarezo.session.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.contacts.adapter.GroupListAdapter;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.activity.GroupActivity;
import com.drarezo.session.activity.GroupMemberActivity;
import com.drarezo.session.chat.V5ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner manages a group from its screens: renames it and gives it a new avatar (a gallery
 * picture, cropped) in the group's settings, makes a member an admin in the member list, and dismisses it from the group list (the swiped-out action, tapped to
 * confirm); the server keeps each change and a dismissed group is gone for every member.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManagementTest extends ContactsTestSupport {

    /**
     * Renaming, setting a new avatar, appointing an admin and dismissing all run in one flow on
     * one group. Each step relies on the screens the previous one opened.
     */
    @Test
    public void theOwnerRenamesAppointsAnAdminAndDismisses() throws Exception {
        // groupOf creates the group with the signed-in account as owner and two members. That
        // makes three, which the list shows as "(3)".
        String sid = groupOf("zhangsan", "Budget 2027", "noVerify", "lisi", "wangwu");
        MainActivity main = contactsTab();
        GroupActivity groups = tapInContacts(main, R.id.group_layout, GroupActivity.class);
        View list = groups.getWindow().getDecorView();
        assertTrue(await(() -> find(list, "Budget 2027 (3)") != null, 20000));

        ((View) find(list, "Budget 2027 (3)").getParent()).performClick();
        V5ChatActivity chat = next(V5ChatActivity.class);
        android.view.Menu menu = chat.getToolbar().getMenu();
        assertTrue(await(() -> menu.size() > 0, 20000));
        // The first toolbar item of the group chat opens the group settings.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        GroupSettingActivity settings = next(GroupSettingActivity.class);
        TextView name = settings.findViewById(R.id.group_setting_name);
        assertTrue(await(() -> "Budget 2027".contentEquals(name.getText()), 20000));

        name.performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // findEdit searches the dialog's views depth-first for its input field.
        findEdit(rename.getWindow().getDecorView()).setText("Budget 2028");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stub's team record and the settings label must both show the new name.
        assertTrue(await(() -> "Budget 2028".equals(im.team(sid).get("name").getAsString()) && "Budget 2028".contentEquals(name.getText()), 20000));
        // A subtype 9 frame carrying the new name tells the members.
        assertNotNull(toPeer(f -> f.toString().contains("\"subType\":9") && f.toString().contains("Budget 2028")));

        // A new avatar: the gallery's picture, cropped, goes to the server.
        shadowOf(settings.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        settings.findViewById(R.id.group_setting_head).performClick();
        assertTrue(await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose from the gallery") != null, 20000));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose from the gallery").performClick();
        // The screens opened before are on the same list (plain starts): each wait is for the screen it names.
        assertTrue(await(() -> opened(settings, Intent.ACTION_PICK), 20000));
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        // An 8 × 8 PNG written to the cache directory stands for the gallery's picture.
        java.io.File picture = new java.io.File(settings.getCacheDir(), "avatar.png");
        try (java.io.FileOutputStream png = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        }
        // The pick result returns the file's URI, as a gallery would.
        shadowOf(settings).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // The crop opens once the picture is copied, off the main thread.
        assertTrue(await(() -> opened(settings, "com.android.camera.action.CROP"), 20000));
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The crop result hands back the file's path under the extra key the settings screen
        // reads.
        shadowOf(settings).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra("image-organizationUser", picture.getPath()));
        // The stub stores the avatar as a path under /group/portrait/ followed by the group's sid.
        assertTrue(await(() -> im.team(sid).has("headinfo") && im.team(sid).get("headinfo").getAsString().contains("/group/portrait/" + sid), 20000));
        started();

        settings.findViewById(R.id.group_setting_member_count).performClick();
        GroupMemberActivity members = next(GroupMemberActivity.class);
        View memberList = members.getWindow().getDecorView();
        assertTrue(await(() -> find(memberList, "Li Si") != null, 20000));
        // The set-admin button sits three levels above the name label, in the row that holds it.
        View liSiRow = (View) find(memberList, "Li Si").getParent().getParent().getParent();
        liSiRow.findViewById(R.id.set_admin).performClick();
        assertTrue(await(() -> {
            // After the change, the role label is looked up in the name label's direct parent and
            // must read admin and be visible.
            View row = find(memberList, "Li Si") == null ? null : (View) find(memberList, "Li Si").getParent();
            return row != null && members.getString(R.string.member_type_admin).contentEquals(((TextView) row.findViewById(R.id.note_tv)).getText())
                    && row.findViewById(R.id.note_tv).getVisibility() == View.VISIBLE;
        }, 20000));

        GroupListAdapter.GroupChildHolder row = null;
        android.support.v7.widget.RecyclerView recycler = groups.findViewById(R.id.recyclerView);
        // Only the visible children are scanned, and the last group row found is kept. With this
        // single group that is its row.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (recycler.getChildViewHolder(recycler.getChildAt(i)) instanceof GroupListAdapter.GroupChildHolder) {
                row = (GroupListAdapter.GroupChildHolder) recycler.getChildViewHolder(recycler.getChildAt(i));
            }
        }
        TextView dismiss = row.swipeView;
        dismiss.performClick();
        // The first tap only turns the swipe action into the confirm text.
        assertTrue(await(() -> groups.getString(R.string.p_session_dissmiss_group_tip).contentEquals(dismiss.getText()), 20000));
        Thread.sleep(400);
        // The second tap, after a 400 ms pause, confirms the dismissal.
        dismiss.performClick();
        assertTrue(await(() -> im.team(sid) == null, 20000));
        // A subtype 11 frame naming the sid tells every member the group is gone.
        assertNotNull(toPeer(f -> f.toString().contains("\"subType\":11") && f.toString().contains(sid)));
        // The list no longer shows the group under its new name and member count.
        assertTrue(await(() -> find(list, "Budget 2028 (3)") == null, 20000));
    }

    /** The newest screen the activity opened has the action. */
    private static boolean opened(android.app.Activity activity, String action) {
        // Peeking leaves the intent queued, so a later getNextStartedActivityForResult still
        // returns it.
        org.robolectric.shadows.ShadowActivity.IntentForResult newest = shadowOf(activity).peekNextStartedActivityForResult();
        return newest != null && action.equals(newest.intent.getAction());
    }

    /**
     * Depth-first search returning the first EditText found, or null if the tree has none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
