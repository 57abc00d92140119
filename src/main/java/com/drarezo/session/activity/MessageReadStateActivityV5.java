/*
 * Loads a message by the msgId extra on the app pool, then splits the users it mentions into read
 * and unread lists, with counts. The mention ids, their app keys and the reader ids are JSON
 * string arrays that list parses.
 */
package com.drarezo.session.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.log.MLog;
import com.drarezo.session.adapter.MessageReadedAdapter;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.utils.AppUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Who of the people a message @-mentions has read it, and who has not yet.
 */
public class MessageReadStateActivityV5 extends McBaseActivity {
    MessageReadedAdapter readAdapter;
    MessageReadedAdapter unreadAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_message_read_state);
        setToolbarTitle(R.string.p_session_read_state);
        readAdapter = new MessageReadedAdapter(this);
        unreadAdapter = new MessageReadedAdapter(this);
        ((ListView) findViewById(R.id.read_list)).setAdapter(readAdapter);
        ((ListView) findViewById(R.id.unread_list)).setAdapter(unreadAdapter);
        String mid = getIntent().getStringExtra("msgId");
        Observable.fromCallable(() -> MessageManager.get().queryByMid(mid))
                .subscribeOn(AppUtil.appPool()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, MLog::e);
    }

    void show(IMMessage message) {
        // atIds and atApps are parallel lists: the app key at index i belongs to the id at index
        // i.
        List<String> atIds = list(message.getAtIds());
        List<String> atApps = list(message.getAtAppkeys());
        List<String> readIds = list(message.getReadIds());
        List<UserIdentifierInfo> read = new ArrayList<>();
        List<UserIdentifierInfo> unread = new ArrayList<>();
        // Example: atIds [a, b, c], atApps [k1] and readIds [b] give read [b with no app key] and
        // unread [a with k1, c with no app key].
        for (int i = 0; i < atIds.size(); i++) {
            // A shorter app key list yields null for the missing positions instead of failing.
            UserIdentifierInfo info = UserIdentifierInfo.ConstantPool.obtain(atIds.get(i), i < atApps.size() ? atApps.get(i) : null);
            (readIds.contains(atIds.get(i)) ? read : unread).add(info);
        }
        readAdapter.setData(read);
        unreadAdapter.setData(unread);
        ((TextView) findViewById(R.id.read_title)).setText(getString(R.string.p_session_read_count, read.size()));
        ((TextView) findViewById(R.id.unread_title)).setText(getString(R.string.p_session_unread_count, unread.size()));
    }

    static List<String> list(String json) {
        try {
            // Null input makes Gson return null, which becomes an empty list. Malformed JSON
            // throws a RuntimeException and also becomes an empty list, so one bad field leaves
            // its side empty instead of failing the screen.
            List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            return list == null ? Collections.emptyList() : list;
        } catch (RuntimeException e) {
            return Collections.emptyList();
        }
    }
}
