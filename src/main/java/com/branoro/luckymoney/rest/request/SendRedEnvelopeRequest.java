/*
 * Holds received_id, rid and received_ids for a send request as a Parcelable. The values are plain
 * strings, and nothing relates the single id to the multiple-id string.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SendRedEnvelopeRequest implements Parcelable {
    private String received_id;
    private String rid;
    private String received_ids;

    public String getReceived_id() {
        return received_id;
    }

    public void setReceived_id(String received_id) {
        this.received_id = received_id;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getReceived_ids() {
        return received_ids;
    }

    public void setReceived_ids(String received_ids) {
        this.received_ids = received_ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is received_id, rid, received_ids, matching the constructor's reads.
        // Since every value is a string, a mismatch would not fail; it would swap ids without any
        // error.
        dest.writeString(this.received_id);
        dest.writeString(this.rid);
        dest.writeString(this.received_ids);
    }

    /**
     * Starts with all fields null until they are set.
     */
    public SendRedEnvelopeRequest() {
    }

    protected SendRedEnvelopeRequest(Parcel in) {
        this.received_id = in.readString();
        this.rid = in.readString();
        this.received_ids = in.readString();
    }

    /**
     * Android locates this field by name to rebuild the object.
     */
    public static final Parcelable.Creator<SendRedEnvelopeRequest> CREATOR = new Parcelable.Creator<SendRedEnvelopeRequest>() {
        @Override
        public SendRedEnvelopeRequest createFromParcel(Parcel source) {
            return new SendRedEnvelopeRequest(source);
        }

        @Override
        public SendRedEnvelopeRequest[] newArray(int size) {
            return new SendRedEnvelopeRequest[size];
        }
    };
}
