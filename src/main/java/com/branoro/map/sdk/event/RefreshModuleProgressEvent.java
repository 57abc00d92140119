/*
 * Reports a module's download progress or a change in its state across processes. A progress
 * update always carries state 5, while a state change carries progress 0. After the base process
 * stamp, the parcel holds progress, state and moduleInfo in that order. writeToParcel, the parcel
 * constructor and readFromParcel all follow this order.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.model.ModuleInfo;

public class RefreshModuleProgressEvent extends AidlBroadcastEvent implements Parcelable {

    ModuleInfo moduleInfo;
    int progress;
    int state;

    /**
     * Progress form: state is fixed at 5. For example, (module, 40) gives progress 40 and state 5.
     */
    public RefreshModuleProgressEvent(ModuleInfo moduleInfo, int progress) {
        this.moduleInfo = moduleInfo;
        this.progress = progress;
        this.state = 5;
    }

    /**
     * State form: progress is set to 0. For example, (3, module) gives state 3 and progress 0.
     */
    public RefreshModuleProgressEvent(int state, ModuleInfo moduleInfo) {
        this.state = state;
        this.moduleInfo = moduleInfo;
        this.progress = 0;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


    /**
     * Throws NullPointerException when moduleInfo is null, which both constructors and the parcel
     * path allow.
     */
    public String getModuleId() {
        return moduleInfo.getIdentifier();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    /**
     * Refills the instance in place, using the same field order as the parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.eventProcess =in.readString();
        this.progress = in.readInt();
        this.state = in.readInt();
        this.moduleInfo = in.readParcelable(ModuleInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.progress);
        dest.writeInt(this.state);
        // moduleInfo is written last, after the two ints, so readers take both ints before
        // unparcelling the module.
        dest.writeParcelable(this.moduleInfo, flags);
    }

    protected RefreshModuleProgressEvent(Parcel in) {
        super(in);
        this.progress = in.readInt();
        this.state = in.readInt();
        this.moduleInfo = in.readParcelable(ModuleInfo.class.getClassLoader());
    }

    public static final Creator<RefreshModuleProgressEvent> CREATOR = new Creator<RefreshModuleProgressEvent>() {
        @Override
        public RefreshModuleProgressEvent createFromParcel(Parcel source) {
            return new RefreshModuleProgressEvent(source);
        }

        @Override
        public RefreshModuleProgressEvent[] newArray(int size) {
            return new RefreshModuleProgressEvent[size];
        }
    };
}
