/*
 * Holds jid, rid and sendRecordId for a rob request as a Parcelable; all three are strings, with
 * no checks.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RobRedEnvelopeRequest implements Parcelable {
    private String jid;
    private String rid;
    private String sendRecordId;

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

    public String getSendRecordId() {
        return sendRecordId;
    }

    public void setSendRecordId(String sendRecordId) {
        this.sendRecordId = sendRecordId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order jid, rid, sendRecordId, which the parcel constructor reads back in
        // the same sequence; reordering only one side mixes the ids up.
        dest.writeString(this.jid);
        dest.writeString(this.rid);
        dest.writeString(this.sendRecordId);
    }

    public RobRedEnvelopeRequest() {
    }

    /**
     * Protected, so outside the package only CREATOR or a subclass builds it from a parcel.
     */
    protected RobRedEnvelopeRequest(Parcel in) {
        this.jid = in.readString();
        this.rid = in.readString();
        this.sendRecordId = in.readString();
    }

    /**
     * Android uses this field by name to unparcel the request.
     */
    public static final Parcelable.Creator<RobRedEnvelopeRequest> CREATOR = new Parcelable.Creator<RobRedEnvelopeRequest>() {
        @Override
        public RobRedEnvelopeRequest createFromParcel(Parcel source) {
            return new RobRedEnvelopeRequest(source);
        }

        @Override
        public RobRedEnvelopeRequest[] newArray(int size) {
            return new RobRedEnvelopeRequest[size];
        }
    };
}
