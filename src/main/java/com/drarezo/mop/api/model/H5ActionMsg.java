package com.drarezo.mop.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * An action in a web module (widget), reported from the web process.
 */
public class H5ActionMsg extends AbsActionMsg {
    @SerializedName("identifier")
    String identifier;
    @SerializedName("widget_name")
    String widgetName;
    @SerializedName("widget_version")
    String widgetVersion;
    /**
     * False unless isNewUser sets it.
     */
    @SerializedName("is_new_user")
    boolean newUser;

    /**
     * As with AppActionMsg, build returns the builder's own message, so each builder makes one
     * message.
     */
    public static class Builder {
        private final H5ActionMsg msg = new H5ActionMsg();

        public Builder(String action) {
            // The topic is fixed for this class, and the action is the name passed in.
            msg.topic = "h5_action";
            msg.action = action;
        }

        public Builder withIdentifier(String identifier) {
            msg.identifier = identifier;
            return this;
        }

        public Builder isNewUser(boolean newUser) {
            msg.newUser = newUser;
            return this;
        }

        public Builder withWidgetName(String widgetName) {
            msg.widgetName = widgetName;
            return this;
        }

        public Builder withWidgetVersion(String widgetVersion) {
            msg.widgetVersion = widgetVersion;
            return this;
        }

        public Builder withAppName(String appName) {
            msg.appName = appName;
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

        public H5ActionMsg build() {
            return msg;
        }
    }
}
