/*
 * Holds the jid and rid for a split request and makes them Parcelable; both are strings and pass
 * through unchecked.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SplitRedEnvelopeRequest implements Parcelable {
    private String jid;
    private String rid;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    @Override
    public int describeContents() {
        // Zero, as only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // jid is written before rid, and the parcel constructor reads in this order; because both
        // are strings, a swap on one side would go unnoticed.
        dest.writeString(this.jid);
        dest.writeString(this.rid);
    }

    public SplitRedEnvelopeRequest() {
    }

    protected SplitRedEnvelopeRequest(Parcel in) {
        this.jid = in.readString();
        this.rid = in.readString();
    }

    /**
     * Android finds this field by name when recreating the request.
     */
    public static final Parcelable.Creator<SplitRedEnvelopeRequest> CREATOR = new Parcelable.Creator<SplitRedEnvelopeRequest>() {
        @Override
        public SplitRedEnvelopeRequest createFromParcel(Parcel source) {
            return new SplitRedEnvelopeRequest(source);
        }

        @Override
        public SplitRedEnvelopeRequest[] newArray(int size) {
            return new SplitRedEnvelopeRequest[size];
        }
    };
}
