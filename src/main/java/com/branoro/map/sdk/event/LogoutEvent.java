/*
 * A Parcelable logout signal with no payload: nothing is written to or read from the parcel, so
 * the type alone carries meaning.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoutEvent implements Parcelable {

    public LogoutEvent() {
    }

    public void readFromParcel(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected LogoutEvent(Parcel in) {
    }

    /**
     * Rebuilds an empty instance. No origin process is recorded because this class does not extend
     * AidlBroadcastEvent.
     */
    public static final Creator<LogoutEvent> CREATOR = new Creator<LogoutEvent>() {
        public LogoutEvent createFromParcel(Parcel source) {
            return new LogoutEvent(source);
        }

        public LogoutEvent[] newArray(int size) {
            return new LogoutEvent[size];
        }
    };
}
