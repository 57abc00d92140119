/*
 * Renders chat messages in a RecyclerView as one colored line per row, each row holding a single
 * TextView. Messages of type 2 show only their content, colored by whether the sender role is -1.
 * All other messages get a prefix, either the fixed host label or the sender name, followed by the
 * HTML-parsed rich text in a fixed color. setChatList swaps the backing list without notifying, so
 * the caller must trigger a refresh after it.
 */
package com.lemon.live.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gensee.common.RoleType;
import com.gensee.entity.ChatMsg;
import com.lemon.live.R;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private static final String TAG = "ChatAdapter";

    /**
     * Starts empty so getItemCount returns 0 until setChatList runs.
     */
    private List<ChatMsg> chatMsgs = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, so later edits to it are shared with the adapter;
     * passing null makes getItemCount throw.
     */
    public void setChatList(List<ChatMsg> chatMsgs) {
        this.chatMsgs = chatMsgs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatMsg chatMsg = chatMsgs.get(position);
        // Type 2 messages skip the sender prefix and show getContent alone; the two role branches
        // differ only in the color span.
        if (chatMsg.getChatMsgType() == 2) {
            if (chatMsg.getSenderRole() == -1) {
                SpannableString senderSS = new SpannableString(chatMsg.getContent());
                senderSS.setSpan(new ForegroundColorSpan(Color.parseColor("#61DFFF")),
                        0, senderSS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvUserName.setText(senderSS);
            } else {
                SpannableString senderSS = new SpannableString(chatMsg.getContent());
                senderSS.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA079")),
                        0, senderSS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvUserName.setText(senderSS);
            }
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            // RoleType.isHost picks the prefix: hosts get the fixed host label instead of their
            // name, and other senders get their name plus a full-width colon.
            if (RoleType.isHost(chatMsg.getSenderRole())) {
                SpannableString senderSS = new SpannableString("主播：");
                senderSS.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA079")),
                        0, senderSS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(senderSS);
            } else {
                SpannableString senderSS = new SpannableString(chatMsg.getSender() + "：");
                senderSS.setSpan(new ForegroundColorSpan(Color.parseColor("#61DFFF")),
                        0, senderSS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(senderSS);
            }


            // Html.fromHtml turns the rich text into styled text before the color span is laid
            // over its whole length; prefix and content are separate spans, so each keeps its own
            // color once appended to the builder.
            SpannableString contentSS = new SpannableString(Html.fromHtml(chatMsg.getRichText()));
            contentSS.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                    0, contentSS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(contentSS);
            holder.tvUserName.setText(spannableStringBuilder);
        }
    }

    @Override
    public int getItemCount() {
        return chatMsgs.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvUserName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tvUserName);
        }
    }
}
