/*
 * Holds one user's notification settings: push flags, a mute window given in minutes since
 * midnight, two string maps and a timestamp. isInAntiHarassmentTime first checks
 * isSetMuteStartEndTime, then compares the current local time of day against the window. The
 * mute-bound and timestamp getters turn null into 0, but the two mute methods read the fields
 * directly.
 */
package com.drarezo.im.api.model;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class CacheInfo {

    // 提醒防打扰时间段的标识
    public static final String MUTE_TYPE = "m";
    // 提醒 AID 的内容标识前缀
    public static final String AID_TYPE = "a";

    private String from;
    private Map<String,String> group_id;
    private Map<String,String> service_id;
    /**
     * Defaults to 0; the getter also reports a null value as 0.
     */
    private Integer timestamp = 0;
    private Boolean push_plain = true;                  // 重要新消息免打扰，true否false是
    private Integer mute_start = 0;                     // 提醒防打扰起始时间(0~24*60)
    private Integer mute_end = 0;                       // 提醒防打扰结束时间(0~24*60)
    private boolean push_voice = true;                  // 新消息提示音
    private boolean push_shake = true;                  // 新消息震动
    private boolean new_msg_notify = true;              // 禁用/启用推送消息
    private boolean new_msg_set = false;                // 是否设置新消息提醒
    private int remind_new_online_PC = 0;               // 手机在线时，有新的PC在线，是否提醒(0否1是) 默认off

    public Boolean getPush_plain() {
        return push_plain;
    }

    public void setPush_plain(Boolean push_plain) {
        this.push_plain = push_plain;
    }

    /**
     * Callers can unbox the result without a null check; a null bound reads as 0, the same as "not
     * set".
     */
    public Integer getMute_start() {
        return mute_start == null? 0:mute_start;
    }

    public void setMute_start(Integer mute_start) {
        this.mute_start = mute_start;
    }

    public Integer getMute_end() {
        return mute_end == null? 0:mute_end;
    }

    public void setMute_end(Integer mute_end) {
        this.mute_end = mute_end;
    }

    public Integer getTimestamp() {
        return timestamp == null? 0:timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Map<String, String> getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Map<String, String> group_id) {
        this.group_id = group_id;
    }

    public Map<String, String> getService_id() {
        return service_id;
    }

    public void setService_id(Map<String, String> service_id) {
        this.service_id = service_id;
    }

    public boolean isPush_voice() {
        return push_voice;
    }

    public void setPush_voice(boolean push_voice) {
        this.push_voice = push_voice;
    }

    public boolean isPush_shake() {
        return push_shake;
    }

    public void setPush_shake(boolean push_shake) {
        this.push_shake = push_shake;
    }

    public boolean isNew_msg_notify() {
        return new_msg_notify;
    }

    public void setNew_msg_notify(boolean new_msg_notify) {
        this.new_msg_notify = new_msg_notify;
    }

    public boolean isNew_msg_set() {
        return new_msg_set;
    }

    public void setNew_msg_set(boolean new_msg_set) {
        this.new_msg_set = new_msg_set;
    }

    /**
     * A window with start before end lies within one day; otherwise it is treated as wrapping past
     * midnight: start 1320 and end 480 mute from 22:00 to 08:00. With start 0 and a non-zero end,
     * the window runs from midnight to end.
     */
    public boolean isInAntiHarassmentTime() {
        boolean res = false;
        if (isSetMuteStartEndTime()) {
            // The locale affects calendar conventions only; the hour and minute come from the
            // default time zone.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            // Minutes since midnight, e.g. 22:30 gives 22 * 60 + 30 = 1350.
            int nowTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            // Both bounds are inclusive. For start 1320 and end 480, 22:00 (1320) and 08:00 (480)
            // are both muted, while 08:01 (481) is not.
            if (mute_start < mute_end
                    ? (nowTime >= mute_start && nowTime <= mute_end)
                    : (nowTime >= mute_start || nowTime <= mute_end)) {
                res = true;
            }
        }
        return res;
    }

    /**
     * A window counts as set only when both bounds are non-null and at least one is non-zero. 0/0
     * therefore means no mute window, and a null bound also means none, which keeps the unboxing
     * in isInAntiHarassmentTime from failing.
     */
    public boolean isSetMuteStartEndTime() {
        boolean res = false;
        if (mute_start != null && mute_end != null) {
            if (mute_start != 0 || mute_end != 0) {
                res = true;
            }
        }
        return res;
    }

    public int getRemind_new_online_PC() {
        return remind_new_online_PC;
    }

    public void setRemind_new_online_PC(int remind_new_online_PC) {
        this.remind_new_online_PC = remind_new_online_PC;
    }
}
