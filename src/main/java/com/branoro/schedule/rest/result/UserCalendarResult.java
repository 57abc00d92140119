package com.branoro.schedule.rest.result;

/**
 * One schedule: times "yyyy-MM-dd HH:mm:ss", recurringrule an RRULE such as "FREQ=WEEKLY" (empty
 * when it does not repeat), reminder minutes before (-1 none); texts are url-encoded UTF-8.
 */
public class UserCalendarResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isalldayevent;
        private String starttime;
        private String endtime;
        private String subject;
        private String description;
        private String location;
        private String recurringrule;
        private int reminder = -1;

        public int getIsalldayevent() {
            return isalldayevent;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getSubject() {
            return subject;
        }

        public String getDescription() {
            return description;
        }

        public String getLocation() {
            return location;
        }

        public String getRecurringrule() {
            return recurringrule;
        }

        public int getReminder() {
            return reminder;
        }
    }
}
