/*
 * Covers both sides of a group that needs approval. First the user searches for a group owned by
 * the peer, opens its join screen and applies. The peer's connection must receive a subType 2
 * frame naming that group, and the screen shows a waiting-for-approval dialog. Then a third
 * account connects and applies to a group the user owns. The user opens that group's chat, goes to
 * its notices and accepts. After that the stub lists the applicant as a member, and the applicant
 * receives a subType 17 frame.
 */
package com.drarezo.session.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.branoro.connect.R;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.im.server.ImServerStub;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.widget.McSearchView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A group that needs its owner's approval is found on the server from the groups screen, its
 * join screen sends the request to the owner; a request to the user's own group shows among the
 * group's notices, where accepting it makes the applicant a member.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinActivityTest extends ContactsTestSupport {

    @Test
    public void aJoinRequestReachesTheOwnerAndTheOwnerAcceptsOne() throws Exception {
        // This group has only its owner, so its search row shows a count of 1; the next group has
        // its owner and one member.
        String club = groupOf("lisi", "Design club", "needVerify");
        String budget = groupOf("zhangsan", "Budget review", "needVerify", "lisi");
        MainActivity main = contactsTab();
        GroupActivity groups = tapInContacts(main, R.id.group_layout, GroupActivity.class);

        // The find-group entry is clicked through the shadow of the activity's options menu.
        shadowOf(groups).clickMenuItem(R.id.action_find_group);
        V5SearchActivity search = next(V5SearchActivity.class);
        EditText keyword = ((McSearchView) search.findViewById(R.id.search_view)).getEditText();
        keyword.setText("design");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapRow(search, "Design club(1)");
        GroupJoinActivity join = next(GroupJoinActivity.class);
        View apply = join.findViewById(R.id.quit_or_apply);
        // Both visibility and an attached listener are awaited, so the click is not made on a
        // button that is not yet wired.
        assertTrue(await(() -> apply.getVisibility() == View.VISIBLE && apply.hasOnClickListeners(), 20000));
        apply.performClick();
        // subType 2 is matched as raw JSON text, so a change in field spacing would break the
        // match.
        assertNotNull(toPeer(f -> f.toString().contains("\"subType\":2") && f.toString().contains(club)));
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && join.getString(R.string.mc_join_group_wait_checking).contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 20000));

        // A separate connection, with its own token issued by the muc stub, plays the applicant.
        // Try-with-resources closes it before the final check.
        try (ImServerStub.Peer wangwu = new ImServerStub.Peer(im.port(), "wangwu", muc.issueToken("wangwu"))) {
            JsonObject request = new JsonObject();
            request.addProperty("id", budget);
            request.addProperty("from", "wangwu");
            request.addProperty("nick_in_team", "Wang Wu");
            // The request goes to the team service with the group id, the applicant's account and
            // the nickname to use in the team.
            wangwu.send("team", "apply_team", request);
            View list = groups.getWindow().getDecorView();
            // The count still reads 2 because the applicant is not a member until the request is
            // accepted.
            assertTrue(await(() -> find(list, "Budget review (2)") != null, 20000));
            ((View) find(list, "Budget review (2)").getParent()).performClick();
            V5ChatActivity chat = next(V5ChatActivity.class);
            chat.findViewById(R.id.to_notice_btn).performClick();
            GroupNoticeActivity notices = next(GroupNoticeActivity.class);
            assertTrue(await(() -> notices.findViewById(R.id.tv_notice_accept) != null && notices.findViewById(R.id.tv_notice_accept).isShown(), 20000));
            notices.findViewById(R.id.tv_notice_accept).performClick();
            assertTrue(await(() -> im.members(budget).contains("wangwu"), 20000));
            assertNotNull(wangwu.await(f -> f.toString().contains("\"subType\":17") && f.toString().contains(budget), 20000));
        }
        // The group the user applied to still holds only its owner, because the request is waiting
        // for approval.
        assertEquals(1, im.members(club).size());
    }
}
