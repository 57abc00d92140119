/*
 * Carries the result of an update check: a flag saying whether the current version is the latest,
 * plus an optional VersionInfo for the newest version. The class is parcelable so it can move
 * between Android components.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateInfo implements Parcelable {

    private boolean isLatest;

    private VersionInfo latestVersion;

    public boolean isLatest() {
        return isLatest;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public VersionInfo getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(VersionInfo latestVersion) {
        this.latestVersion = latestVersion;
    }

    public UpdateInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isLatest ? (byte) 1 : (byte) 0);
        // writeParcelable records the nested object's class along with its data, and a null
        // latestVersion is written so that it reads back as null.
        dest.writeParcelable(this.latestVersion, flags);
    }

    protected UpdateInfo(Parcel in) {
        // Reads in the same order as writeToParcel: first the flag byte, then the nested
        // parcelable.
        this.isLatest = in.readByte() != 0;
        // VersionInfo's class loader is passed so the nested type named in the Parcel can be
        // resolved when it is read back.
        this.latestVersion = in.readParcelable(VersionInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<UpdateInfo> CREATOR = new Parcelable.Creator<UpdateInfo>() {
        @Override
        public UpdateInfo createFromParcel(Parcel source) {
            return new UpdateInfo(source);
        }

        @Override
        public UpdateInfo[] newArray(int size) {
            return new UpdateInfo[size];
        }
    };
}
