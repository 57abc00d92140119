package com.lemon.live.live;

import com.gensee.callback.IChatCallBack;
import com.gensee.entity.ChatMsg;

/**
 * Chat events of the live room; screens override the ones they handle.
 */
public abstract class LiveChatCallBack implements IChatCallBack {
    /**
     * No-ops by default, so each screen overrides only the chat events it uses.
     */
    @Override
    public void onChatMessage(ChatMsg msg) {
    }

    @Override
    public void onChatEnable(boolean enable) {
    }
}
