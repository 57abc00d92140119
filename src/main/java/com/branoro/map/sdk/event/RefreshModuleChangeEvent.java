/*
 * Announces a change to one module across processes, with an allModule flag that defaults to true.
 * After the base class's process stamp, parcelling appends the module and then allModule as one
 * byte. The parcel constructor and readFromParcel read them back in that same order.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.model.ModuleInfo;

public class RefreshModuleChangeEvent extends AidlBroadcastEvent implements Parcelable {

    ModuleInfo module;
    /**
     * Stays true unless setAllModule(false) is called; the constructor does not change it.
     */
    boolean allModule=true;

    public RefreshModuleChangeEvent(ModuleInfo module) {
        this.module = module;
    }

    public ModuleInfo getModule() {
        return module;
    }

    public void setModule(ModuleInfo module) {
        this.module = module;
    }

    public boolean isAllModule() {
        return allModule;
    }

    public void setAllModule(boolean allModule) {
        this.allModule = allModule;
    }

    /**
     * Refills this instance in place and reads eventProcess itself, rather than going through the
     * base constructor.
     */
    public void readFromParcel(Parcel in) {
        this.eventProcess =in.readString();
        this.module = in.readParcelable(ModuleInfo.class.getClassLoader());
        this.allModule = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.module, flags);
        // Written as 1 or 0; on reading, any nonzero byte means true.
        dest.writeByte(this.allModule ? (byte) 1 : (byte) 0);

    }

    protected RefreshModuleChangeEvent(Parcel in) {
        super(in);
        // ModuleInfo's class loader is passed so that the nested Parcelable class can be found
        // when unparcelling.
        this.module = in.readParcelable(ModuleInfo.class.getClassLoader());
        this.allModule = in.readByte() != 0;
    }

    public static final Creator<RefreshModuleChangeEvent> CREATOR = new Creator<RefreshModuleChangeEvent>() {
        @Override
        public RefreshModuleChangeEvent createFromParcel(Parcel source) {
            return new RefreshModuleChangeEvent(source);
        }

        @Override
        public RefreshModuleChangeEvent[] newArray(int size) {
            return new RefreshModuleChangeEvent[size];
        }
    };
}
