/*
 * Holds an app key, a version string and a platform int, and writes them to a Parcel so an
 * instance can be passed between Android components; it is nested inside UserDetail.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppVersionInfo implements Parcelable {
    private String appKey;
    private String appVersion;
    /**
     * 设备类型
     */
    private int platform;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order appKey, appVersion, platform must match the read order in the Parcel
        // constructor; a Parcel has no field names, so reordering one side corrupts every later
        // field.
        dest.writeString(this.appKey);
        dest.writeString(this.appVersion);
        dest.writeInt(this.platform);
    }

    public AppVersionInfo() {
    }

    protected AppVersionInfo(Parcel in) {
        this.appKey = in.readString();
        this.appVersion = in.readString();
        this.platform = in.readInt();
    }

    public static final Parcelable.Creator<AppVersionInfo> CREATOR = new Parcelable.Creator<AppVersionInfo>() {
        @Override
        public AppVersionInfo createFromParcel(Parcel source) {
            return new AppVersionInfo(source);
        }

        @Override
        public AppVersionInfo[] newArray(int size) {
            return new AppVersionInfo[size];
        }
    };
}
