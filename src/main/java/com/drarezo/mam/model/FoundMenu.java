/*
 * Parcelable menu entry holding a group, two names, link content with its type, an icon, a
 * sequence number, task-count data and an extras string. It also carries view-layer tags, one
 * plain tag and any number of keyed tags. These tags are transient and left out of parceling, so
 * they are lost when the object crosses a Parcel. FoundSetting holds a list of these entries.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class FoundMenu implements Parcelable {

    private String findMenuGroup;
    private String findMenuName;
    private String findMenuNameEn;
    private String hrefContent;
    private String icon;
    private int seq;
    private int hrefType;
    private String taskCountUrl;
    private int taskCount;
    private String extras;
    /**
     * 视图层用的标记，不携带逻辑，由使用者自由分配
     */
    private transient Object mTag = null;
    /**
     * Created on the first keyed setTag and null until then. While it is null, getTag(int) returns
     * null for every key.
     */
    private transient SparseArray<Object> mKeyedTags;

    public FoundMenu() {
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag(int key) {
        if (mKeyedTags != null)
            return mKeyedTags.get(key);
        return null;
    }

    public void setTag(int key, Object tag) {
        // If the package id is 0x00 or 0x01, it's either an undefined package
        // or a framework id
        if ((key >>> 24) < 2) {
            throw new IllegalArgumentException("The key must be an application-specific "
                    + "resource id.");
        }

        setKeyedTag(key, tag);
    }

    private void setKeyedTag(int key, Object tag) {
        if (mKeyedTags == null) {
            // Initial capacity 2; SparseArray grows as more keys are put.
            mKeyedTags = new SparseArray<Object>(2);
        }

        mKeyedTags.put(key, tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.findMenuGroup);
        dest.writeString(this.findMenuName);
        dest.writeString(this.findMenuNameEn);
        dest.writeString(this.hrefContent);
        dest.writeString(this.icon);
        dest.writeInt(this.seq);
        dest.writeInt(this.hrefType);
        dest.writeString(this.taskCountUrl);
        dest.writeInt(this.taskCount);
        dest.writeString(this.extras);
    }

    protected FoundMenu(Parcel in) {
        this.findMenuGroup = in.readString();
        this.findMenuName = in.readString();
        this.findMenuNameEn = in.readString();
        this.hrefContent = in.readString();
        this.icon = in.readString();
        this.seq = in.readInt();
        this.hrefType = in.readInt();
        this.taskCountUrl = in.readString();
        this.taskCount = in.readInt();
        this.extras = in.readString();
    }

    public static final Parcelable.Creator<FoundMenu> CREATOR = new Parcelable.Creator<FoundMenu>() {
        @Override
        public FoundMenu createFromParcel(Parcel source) {
            return new FoundMenu(source);
        }

        @Override
        public FoundMenu[] newArray(int size) {
            return new FoundMenu[size];
        }
    };
}
