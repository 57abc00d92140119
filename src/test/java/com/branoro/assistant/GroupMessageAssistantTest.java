package com.branoro.assistant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.assistant.activity.GroupMessageAssistantActivity;
import com.branoro.assistant.activity.GroupMessageSendActivity;
import com.branoro.luckymoney.ModulesTestApp;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.branoro.luckymoney.ModulesTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class GroupMessageAssistantTest {

    @Test
    public void aBulkMessageIsWrittenToTheChosenPeopleAndKeptInTheHistory() throws Exception {
        GroupMessageAssistantActivity assistant = Robolectric.buildActivity(GroupMessageAssistantActivity.class).setup().get();
        View empty = assistant.findViewById(R.id.layout_assistant_container);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        assistant.findViewById(R.id.create_group_message).performClick();
        Intent choose = shadowOf(assistant).getNextStartedActivity();
        assertEquals("com.drarezo.contacts.choose.ChooseActivity", choose.getComponent().getClassName());
        String uids = "[{\"account\":\"lisi\",\"appKey\":\"a\"},{\"account\":\"wangwu\",\"appKey\":\"a\"}]";
        shadowOf(assistant).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("uids_identifier_json", uids));
        Intent write = shadowOf(assistant).getNextStartedActivity();
        assertEquals(GroupMessageSendActivity.class.getName(), write.getComponent().getClassName());

        GroupMessageSendActivity send = Robolectric.buildActivity(GroupMessageSendActivity.class, write).setup().get();
        assertEquals("2 receivers: lisi, wangwu", ((TextView) send.findViewById(R.id.group_message_receivers)).getText().toString());
        ((EditText) send.findViewById(R.id.group_message_input)).setText("Meeting at 3pm");
        send.findViewById(R.id.group_message_send).performClick();

        ListView list = ((PullToRefreshListView) assistant.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Meeting at 3pm", ((TextView) row.findViewById(R.id.group_message_content)).getText().toString());
        row.findViewById(R.id.group_message_resend).performClick();
        assertEquals(uids, shadowOf(assistant).getNextStartedActivity().getStringExtra("uids"));
    }
}
