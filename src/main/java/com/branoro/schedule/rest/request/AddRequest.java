package com.branoro.schedule.rest.request;

/**
 * Form of adding a schedule: its owner and the schedule as json.
 */
public class AddRequest {
    private String userid;
    /**
     * The schedule is one string field, sent already serialized.
     */
    private String calendar;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }
}
