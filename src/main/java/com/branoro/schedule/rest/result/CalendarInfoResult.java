package com.branoro.schedule.rest.result;

import java.io.Serializable;

/**
 * Schedules of a period; a UnitsBean (one schedule of it) is what the detail screens are opened
 * with.
 */
public class CalendarInfoResult extends BaseResult {

    public static class DataBean {

        public static class CalendarsBean {

            public static class UnitsBean implements Serializable {
                private int ucalendarid;
                private String userid;
                private String starttime;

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

                public String getStarttime() {
                    return starttime;
                }
            }
        }
    }
}
