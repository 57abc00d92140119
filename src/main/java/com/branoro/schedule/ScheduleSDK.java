package com.branoro.schedule;

/**
 * Settings of the schedule module: the address of its server, set by the application at startup.
 */
public class ScheduleSDK {
    private static String schedule_url;

    public static String getSchedule_url() {
        return schedule_url;
    }

    public static void setSchedule_url(String schedule_url) {
        ScheduleSDK.schedule_url = schedule_url;
    }
}
