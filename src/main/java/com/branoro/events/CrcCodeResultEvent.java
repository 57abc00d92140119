/*
 * Parcelable event: CREATOR rebuilds it through the parcel constructor, which leaves all reading
 * to the superclass.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * Relayed to the web processes when a CRC code request has finished. All packing is done by
 * AidlBroadcastEvent.
 */
public class CrcCodeResultEvent extends AidlBroadcastEvent implements Parcelable {

    public CrcCodeResultEvent() {
    }

    protected CrcCodeResultEvent(Parcel in) {
        super(in);
    }

    /**
     * Refills only the inherited eventProcess, from the next string in the parcel.
     */
    public void readFromParcel(Parcel source) {
        super.eventProcess = source.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<CrcCodeResultEvent> CREATOR = new Creator<CrcCodeResultEvent>() {
        @Override
        public CrcCodeResultEvent createFromParcel(Parcel source) {
            return new CrcCodeResultEvent(source);
        }

        @Override
        public CrcCodeResultEvent[] newArray(int size) {
            return new CrcCodeResultEvent[size];
        }
    };
}
