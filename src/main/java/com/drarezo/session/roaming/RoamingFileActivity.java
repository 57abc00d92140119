/*
 * Lists one page of a chat's roaming messages, either images or files. onCreate picks the first
 * tab from the intent, defaulting to IMAGE. show() clears the list and then queries up to
 * PAGE_SIZE messages before the current time on the app pool. The query filters out every chat sub
 * type except the tab's own, and the result is applied on the main thread only if that tab is
 * still selected. Row clicks come back through OnItemClickListener with the tab the adapter held
 * when the row was bound.
 */
package com.drarezo.session.roaming;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.log.MLog;
import com.drarezo.session.activity.ChatFileActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.FileUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.utils.AppUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The images and files of a chat, taken from the server's history (roaming) messages. A file opens its file screen,
 * an image opens the chat history at the day it was sent.
 */
public class RoamingFileActivity extends McBaseActivity implements OnItemClickListener {
    static final String SID_EXTRA = "sid";
    static final String TAB_EXTRA = "tab";
    /**
     * Only this single page is ever requested, so at most 100 messages are listed.
     */
    static final int PAGE_SIZE = 100;

    /**
     * Each tab pairs the sub type kept by the query with the view id of its tab button.
     */
    public enum Tab {
        IMAGE(MessageType.SubType.MESSAGE_CHAT_IMAGE, R.id.roaming_tab_image),
        FILE(MessageType.SubType.MESSAGE_CHAT_FILE, R.id.roaming_tab_file);

        final MessageType.SubType subType;
        final int tabId;

        Tab(MessageType.SubType subType, int tabId) {
            this.subType = subType;
            this.tabId = tabId;
        }
    }

    String sid;
    Tab tab;
    final Adapter adapter = new Adapter(this);

    public static Intent intent(Context context, String sid, Tab tab) {
        return new Intent(context, RoamingFileActivity.class).putExtra(SID_EXTRA, sid).putExtra(TAB_EXTRA, tab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_roaming_file);
        sid = getIntent().getStringExtra(SID_EXTRA);
        RecyclerView list = findViewById(R.id.roaming_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        for (Tab t : Tab.values()) {
            // Tapping a tab button reloads the list for that tab, even if the tab is already
            // selected.
            findViewById(t.tabId).setOnClickListener(v -> show(t));
        }
        // Tab is an enum and therefore Serializable, which is how intent() stores it. A missing
        // extra opens IMAGE.
        Tab first = (Tab) getIntent().getSerializableExtra(TAB_EXTRA);
        show(first == null ? Tab.IMAGE : first);
    }

    void show(Tab tab) {
        this.tab = tab;
        for (Tab t : Tab.values()) {
            findViewById(t.tabId).setSelected(t == tab);
        }
        // The list is emptied before the query, so the previous tab's rows don't linger while it
        // runs.
        adapter.set(tab, new ArrayList<>());
        // The query's start point is the current time in seconds: 12_345 ms divided by 1000 gives
        // 12. getFilterSubTypeExcept removes every chat sub type but the tab's.
        Observable.fromCallable(() -> MessageManager.get().getRoamingMessage(sid, System.currentTimeMillis() / 1000, PAGE_SIZE,
                Roaming.getFilterSubTypeExcept(tab.subType)))
                .subscribeOn(AppUtil.appPool())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messages -> {
                    // Drops stale results. If the user taps FILE while the IMAGE query is running,
                    // the IMAGE result arrives with this.tab set to FILE and is discarded.
                    if (this.tab == tab) {
                        adapter.set(tab, messages);
                    }
                }, MLog::e);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, Tab tab, int pos) {
        // The position indexes the adapter's current list.
        IMMessage message = adapter.messages.get(pos);
        if (tab == Tab.FILE) {
            startActivity(new Intent(this, ChatFileActivity.class).putExtra("message", message));
        } else {
            // The chat opens at the Date built from the message's timestamp.
            V5ChatActivity.intent(this).sid(sid).date(new Date(message.getTimestamp())).start();
        }
    }

    static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final OnItemClickListener listener;
        List<IMMessage> messages = new ArrayList<>();
        Tab tab;

        Adapter(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * The caller's list becomes the adapter's list as given, and every row is rebound.
         */
        void set(Tab tab, List<IMMessage> messages) {
            this.tab = tab;
            this.messages = messages;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the platform two-line row: text1 shows the file name, and text2 shows the
            // sender plus the size.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            IMMessage message = messages.get(position);
            // A message without a file element shows an empty name and no size.
            IMElementFile file = ImMessageFileHelper.elementFile(message);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(file == null ? "" : file.fName);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(message.getFName()
                    + (file == null ? "" : "  " + FileUtils.byte2FitMemorySize(file.fSize)));
            // The position is read when the row is clicked, not when it is bound, so it reflects
            // later changes to the list.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, tab, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
