/*
 * Parcelable event with no fields of its own: writeToParcel and the Parcel constructor both defer
 * to AidlBroadcastEvent, and CREATOR rebuilds instances through that protected constructor.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

public class AidlKickedEvent extends AidlBroadcastEvent implements Parcelable {
    /**
     * Fills an existing instance by reading one string into the parent's eventProcess field,
     * nothing else.
     */
    public void readFromParcel(Parcel source) {
        super.eventProcess = source.readString();
    }

    public AidlKickedEvent() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected AidlKickedEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name when unparcelling, so it must keep this
     * exact name and type.
     */
    public static final Creator<AidlKickedEvent> CREATOR = new Creator<AidlKickedEvent>() {
        @Override
        public AidlKickedEvent createFromParcel(Parcel source) {
            return new AidlKickedEvent(source);
        }

        @Override
        public AidlKickedEvent[] newArray(int size) {
            return new AidlKickedEvent[size];
        }
    };
}
