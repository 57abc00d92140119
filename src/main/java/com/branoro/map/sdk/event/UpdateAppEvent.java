/*
 * A Parcelable signal with no payload about an app update: no fields are written or read, so the
 * type alone carries meaning.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateAppEvent implements Parcelable {

    public UpdateAppEvent() {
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

    protected UpdateAppEvent(Parcel in) {
    }

    /**
     * Creates a new empty instance from any parcel. There is no origin-process stamp because this
     * class does not extend AidlBroadcastEvent.
     */
    public static final Creator<UpdateAppEvent> CREATOR = new Creator<UpdateAppEvent>() {
        public UpdateAppEvent createFromParcel(Parcel source) {
            return new UpdateAppEvent(source);
        }

        public UpdateAppEvent[] newArray(int size) {
            return new UpdateAppEvent[size];
        }
    };
}
