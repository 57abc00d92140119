package com.branoro.mailnotify.info;

import java.io.Serializable;

/** A new-mail notice pushed through a service account (JSON content of an "emailnotify" push). */
public class MailNotifyInfo implements Serializable {
    /**
     * The class is Serializable, so the notice can travel in an Intent or Bundle.
     */
    private String title;
    private String summary;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
