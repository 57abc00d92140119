/*
 * Parcelable event that adds nothing to AidlBroadcastEvent: writing and the Parcel constructor go
 * straight to the parent, and CREATOR builds new instances from a Parcel through that constructor.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

public class AidlLoginFailedEvent extends AidlBroadcastEvent implements Parcelable {

    /**
     * Restores an existing instance by reading a single string into the inherited eventProcess
     * field.
     */
    public void readFromParcel(Parcel source) {
        super.eventProcess = source.readString();
    }

    public AidlLoginFailedEvent() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected AidlLoginFailedEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Kept public and static under the name CREATOR because Android's Parcelable machinery looks
     * it up by that exact name.
     */
    public static final Creator<AidlLoginFailedEvent> CREATOR = new Creator<AidlLoginFailedEvent>() {
        @Override
        public AidlLoginFailedEvent createFromParcel(Parcel source) {
            return new AidlLoginFailedEvent(source);
        }

        @Override
        public AidlLoginFailedEvent[] newArray(int size) {
            return new AidlLoginFailedEvent[size];
        }
    };
}
