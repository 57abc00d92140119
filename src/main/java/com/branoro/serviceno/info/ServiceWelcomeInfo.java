package com.branoro.serviceno.info;

/**
 * What a service account says to a new subscriber.
 */
public class ServiceWelcomeInfo {
    /**
     * Nothing in this class assigns it; it stays null until filled from the response.
     */
    private String replyText;

    public String getReplyText() {
        return replyText;
    }
}
