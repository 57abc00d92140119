/*
 * Parcelable model of one advertisement: title, description, a default flag, start and end time
 * strings, a stay duration and a list of media items. The media items use the SDK's AdPage.Media
 * type, not this package's AdMedia. Parceling writes the fields in a fixed order that the Parcel
 * constructor reads back, with the boolean packed into a byte and the media list written
 * generically. AdPage carries two instances of this class.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Advertisement implements Parcelable {

    /**
     * Starting value for stayDuration. A no-argument instance gets 3, while one rebuilt from a
     * Parcel takes whatever value was written.
     */
    private static final int DEFAULT_STAY_DURATION = 3;

    private String title;
    private String description;
    private boolean isDefault;
    private String startTime;
    private String endTime;
    private int stayDuration = DEFAULT_STAY_DURATION;
    private List<com.branoro.map.sdk.model.AdPage.Media> medias;

    public Advertisement() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStayDuration() {
        return stayDuration;
    }

    public void setStayDuration(int stayDuration) {
        this.stayDuration = stayDuration;
    }

    public List<com.branoro.map.sdk.model.AdPage.Media> getMedias() {
        return medias;
    }

    public void setMedias(List<com.branoro.map.sdk.model.AdPage.Media> medias) {
        this.medias = medias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        // The flag is sent as one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.stayDuration);
        // writeList writes each element together with its type, so every media element must be a
        // value Parcel can write. A null list is written as a length of -1.
        dest.writeList(this.medias);
    }

    protected Advertisement(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.isDefault = in.readByte() != 0;
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.stayDuration = in.readInt();
        // A new list is created before readList fills it, so medias is never null after
        // unparceling. If a null list was written, it comes back empty.
        this.medias = new ArrayList<com.branoro.map.sdk.model.AdPage.Media>();
        in.readList(this.medias, com.branoro.map.sdk.model.AdPage.Media.class.getClassLoader());
    }

    public static final Parcelable.Creator<Advertisement> CREATOR = new Parcelable.Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel source) {
            return new Advertisement(source);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };
}
