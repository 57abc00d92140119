/*
 * Parcelable settings for a found-menu screen: an app key, an app name, a style string and a list
 * of FoundMenu entries. The list is written with writeTypedList and rebuilt through
 * FoundMenu.CREATOR, so the transient tags on each entry are not carried across. Fields are
 * written and read in the same order: key, name, style, list.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FoundSetting implements Parcelable {

    private String appKey;
    private String appName;
    private String findStyle;
    private List<FoundMenu> findMenuList;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getFindStyle() {
        return findStyle;
    }

    public void setFindStyle(String findStyle) {
        this.findStyle = findStyle;
    }

    public List<FoundMenu> getFindMenuList() {
        return findMenuList;
    }

    public void setFindMenuList(List<FoundMenu> findMenuList) {
        this.findMenuList = findMenuList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appKey);
        dest.writeString(this.appName);
        dest.writeString(this.findStyle);
        // Each FoundMenu writes its own fields without a class name. A null list is written as a
        // count of -1.
        dest.writeTypedList(this.findMenuList);
    }

    public FoundSetting() {
    }

    protected FoundSetting(Parcel in) {
        this.appKey = in.readString();
        this.appName = in.readString();
        this.findStyle = in.readString();
        // Rebuilds each entry through FoundMenu.CREATOR. It returns a new ArrayList, or null if a
        // null list was written.
        this.findMenuList = in.createTypedArrayList(FoundMenu.CREATOR);
    }

    public static final Parcelable.Creator<FoundSetting> CREATOR = new Parcelable.Creator<FoundSetting>() {
        @Override
        public FoundSetting createFromParcel(Parcel source) {
            return new FoundSetting(source);
        }

        @Override
        public FoundSetting[] newArray(int size) {
            return new FoundSetting[size];
        }
    };
}
