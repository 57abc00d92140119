/*
 * Carries the query for one red envelope, identified by jid and rid, with the dtlPageIndex and
 * dtlPageSize paging values, as a Parcelable. All four values are strings and pass through
 * unchecked.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

public class GetRedEnvelopeRequest implements Parcelable {
    private String jid;
    private String rid;
    private String dtlPageIndex;
    private String dtlPageSize;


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

    public String getDtlPageIndex() {
        return dtlPageIndex;
    }

    public void setDtlPageIndex(String dtlPageIndex) {
        this.dtlPageIndex = dtlPageIndex;
    }

    public String getDtlPageSize() {
        return dtlPageSize;
    }

    public void setDtlPageSize(String dtlPageSize) {
        this.dtlPageSize = dtlPageSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is jid, rid, dtlPageIndex, dtlPageSize; the constructor reads in the
        // same order, so both must change together.
        dest.writeString(this.jid);
        dest.writeString(this.rid);
        dest.writeString(this.dtlPageIndex);
        dest.writeString(this.dtlPageSize);
    }

    public GetRedEnvelopeRequest() {
    }

    /**
     * readString returns null for a field written as null, so unset values survive the round trip
     * as null.
     */
    protected GetRedEnvelopeRequest(Parcel in) {
        this.jid = in.readString();
        this.rid = in.readString();
        this.dtlPageIndex = in.readString();
        this.dtlPageSize = in.readString();
    }

    /**
     * Android requires this exact name to recreate the object from a parcel.
     */
    public static final Parcelable.Creator<GetRedEnvelopeRequest> CREATOR = new Parcelable.Creator<GetRedEnvelopeRequest>() {
        @Override
        public GetRedEnvelopeRequest createFromParcel(Parcel source) {
            return new GetRedEnvelopeRequest(source);
        }

        @Override
        public GetRedEnvelopeRequest[] newArray(int size) {
            return new GetRedEnvelopeRequest[size];
        }
    };
}
