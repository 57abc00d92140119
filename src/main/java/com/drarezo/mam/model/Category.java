/*
 * Parcelable holder of a category name and its Module list.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A category of the MAM widget list, with its modules.
 */
public class Category implements Parcelable {
    private String name;
    private List<Module> modules;

    public Category() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, name then modules; a new field must
     * go in the same place in both, or later fields are read from the wrong bytes.
     */
    protected Category(Parcel in) {
        this.name = in.readString();
        this.modules = in.createTypedArrayList(Module.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedList(this.modules);
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
