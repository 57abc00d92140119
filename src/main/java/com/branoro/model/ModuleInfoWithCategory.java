/*
 * ModuleInfo subclass that adds a category name kept only in memory; parceling goes through the
 * parent class alone.
 */
package com.branoro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.model.ModuleInfo;

public class ModuleInfoWithCategory extends ModuleInfo {
    /**
     * transient keeps it out of Java serialization, and Gson skips transient fields by default.
     */
    private transient String categoryName;

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the parent's fields, so categoryName is lost across a Parcel and comes back
        // null.
        super.writeToParcel(dest, flags);
    }

    public ModuleInfoWithCategory() {
    }

    protected ModuleInfoWithCategory(Parcel in) {
        super(in);
    }

    /**
     * Its own CREATOR, so unparceling yields this subclass rather than ModuleInfo.
     */
    public static final Parcelable.Creator<ModuleInfoWithCategory> CREATOR = new Parcelable.Creator<ModuleInfoWithCategory>() {
        @Override
        public ModuleInfoWithCategory createFromParcel(Parcel source) {
            return new ModuleInfoWithCategory(source);
        }

        @Override
        public ModuleInfoWithCategory[] newArray(int size) {
            return new ModuleInfoWithCategory[size];
        }
    };
}
