/*
 * A Parcelable signal with no payload: writeToParcel writes nothing, and readFromParcel and the
 * parcel constructor read nothing, so the type alone carries meaning.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadInterruption implements Parcelable {

    public DownloadInterruption() {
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

    protected DownloadInterruption(Parcel in) {
    }

    /**
     * This class does not extend AidlBroadcastEvent, so an unparcelled instance carries no origin
     * process and receivers cannot tell where it was raised.
     */
    public static final Creator<DownloadInterruption> CREATOR = new Creator<DownloadInterruption>() {
        public DownloadInterruption createFromParcel(Parcel source) {
            return new DownloadInterruption(source);
        }

        public DownloadInterruption[] newArray(int size) {
            return new DownloadInterruption[size];
        }
    };
}
