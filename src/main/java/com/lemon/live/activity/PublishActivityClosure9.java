package com.lemon.live.activity;

import com.gensee.entity.ChatMsg;
import com.lemon.live.live.LiveChatCallBack;

class PublishActivityClosure9 extends LiveChatCallBack {
    final PublishActivity activity;

    PublishActivityClosure9(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChatMessage(ChatMsg msg) {
        // Messages are handed to the fragment on the UI thread, because the callback can arrive on
        // another thread.
        activity.runOnUiThread(() -> activity.mChatFragment.receiveMsg(msg));
    }
}
