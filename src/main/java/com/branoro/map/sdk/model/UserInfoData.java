/*
 * Groups the user profile payload returned by MapRestClient.getUserInfo inside a Result. It holds
 * a registration time kept as raw text plus nested user, privilege, app version and device
 * objects. The class only stores and returns values, with no validation, and every field stays
 * null until set or filled by deserialisation.
 */
package com.branoro.map.sdk.model;

public class UserInfoData {
    private String createTime;  //用户注册时间
    private MapUserInfo userInfo;  //用户信息
    private Privileges privileges;  //地图集权限信息
    private AppVersionInfo appVersionInfo;  //版本信息
    private DeviceInfo deviceInfo;  //设备信息

    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public MapUserInfo getUserInfo() {
        return userInfo;
    }
    public void setUserInfo(MapUserInfo userInfo) {
        this.userInfo = userInfo;
    }
    public Privileges getPrivileges() {
        return privileges;
    }
    public void setPrivileges(Privileges privileges) {
        this.privileges = privileges;
    }
    public AppVersionInfo getAppVersionInfo() {
        return appVersionInfo;
    }
    public void setAppVersionInfo(AppVersionInfo appVersionInfo) {
        this.appVersionInfo = appVersionInfo;
    }
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
