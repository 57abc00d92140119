/*
 * Response bean for a schedule query over a period: data holds one CalendarsBean per day, each
 * with its date string and that day's units. UnitsBean is Serializable so it can be put into an
 * Intent or Bundle. It also has setters for the id, user and isNull flag, so the client can build
 * placeholder units itself.
 */
package com.branoro.schedule.rest.result;

import java.io.Serializable;
import java.util.List;

/**
 * Schedules of a period, grouped by day ("yyyy-MM-dd"); calendars is null when the period is free.
 * A UnitsBean (one schedule of it) is what the detail screens are opened with.
 */
public class CalendarInfoResult extends BaseResult {
    /**
     * Stays null when the response has no data object, so it needs a check before getCalendars is
     * reached through it.
     */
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
             * Day key in "yyyy-MM-dd" form, the same zero-padded shape that CalendarAdapter builds
             * for its lookups.
             */
            private String date;
            private List<UnitsBean> units;

            public String getDate() {
                return date;
            }

            public List<UnitsBean> getUnits() {
                return units;
            }

            /**
             * Holds only primitive and String fields, so the whole unit serializes without extra
             * handling.
             */
            public static class UnitsBean implements Serializable {
                private int ucalendarid;
                private String userid;
                /**
                 * ScheduleResult documents 1 as a meeting for the same field name.
                 */
                private int instancetype;
                private String subject;
                /**
                 * Start and end stay the server's strings and are shown unparsed as the arguments
                 * of the time range text.
                 */
                private String starttime;
                private String endtime;
                /** Set on the placeholder of a free day, never sent by the server. */
                private boolean isNull;

                public int getUcalendarid() {
                    return ucalendarid;
                }

                public void setUcalendarid(int ucalendarid) {
                    this.ucalendarid = ucalendarid;
                }

                public String getUserid() {
                    return userid;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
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

                public boolean isNull() {
                    return isNull;
                }

                /**
                 * Setting this to true turns the unit into the free-day placeholder, which
                 * CalendarListAdapter draws as a message instead of reading its subject and times.
                 */
                public void setNull(boolean isNull) {
                    this.isNull = isNull;
                }
            }
        }
    }
}
