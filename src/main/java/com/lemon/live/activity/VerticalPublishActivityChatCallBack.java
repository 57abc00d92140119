/*
 * Forwards every chat message the SDK delivers on the portrait host screen to activity.receiveMsg,
 * posted through runOnUiThread; no other chat events are handled here.
 */
package com.lemon.live.activity;

import com.gensee.entity.ChatMsg;
import com.lemon.live.live.LiveChatCallBack;

class VerticalPublishActivityChatCallBack extends LiveChatCallBack {
    final VerticalPublishActivity activity;

    VerticalPublishActivityChatCallBack(VerticalPublishActivity activity) {
        this.activity = activity;
    }

    public void onChatMessage(final ChatMsg msg) {
        // The callback can arrive off the main thread, so the message is handed to the UI thread
        // before touching views.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                // The qualified this reaches the outer callback's activity from inside the
                // anonymous Runnable.
                VerticalPublishActivityChatCallBack.this.activity.receiveMsg(msg);
            }
        });
    }
}
