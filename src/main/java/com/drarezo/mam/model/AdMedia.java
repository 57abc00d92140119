/*
 * Parcelable holder for one piece of ad media: a type code (TYPE_PIC or TYPE_H5), a URL, a link
 * and a memo. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order. CREATOR rebuilds instances through that constructor.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdMedia implements Parcelable {

    /**
     * 图片
     */
    public static final int TYPE_PIC = 1;
    /**
     * 内嵌网页
     */
    public static final int TYPE_H5 = 2;

    /**
     * {@link #TYPE_PIC}, {@link #TYPE_H5}
     */
    private int type;
    private String url;
    private String link;
    private String memo;

    public AdMedia() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is type, url, link, memo, and the Parcel constructor reads in that
        // order, so a new field must go at the same position in both.
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.link);
        dest.writeString(this.memo);
    }

    protected AdMedia(Parcel in) {
        this.type = in.readInt();
        this.url = in.readString();
        this.link = in.readString();
        this.memo = in.readString();
    }

    public static final Parcelable.Creator<AdMedia> CREATOR = new Parcelable.Creator<AdMedia>() {
        @Override
        public AdMedia createFromParcel(Parcel source) {
            return new AdMedia(source);
        }

        @Override
        public AdMedia[] newArray(int size) {
            return new AdMedia[size];
        }
    };
}
