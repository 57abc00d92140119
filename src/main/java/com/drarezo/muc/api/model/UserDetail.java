/*
 * Account details returned by the userInfo request and delivered through MucUserInfoCallback:
 * access token, app version info, a creation time string, device info and user info. writeToParcel
 * writes the fields in declaration order, strings directly and the three nested objects as
 * Parcelables. The protected constructor reads them back in the same order.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户详细信息
 */
public class UserDetail implements Parcelable {

    /**
     * 接口token
     */
    private String accessToken;
    /**
     * Parcelled through AppVersionInfo's own CREATOR, so it must stay Parcelable.
     */
    private AppVersionInfo appVersionInfo;
    /**
     * 登录时间
     */
    private String createTime;
    /**
     * 设备信息
     */
    private DeviceInfo deviceInfo;

    /**
     * 用户信息
     */
    private UserInfo userInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public AppVersionInfo getAppVersionInfo() {
        return appVersionInfo;
    }

    public void setAppVersionInfo(AppVersionInfo appVersionInfo) {
        this.appVersionInfo = appVersionInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and Parcelables are interleaved, so the constructor must read the same type at
        // each position; otherwise, for example, createTime would be read from the bytes of
        // appVersionInfo.
        dest.writeString(this.accessToken);
        dest.writeParcelable(this.appVersionInfo, flags);
        dest.writeString(this.createTime);
        dest.writeParcelable(this.deviceInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
    }

    public UserDetail() {
    }

    protected UserDetail(Parcel in) {
        this.accessToken = in.readString();
        // Each nested type is read with its own class loader so its CREATOR can be found; a field
        // written as null comes back as null.
        this.appVersionInfo = in.readParcelable(AppVersionInfo.class.getClassLoader());
        this.createTime = in.readString();
        this.deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserDetail> CREATOR = new Parcelable.Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel source) {
            return new UserDetail(source);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };
}
