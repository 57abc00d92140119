package com.branoro.schedule;

/**
 * The schedule module's events.
 */
public class MdEvent {

    public enum Status {
        Success, Failed
    }

    /**
     * A schedule was added, changed or deleted; date is its start time, the day it touched.
     */
    public static class RequestUpdateScheduleEvent {
        private final Status state;
        private final String date;

        public RequestUpdateScheduleEvent(Status state, String date) {
            this.state = state;
            this.date = date;
        }

        public Status getState() {
            return state;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * The day ("yyyy-MM-dd") selected in the calendar.
     */
    public static class DateEvent {
        private final String date;

        public DateEvent(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * The month ("2024年3月") or week ("2024年3月第2周") the calendar pager moved to.
     */
    public static class DateEvent2 {
        private final String date;

        public DateEvent2(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }
    }
}
