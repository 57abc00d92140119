/*
 * Response bean for a user's full list of schedules and meetings, read only after parsing: data
 * holds a flat list of entries, each with id, owner, type, subject and start and end strings.
 */
package com.branoro.schedule.rest.result;

import java.util.List;

/**
 * A user's schedules and meetings (instancetype 1 is a meeting).
 */
public class ScheduleResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CalendarsBean> calendars;

        public List<CalendarsBean> getCalendars() {
            return calendars;
        }

        public static class CalendarsBean {
            /**
             * Server id of the schedule; MyAdapter uses it as the row id.
             */
            private int ucalendarid;
            private String userid;
            private int instancetype;
            private String subject;
            private String starttime;
            /**
             * Raw strings from the server that the list passes straight into its time range text.
             */
            private String endtime;

            public int getUcalendarid() {
                return ucalendarid;
            }

            public String getUserid() {
                return userid;
            }

            public int getInstancetype() {
                return instancetype;
            }

            public String getSubject() {
                return subject;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }
        }
    }
}
