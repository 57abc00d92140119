/*
 * Read-only comment data: the modifying user's name, the text and a long update time, exposed only
 * through getters.
 */
package com.drarezo.mam.model;

/**
 * A user's comment on an app.
 */
public class Comment {
    private String modifiedUserName;
    private String comment;
    private long updateTime;

    public String getModifiedUserName() {
        return modifiedUserName;
    }

    public String getComment() {
        return comment;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
