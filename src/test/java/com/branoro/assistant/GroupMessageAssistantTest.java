/*
 * Drives the bulk-message flow end to end under Robolectric. The main screen's add menu opens the
 * assistant, the contact chooser picks two people from one department, and the send screen
 * delivers one text to each of them. Activities started for a result are built by hand from the
 * recorded intents, and their results are fed back with receiveResult. The screen, wait,
 * text-lookup and fake-server helpers come from ChatTestSupport; shows is a local recursive text
 * search.
 */
package com.branoro.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branoro.assistant.activity.GroupMessageAssistantActivity;
import com.branoro.assistant.activity.GroupMessageSendActivity;
import com.branoro.connect.R;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.ChatTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bulk message assistant, from the Messages tab's "+" menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMessageAssistantTest extends ChatTestSupport {

    /**
     * The bulk message reaches both people picked in one chooser, shows in the assistant's history, and the assistant
     * shows in the conversation list.
     */
    @Test
    public void aBulkMessageReachesEachPickedPerson() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.btn_add).performClick();
        // The add button opens a PopupWindow, so the menu is taken from the application shadow's
        // latest popup and not from the activity's view tree.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView entries = menu.getContentView().findViewById(R.id.recyclerView);
        // Menu rows are filled in later, so await polls for up to 20000 ms until the list has
        // children.
        assertTrue(await(() -> entries.getChildCount() > 0, 20000));
        // Every child that shows the assistant's label is clicked; the loop does not stop at the
        // first match.
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            if (shows(entry, main.getString(R.string.group_send_assistant))) {
                entry.performClick();
            }
        }
        GroupMessageAssistantActivity assistant = started(GroupMessageAssistantActivity.class).get();
        // The assistant's container must become visible before its create button is used.
        assertTrue(await(() -> assistant.findViewById(R.id.layout_assistant_container).getVisibility() == View.VISIBLE, 20000));
        assistant.findViewById(R.id.create_group_message).performClick();
        // The chooser is built from the intent the assistant recorded, so it gets the same extras
        // the assistant sent.
        Intent choose = shadowOf(assistant).getNextStartedActivity();
        ChooseActivity chooser = Robolectric.buildActivity(ChooseActivity.class, choose).setup().get();
        chooser.findViewById(R.id.organization_item).performClick();
        for (String shown : new String[]{"Sales", "Li Si", "Wang Wu"}) {
            // Each label is awaited before it is tapped, because tree nodes appear only after
            // loading; the department is tapped first, then each person in turn.
            assertTrue(shown, await(() -> text(chooser.getWindow().getDecorView(), shown) != null, 20000));
            tap(text(chooser.getWindow().getDecorView(), shown));
        }
        chooser.findViewById(R.id.ok_btn).performClick();
        // The chooser's result code and intent go back to the assistant as if the chooser had
        // finished, and this starts the send screen checked next.
        shadowOf(assistant).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        GroupMessageSendActivity write = started(GroupMessageSendActivity.class).get();
        // The receivers line must read a count of 2, with both names joined by a comma and a space
        // in the order they were picked.
        assertEquals(write.getString(R.string.group_message_receivers, 2, "Li Si, Wang Wu"),
                ((TextView) write.findViewById(R.id.group_message_receivers)).getText().toString());
        ((EditText) write.findViewById(R.id.group_message_input)).setText("Team dinner on Friday");
        write.findViewById(R.id.group_message_send).performClick();
        assertNotNull(toLisi("Team dinner on Friday"));
        // The second recipient is checked in the fake IM server's request log, which must hold a
        // request with both that account's id and the message text.
        assertTrue(await(() -> im.requests.stream().anyMatch(r -> r.toString().contains("wangwu") && r.toString().contains("Team dinner on Friday")), 20000));
        assertTrue(await(() -> text(assistant.getWindow().getDecorView(), "Team dinner on Friday") != null, 20000));
        // Last, the assistant must appear as a row of its own in the main conversation list.
        assertNotNull(row(main, main.getString(R.string.group_send_assistant)));
    }


    /**
     * Depth-first search that is true when view or any descendant is a TextView whose text equals
     * the given string exactly; contentEquals compares CharSequence content, so styled text
     * matches too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
