/*
 * Carries one sent bulk message across EventBus from the send screen to its subscribers. The
 * values are fixed at construction and can only be read through the getters.
 */
package com.branoro.assistant.event;

/**
 * 群发助手发送一条群发消息: uids 为接收人 UserIdentifierInfo 列表的 json, names 为接收人名字。
 */
public class GroupAssistantEvent {

    private long createTime;

    private String content;

    private String uids;

    private String names;

    public GroupAssistantEvent(long createTime, String content, String uids, String names) {
        this.createTime = createTime;
        this.content = content;
        this.uids = uids;
        this.names = names;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getUids() {
        return uids;
    }

    public String getNames() {
        return names;
    }
}
