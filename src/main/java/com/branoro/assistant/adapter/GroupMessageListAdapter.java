/*
 * Backs a ListView of past bulk messages held in a plain list. setData only swaps the list
 * reference, so the caller must call notifyDataSetChanged afterwards. Rows are inflated only when
 * no recycled view is offered. Every bind rewrites all the texts and the resend listener, so a
 * reused row never keeps another message's data. Item ids are the database row ids.
 */
package com.branoro.assistant.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branoro.assistant.R;
import com.branoro.assistant.activity.GroupMessageSendActivity;
import com.branoro.assistant.rest.result.AssistantMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The sent bulk messages: receivers, text and time; "send again" opens the send screen with the
 * same receivers.
 */
public class GroupMessageListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts as an empty list, so getCount is 0 before the first setData.
     */
    private List<AssistantMessage> data = new ArrayList<>();

    public GroupMessageListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AssistantMessage> data) {
        // Stored by reference, not copied; later changes to the caller's list show at the next
        // refresh.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AssistantMessage getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row's database _id, which is unique per message.
        return data.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for layout params but not attached; the ListView
            // attaches it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_message, parent, false);
        }
        final AssistantMessage message = getItem(position);
        ((TextView) convertView.findViewById(R.id.group_message_names)).setText(message.getNames());
        ((TextView) convertView.findViewById(R.id.group_message_content)).setText(message.getContent());
        ((TextView) convertView.findViewById(R.id.group_message_time)).setText(
                DateFormat.format("yyyy-MM-dd HH:mm", message.getCreateTime()));
        // Reset on every bind so a recycled row resends the message it now shows, not the one it
        // first showed.
        convertView.findViewById(R.id.group_message_resend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the uids are passed on, so the send screen rebuilds names from current
                // nicknames and the text starts empty.
                context.startActivity(new Intent(context, GroupMessageSendActivity.class)
                        .putExtra("uids", message.getUids()).putExtra("isFromHistory", true));
            }
        });
        return convertView;
    }
}
