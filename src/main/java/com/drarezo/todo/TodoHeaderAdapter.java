package com.drarezo.todo;

import android.view.View;

import com.branoro.adapter.HeaderAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Header row of the to-do list; it is bound again whenever the unread count must be refreshed.
 */
public class TodoHeaderAdapter extends HeaderAdapter.HeaderViewAdapter {

    public TodoHeaderAdapter(View header) {
        super(header);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUnread event) {
        notifyDataSetChanged();
    }

    /**
     * Posted when the to-do unread count changed.
     */
    public static class RefreshUnread {
    }
}
