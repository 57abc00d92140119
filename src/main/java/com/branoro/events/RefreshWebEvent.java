/*
 * Parcelable event with no fields beyond AidlBroadcastEvent: writeToParcel and the Parcel
 * constructor delegate to the parent, and CREATOR makes instances through that constructor.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

public class RefreshWebEvent extends AidlBroadcastEvent implements Parcelable {

    public RefreshWebEvent() {
    }

    /**
     * Refills an existing instance with one string read into the inherited eventProcess field.
     */
    public void readFromParcel(Parcel source) {
        super.eventProcess = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected RefreshWebEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field by the name CREATOR to recreate instances, so neither its
     * name nor its modifiers may change.
     */
    public static final Creator<RefreshWebEvent> CREATOR = new Creator<RefreshWebEvent>() {
        @Override
        public RefreshWebEvent createFromParcel(Parcel source) {
            return new RefreshWebEvent(source);
        }

        @Override
        public RefreshWebEvent[] newArray(int size) {
            return new RefreshWebEvent[size];
        }
    };
}
