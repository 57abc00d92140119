/*
 * Response bean for the full details of one schedule, read only after parsing. Its data object
 * carries the time span, all-day flag, texts, recurrence rule and reminder, and for meetings the
 * attendee list. Each attendee's display name sits one level down, in userInfo.
 */
package com.branoro.schedule.rest.result;

import java.util.List;

/**
 * One schedule: times "yyyy-MM-dd HH:mm:ss", recurringrule an RRULE such as "FREQ=WEEKLY" (empty
 * when it does not repeat), reminder minutes before (-1 none); texts are url-encoded UTF-8. A
 * meeting also has its attendees (role 0 host, 1 attendee, 2 copied to).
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
        /**
         * With the -1 default, an unset reminder means none rather than zero minutes before.
         */
        private int reminder = -1;
        /**
         * Left null unless the response fills it in.
         */
        private List<AttendeesBean> attendees;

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

        public List<AttendeesBean> getAttendees() {
            return attendees;
        }

        public static class AttendeesBean {
            private String attendeeid;
            private int role;
            /**
             * The display name is reached through getUserInfo().getCn(), so userInfo must be
             * non-null before the name is read.
             */
            private UserInfoBean userInfo;

            public String getAttendeeid() {
                return attendeeid;
            }

            public int getRole() {
                return role;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public static class UserInfoBean {
                private String cn;

                public String getCn() {
                    return cn;
                }
            }
        }
    }
}
