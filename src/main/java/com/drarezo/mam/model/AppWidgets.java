/*
 * Parcelable description of an app's widgets: its name, its version and a list of Category
 * entries. The list is parceled as a typed list and rebuilt through Category.CREATOR, so Category
 * must be a Parcelable with a CREATOR. The write and read orders match: name, version, categories.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppWidgets implements Parcelable {

    private String appName;
    private String appVersion;

    private List<Category> categories;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.appVersion);
        // writeTypedList writes the count and then each Category without its class name. A null
        // list is written as a count of -1.
        dest.writeTypedList(this.categories);
    }

    public AppWidgets() {
    }

    protected AppWidgets(Parcel in) {
        this.appName = in.readString();
        this.appVersion = in.readString();
        // Builds each element with Category.CREATOR. It returns null when the written count was
        // -1, so categories can be null after unparceling.
        this.categories = in.createTypedArrayList(Category.CREATOR);
    }

    public static final Parcelable.Creator<AppWidgets> CREATOR = new Parcelable.Creator<AppWidgets>() {
        @Override
        public AppWidgets createFromParcel(Parcel source) {
            return new AppWidgets(source);
        }

        @Override
        public AppWidgets[] newArray(int size) {
            return new AppWidgets[size];
        }
    };
}
