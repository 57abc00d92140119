package com.branoro.schedule;

/**
 * The schedule module's events.
 */
public class MdEvent {

    public enum Status {
        Success, Failed
    }

    /**
     * A schedule was added, changed or deleted; starttime is the day it touched.
     */
    public static class RequestUpdateScheduleEvent {
        private final Status state;
        private final String starttime;

        public RequestUpdateScheduleEvent(Status state, String starttime) {
            this.state = state;
            this.starttime = starttime;
        }

        public Status getState() {
            return state;
        }

        public String getStarttime() {
            return starttime;
        }
    }
}
