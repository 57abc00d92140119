/*
 * Describes one released version of an app: build number, bundle, a forced-update flag,
 * identifier, plist, release notes, size, update time and version string. It is parcelable so it
 * can travel inside UpdateInfo. Here buildNo is an int and size is a String, while Module stores
 * buildNo as a String and size as an int. Code that copies values between the two classes must
 * convert them.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: app 中新版本
 */
public class VersionInfo implements Parcelable {

    /**
     * Held as an int here, so it can be compared numerically, unlike the string build numbers in
     * Module.
     */
    private int buildNo;
    private String bundle;
    private boolean forceUpdate;
    private String identifier;
    private String plist;
    private String releaseNote;
    /**
     * Kept as text, so any unit or formatting comes from whatever set it and is not parsed here.
     */
    private String size;
    private String updateTime;
    private String version;

    public int getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(int buildNo) {
        this.buildNo = buildNo;
    }


    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }


    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }


    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }


    public String getPlist() {
        return plist;
    }

    public void setPlist(String plist) {
        this.plist = plist;
    }


    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }


    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }


    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public VersionInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the layout the Parcel constructor reads back; a field added to
        // one method must be added at the same position in the other.
        dest.writeInt(this.buildNo);
        dest.writeString(this.bundle);
        // forceUpdate is written as a 1 or 0 byte, which the constructor turns back into a boolean
        // with a != 0 check.
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.identifier);
        dest.writeString(this.plist);
        dest.writeString(this.releaseNote);
        dest.writeString(this.size);
        dest.writeString(this.updateTime);
        dest.writeString(this.version);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reading them out of order
     * would put strings and ints into the wrong fields or misalign every later value.
     */
    protected VersionInfo(Parcel in) {
        this.buildNo = in.readInt();
        this.bundle = in.readString();
        this.forceUpdate = in.readByte() != 0;
        this.identifier = in.readString();
        this.plist = in.readString();
        this.releaseNote = in.readString();
        this.size = in.readString();
        this.updateTime = in.readString();
        this.version = in.readString();
    }

    /**
     * readParcelable in UpdateInfo locates this static CREATOR by reflection to build the nested
     * VersionInfo, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return new VersionInfo(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
