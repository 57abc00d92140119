/*
 * Gson model of the login frame: a single "login" object whose fields carry device, app, account,
 * token and protocol details.
 */
package com.drarezo.im.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the login frame.
 */
public class AuthInfo {
    /**
     * Read from and written to the JSON key "login". A frame without that key leaves this field
     * null.
     */
    @SerializedName("login")
    private LoginEntity login;

    public LoginEntity getLogin() {
        return login;
    }

    public void setLogin(LoginEntity login) {
        this.login = login;
    }

    public static class LoginEntity {
        private String os;
        private String osVersion;
        /**
         * An int left unset is still sent, as 0. Under Gson's defaults a null String field is left
         * out of the JSON instead.
         */
        private int sdk_version;
        private int protocol_version;
        private String session;
        private String appKey;
        private String account;
        private String accessToken;
        private String deviceId;
        private String browser;
        private String appVersion;
        private String deviceName;
        /**
         * protocolVersion and protocol_version are two separate fields and become two separate
         * keys. Setting one does not change the other.
         */
        private int protocolVersion;

        public String getOs() { return os; }
        public void setOs(String os) { this.os = os; }
        public String getOsVersion() { return osVersion; }
        public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
        public int getSdk_version() { return sdk_version; }
        public void setSdk_version(int sdk_version) { this.sdk_version = sdk_version; }
        public int getProtocol_version() { return protocol_version; }
        public void setProtocol_version(int protocol_version) { this.protocol_version = protocol_version; }
        public String getSession() { return session; }
        public void setSession(String session) { this.session = session; }
        public String getAppKey() { return appKey; }
        public void setAppKey(String appKey) { this.appKey = appKey; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getAccessToken() { return accessToken; }
        public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
        public String getDeviceId() { return deviceId; }
        public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
        public String getBrowser() { return browser; }
        public void setBrowser(String browser) { this.browser = browser; }
        public String getAppVersion() { return appVersion; }
        public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
        public String getDeviceName() { return deviceName; }
        public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
        public int getProtocolVersion() { return protocolVersion; }
        public void setProtocolVersion(int protocolVersion) { this.protocolVersion = protocolVersion; }
    }
}
