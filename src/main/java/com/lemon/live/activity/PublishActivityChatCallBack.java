/*
 * Forwards chat messages from the SDK to the publishing screen's ChatFragment, holding nothing but
 * the activity reference.
 */
package com.lemon.live.activity;

import com.gensee.entity.ChatMsg;
import com.lemon.live.live.LiveChatCallBack;

class PublishActivityChatCallBack extends LiveChatCallBack {
    final PublishActivity activity;

    PublishActivityChatCallBack(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChatMessage(ChatMsg msg) {
        // Messages are handed to the fragment on the UI thread, because the callback can arrive on
        // another thread.
        activity.runOnUiThread(() -> activity.mChatFragment.receiveMsg(msg));
    }
}
