/*
 * Turns the "uids" extra into a readable list of receivers and sends one text to them. The JSON is
 * parsed with Gson into UserIdentifierInfo objects, and each account is mapped to a nickname that
 * is shown with the receiver count. The send button trims the input. It does nothing unless both
 * the text and the joined names are non-empty. Otherwise it posts the event with the current time
 * and the raw uids string, then closes the screen.
 */
package com.branoro.assistant.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branoro.assistant.R;
import com.branoro.assistant.event.GroupAssistantEvent;
import com.branoro.commonui.CommonApplication;
import com.drarezo.base.BaseActivity;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes one bulk message to the receivers in "uids" (json of UserIdentifierInfo) and posts it as
 * a GroupAssistantEvent: the chat layer sends it to each, the assistant keeps it in its history.
 */
public class GroupMessageSendActivity extends BaseActivity {
    /**
     * Kept as the raw JSON string and passed unchanged into the event.
     */
    private String uids;
    /**
     * Stays empty when no receivers were parsed, and that alone blocks sending.
     */
    private String names;
    private EditText content;

    @Override
    public int getActionBarTitle() {
        return R.string.group_send_assistant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_message_send);
        uids = getIntent().getStringExtra("uids");
        // Gson returns null for a null input, so a missing extra leaves no receivers instead of
        // failing here.
        List<UserIdentifierInfo> receivers = new Gson().fromJson(uids, new TypeToken<ArrayList<UserIdentifierInfo>>() {
        }.getType());
        List<String> list = new ArrayList<>();
        if (receivers != null) {
            for (UserIdentifierInfo receiver : receivers) {
                list.add(CommonApplication.getApp().getNickName(receiver.getAccount()));
            }
        }
        // Example: nicknames "Ann" and "Bo" give "Ann, Bo", and the header is formatted with count
        // 2.
        names = TextUtils.join(", ", list);
        ((TextView) findViewById(R.id.group_message_receivers)).setText(
                getString(R.string.group_message_receivers, list.size(), names));
        content = findViewById(R.id.group_message_input);
        findViewById(R.id.group_message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    void send() {
        String text = content.getText().toString().trim();
        // Whitespace-only input counts as empty after trim, so it is never sent.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(names)) {
            return;
        }
        // The time is taken at the moment of sending and becomes the history entry's createTime.
        EventBus.getDefault().post(new GroupAssistantEvent(System.currentTimeMillis(), text, uids, names));
        // Closing right after posting keeps the same text from being posted twice from this
        // screen.
        finish();
    }
}
