/*
 * Carries a login outcome and an optional message across processes, on top of the origin-process
 * stamp from AidlBroadcastEvent. The parcel holds eventProcess, then the status ordinal, then the
 * message. writeToParcel, the parcel constructor and readFromParcel must all keep that order.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.MdEvent.Status;

public class LoginEvent extends AidlBroadcastEvent implements Parcelable {

    private Status status;
    private String msg;

    /**
     * Both public constructors implicitly run the base constructor, which stamps the current
     * process.
     */
    public LoginEvent(Status status) {
        this.status=status;
    }

    public LoginEvent(Status status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Returns the same value as getStatus.
     */
    public Status getState() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Refills an existing instance from a parcel, using the same field order as the parcel
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        this.eventProcess = in.readString();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
        this.msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The enum is stored as its ordinal, with -1 for null. For example, Fail is written as 1
        // and read back through Status.values()[1]. Reordering the Status constants changes what
        // previously written ordinals mean.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.msg);
    }

    protected LoginEvent(Parcel in) {
        super(in);
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<LoginEvent> CREATOR = new Parcelable.Creator<LoginEvent>() {
        @Override
        public LoginEvent createFromParcel(Parcel source) {
            return new LoginEvent(source);
        }

        @Override
        public LoginEvent[] newArray(int size) {
            return new LoginEvent[size];
        }
    };
}
