package com.drarezo.mop.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * An app event: install, update, startup, background, login or logout.
 */
public class AppActionMsg extends AbsActionMsg {
    @SerializedName("app_version")
    String appVersion;
    @SerializedName("duration")
    long duration;
    @SerializedName("device_uuid")
    String deviceUuid;
    /**
     * False unless withNewUser sets it.
     */
    @SerializedName("is_new_user")
    boolean newUser;

    /**
     * A builder holds one message, and build returns that same object, not a copy. Further
     * with-calls after build change the message already built.
     */
    public static class Builder {
        private final AppActionMsg msg = new AppActionMsg();

        public Builder(String action) {
            // The topic is fixed for this class, and the action is the event name passed in.
            msg.topic = "app_action";
            msg.action = action;
        }

        public Builder withAppName(String appName) {
            msg.appName = appName;
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            msg.appVersion = appVersion;
            return this;
        }

        public Builder withAppkey(String appkey) {
            msg.appkey = appkey;
            return this;
        }

        public Builder withEmpId(String empId) {
            msg.empId = empId;
            return this;
        }

        public Builder withDuration(long duration) {
            msg.duration = duration;
            return this;
        }

        public Builder withDeviceUuid(String deviceUuid) {
            msg.deviceUuid = deviceUuid;
            return this;
        }

        public Builder withNewUser(boolean newUser) {
            msg.newUser = newUser;
            return this;
        }

        public AppActionMsg build() {
            return msg;
        }
    }
}
