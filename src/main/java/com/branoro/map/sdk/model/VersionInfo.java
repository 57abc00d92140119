/*
 * Describes one published app version: identifier, version label, integer build number, modified
 * time, force-update flag, bundle and release note. hasNewVersion decides updates by the build
 * number alone, comparing it with the running app's build held in URL.APP_BUILD. toString renders
 * the whole object as Gson JSON. The Parcelable methods write and read the same seven fields in
 * one fixed order.
 */
package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.branoro.common.sdk.util.URL;

public class VersionInfo implements Parcelable {

    private String identifier;//": “com.package.name”,
    private String version ; //": "3.1.1",
    private int buildNo ; //": 23,
    private String modifiedTime ; //": "2013: 07: 23 16: 20: 00";
    private boolean forceUpdate; // 强更新
    private String bundle;
    private String releaseNote;

    /**
     * Uses only buildNo, never the version text. For example, buildNo 23 against URL.APP_BUILD 22
     * gives true, while 22 against 22 gives false, as does any lower build.
     */
    public boolean hasNewVersion(){
        // 是否有新版本
        return   this.buildNo > URL.APP_BUILD;
    }

    @Override
    public String toString() {
        // Emits every non-transient field as JSON, so a null field is left out, which is Gson's
        // default.
        return new Gson().toJson(this);
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(int buildNo) {
        this.buildNo = buildNo;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        dest.writeString(this.version);
        dest.writeInt(this.buildNo);
        dest.writeString(this.modifiedTime);
        // Stores the flag as byte 1 or 0. The Parcel constructor treats any non-zero byte as true.
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.bundle);
        dest.writeString(this.releaseNote);
    }

    public VersionInfo() {
    }

    /**
     * Reads in the order writeToParcel writes: identifier, version, buildNo, modifiedTime, flag
     * byte, bundle, releaseNote.
     */
    protected VersionInfo(Parcel in) {
        this.identifier = in.readString();
        this.version = in.readString();
        this.buildNo = in.readInt();
        this.modifiedTime = in.readString();
        this.forceUpdate = in.readByte() != 0;
        this.bundle = in.readString();
        this.releaseNote = in.readString();
    }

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
