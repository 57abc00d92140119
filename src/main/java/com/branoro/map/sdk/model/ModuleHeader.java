/*
 * Gives a ModuleInfo a category label and optional tips text, and sends both through Android
 * Parcels after the parent's own fields, so writing and reading must keep the same order.
 */
package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModuleHeader extends ModuleInfo implements Parcelable {

    public String category;
    public String tips;

    public ModuleHeader(String category) {
        this.category = category;
    }

    public ModuleHeader(String category, String tips) {
        this.category = category;
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.category);
        dest.writeString(this.tips);
    }

    /**
     * Reads in the exact order writeToParcel writes: parent fields through super(in), then
     * category, then tips; swapping two reads would put each string in the wrong field.
     */
    protected ModuleHeader(Parcel in) {
        super(in);
        this.category = in.readString();
        this.tips = in.readString();
    }

    public static final Creator<ModuleHeader> CREATOR = new Creator<ModuleHeader>() {
        @Override
        public ModuleHeader createFromParcel(Parcel source) {
            return new ModuleHeader(source);
        }

        @Override
        public ModuleHeader[] newArray(int size) {
            return new ModuleHeader[size];
        }
    };
}
