package com.lemon.live.activity;

import com.gensee.entity.ChatMsg;
import com.lemon.live.live.LiveChatCallBack;

class VerticalPublishActivityClosure10 extends LiveChatCallBack {
    final VerticalPublishActivity activity;

    VerticalPublishActivityClosure10(VerticalPublishActivity activity) {
        this.activity = activity;
    }

    public void onChatMessage(final ChatMsg msg) {
        // The callback can arrive off the main thread, so the message is handed to the UI thread
        // before touching views.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                VerticalPublishActivityClosure10.this.activity.receiveMsg(msg);
            }
        });
    }
}
