/*
 * Parcelable event that appends an int index and a string identifier after the data written by
 * AidlBroadcastEvent.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

public class UpdateTabUnreadEvent extends AidlBroadcastEvent implements Parcelable {

    public int index;
    public String identifier;

    public UpdateTabUnreadEvent(int index, String identifier) {
        this.index = index;
        this.identifier = identifier;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes index before identifier; the Parcel constructor reads them back in the same
        // order, so the two must change together.
        dest.writeInt(this.index);
        dest.writeString(this.identifier);
    }

    protected UpdateTabUnreadEvent(Parcel in) {
        // The parent reads its own data first, matching writeToParcel, which calls super before
        // writing index and identifier.
        super(in);
        this.index = in.readInt();
        this.identifier = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateTabUnreadEvent> CREATOR = new Creator<UpdateTabUnreadEvent>() {
        @Override
        public UpdateTabUnreadEvent createFromParcel(Parcel source) {
            return new UpdateTabUnreadEvent(source);
        }

        @Override
        public UpdateTabUnreadEvent[] newArray(int size) {
            return new UpdateTabUnreadEvent[size];
        }
    };
}
