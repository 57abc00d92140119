/*
 * Reports across processes that refreshing a given module failed. The module is parcelled after
 * the origin-process stamp from AidlBroadcastEvent.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.model.ModuleInfo;

public class RefreshModuleFailEvent extends AidlBroadcastEvent implements Parcelable {
    ModuleInfo module;

    public RefreshModuleFailEvent(ModuleInfo module) {
        this.module = module;
    }

    public ModuleInfo getModule() {
        return module;
    }

    public void setModule(ModuleInfo module) {
        this.module = module;
    }

    /**
     * Reads eventProcess and then module, the same order writeToParcel produces. Changing one side
     * without the other misreads the parcel.
     */
    public void readFromParcel(Parcel in) {
        this.eventProcess=in.readString();
        this.module = in.readParcelable(ModuleInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null module can be written here and comes back as null from readParcelable.
        dest.writeParcelable(this.module, flags);
    }

    protected RefreshModuleFailEvent(Parcel in) {
        // The base constructor must consume eventProcess before the module is read.
        super(in);
        this.module = in.readParcelable(ModuleInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<RefreshModuleFailEvent> CREATOR = new Parcelable.Creator<RefreshModuleFailEvent>() {
        @Override
        public RefreshModuleFailEvent createFromParcel(Parcel source) {
            return new RefreshModuleFailEvent(source);
        }

        @Override
        public RefreshModuleFailEvent[] newArray(int size) {
            return new RefreshModuleFailEvent[size];
        }
    };
}
