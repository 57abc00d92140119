package com.branoro.schedule.rest.request;

/**
 * Form of changing a schedule: its id and the schedule as json.
 */
public class UpdateRequest {
    /**
     * Names the schedule to change; calendar carries its new content.
     */
    private int ucalendarid;
    private String calendar;

    public void setUcalendarid(int ucalendarid) {
        this.ucalendarid = ucalendarid;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }
}
