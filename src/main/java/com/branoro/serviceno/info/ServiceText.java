/*
 * Holds one language's text for a service account as a locale code and its words, and carries it
 * between Android components in a Parcel or through Java serialization.
 */
package com.branoro.serviceno.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A text of a service account in one language: value is the locale (e.g. "zh_CN"), text the words.
 */
public class ServiceText implements Parcelable, Serializable {

    private String value;
    private String text;

    /**
     * Reads the two strings in the order writeToParcel writes them, value then text; changing the
     * order on one side only would swap the fields.
     */
    protected ServiceText(Parcel in) {
        value = in.readString();
        text = in.readString();
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel; newArray supplies typed
     * arrays for parcelled lists.
     */
    public static final Creator<ServiceText> CREATOR = new Creator<ServiceText>() {
        @Override
        public ServiceText createFromParcel(Parcel in) {
            return new ServiceText(in);
        }

        @Override
        public ServiceText[] newArray(int size) {
            return new ServiceText[size];
        }
    };
}
