// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
package com.gensee.callback;

import com.gensee.entity.ChatMsg;

public interface IChatCallBack {
    void onChatMessage(ChatMsg msg);

    void onChatEnable(boolean enable);
}
