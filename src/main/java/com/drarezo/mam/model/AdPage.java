/*
 * Parcelable pair of advertisements: the current one and the next one. Each is written as a nested
 * Parcelable and read back with the Advertisement class loader, current first and then next.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdPage implements Parcelable {

    private Advertisement current;
    private Advertisement next;

    public Advertisement getCurrent() {
        return current;
    }

    public void setCurrent(Advertisement current) {
        this.current = current;
    }

    public Advertisement getNext() {
        return next;
    }

    public void setNext(Advertisement next) {
        this.next = next;
    }

    public AdPage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the object's data and writes a null
        // marker for a null field, so either slot may be empty.
        dest.writeParcelable(this.current, flags);
        dest.writeParcelable(this.next, flags);
    }

    protected AdPage(Parcel in) {
        // The Advertisement class loader lets the class name written above be resolved. current is
        // read before next to match the write order, and a null written on write comes back as
        // null.
        this.current = in.readParcelable(Advertisement.class.getClassLoader());
        this.next = in.readParcelable(Advertisement.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdPage> CREATOR = new Parcelable.Creator<AdPage>() {
        @Override
        public AdPage createFromParcel(Parcel source) {
            return new AdPage(source);
        }

        @Override
        public AdPage[] newArray(int size) {
            return new AdPage[size];
        }
    };
}
