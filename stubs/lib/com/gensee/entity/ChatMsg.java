// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
// A chat message as the live screens show it (id, content type and sender id are not kept: nothing reads them).
package com.gensee.entity;

public class ChatMsg {
    private String content;
    private String richText;
    private int chatMsgType;
    private String sender;
    private int senderRole;

    public void setId(String id) { }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getRichText() { return richText; }
    public void setRichText(String richText) { this.richText = richText; }
    public void setContentType(String contentType) { }
    public int getChatMsgType() { return chatMsgType; }
    public void setChatMsgType(int chatMsgType) { this.chatMsgType = chatMsgType; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public void setSenderId(long senderId) { }
    public int getSenderRole() { return senderRole; }
    public void setSenderRole(int senderRole) { this.senderRole = senderRole; }
}
