/*
 * Payment channel constant that crosses process boundaries by writing its constant name into the
 * parcel and reading it back with valueOf.
 */
package com.branoro.type;

import android.os.Parcel;
import android.os.Parcelable;

/** The payment channel of a wallet payment; passed between processes. */
public enum PayChannelType implements Parcelable {
    LM, Ecard, OTHER;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Creator<PayChannelType> CREATOR = new Creator<PayChannelType>() {
        @Override
        public PayChannelType createFromParcel(Parcel in) {
            // valueOf needs the exact name that writeToParcel wrote; an unknown name throws
            // IllegalArgumentException.
            return PayChannelType.valueOf(in.readString());
        }

        @Override
        public PayChannelType[] newArray(int size) {
            return new PayChannelType[size];
        }
    };
}
