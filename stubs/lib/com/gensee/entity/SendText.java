// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
package com.gensee.entity;

public class SendText {
    private final String chatText;
    private final String richText;

    public SendText(String chatText, String richText) {
        this.chatText = chatText;
        this.richText = richText;
    }

    public String getChatText() {
        return chatText;
    }

    public String getRichText() {
        return richText;
    }
}
