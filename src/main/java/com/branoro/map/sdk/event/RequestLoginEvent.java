/*
 * A Parcelable signal with no payload for requesting a login: writing and reading a parcel
 * transfer no fields, so only the type is meaningful.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestLoginEvent implements Parcelable {

    public RequestLoginEvent() {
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

    protected RequestLoginEvent(Parcel in) {
    }

    /**
     * Each unparcelled instance is a new empty object. It has no process stamp, so it cannot tell
     * receivers which process raised it.
     */
    public static final Creator<RequestLoginEvent> CREATOR = new Creator<RequestLoginEvent>() {
        public RequestLoginEvent createFromParcel(Parcel source) {
            return new RequestLoginEvent(source);
        }

        public RequestLoginEvent[] newArray(int size) {
            return new RequestLoginEvent[size];
        }
    };
}
