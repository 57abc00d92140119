package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录设备信息
 */
public class DeviceInfo implements Parcelable {
    private String deviceId;
    private String deviceName;

    public DeviceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. A new field goes in
        // the same place in both.
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceName);
    }

    protected DeviceInfo(Parcel in) {
        // Reads in the order writeToParcel wrote: deviceId, then deviceName.
        this.deviceId = in.readString();
        this.deviceName = in.readString();
    }

    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
