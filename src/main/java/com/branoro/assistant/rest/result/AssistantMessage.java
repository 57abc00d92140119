package com.branoro.assistant.rest.result;

/**
 * One bulk message sent through the assistant: when, what, to whom (uids: json of the
 * UserIdentifierInfo list; names: their names for display).
 */
public class AssistantMessage {
    /**
     * The row's _id in the assistant database; the list adapter uses it as the row id.
     */
    private long id;
    /**
     * Milliseconds since the epoch, shown as "yyyy-MM-dd HH:mm".
     */
    private long createTime;
    private String content;
    private String uids;
    private String names;

    public AssistantMessage(long id, long createTime, String content, String uids, String names) {
        this.id = id;
        this.createTime = createTime;
        this.content = content;
        this.uids = uids;
        this.names = names;
    }

    public long getId() {
        return id;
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
