package com.branoro.model;

/**
 * The "result" of a video conference notice in a chat: what happened (start, update, end,
 * finish), the host's name and the creator's account.
 */
public class Conference {

    private String action;
    private String host;
    private String creatorAccount;

    public String getAction() {
        return action;
    }

    public String getHost() {
        return host;
    }

    public String getCreatorAccount() {
        return creatorAccount;
    }
}
