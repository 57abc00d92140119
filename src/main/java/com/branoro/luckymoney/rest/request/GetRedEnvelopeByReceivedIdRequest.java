/*
 * Carries the paging query for the list of red envelopes looked up by received id, as a Parcelable
 * with the same four fields and layout as the by-jid request. The id is held in a field named jid;
 * there is no separate received-id field.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

public class GetRedEnvelopeByReceivedIdRequest implements Parcelable {
    private String jid;
    private String year;
    private String pageIndex;
    private String pageSize;


    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order jid, year, pageIndex, pageSize must match the reads in the parcel
        // constructor; a mismatch shifts every later value into the wrong field.
        dest.writeString(this.jid);
        dest.writeString(this.year);
        dest.writeString(this.pageIndex);
        dest.writeString(this.pageSize);
    }

    public GetRedEnvelopeByReceivedIdRequest() {
    }

    protected GetRedEnvelopeByReceivedIdRequest(Parcel in) {
        this.jid = in.readString();
        this.year = in.readString();
        this.pageIndex = in.readString();
        this.pageSize = in.readString();
    }

    /**
     * The Android framework looks this field up by name.
     */
    public static final Parcelable.Creator<GetRedEnvelopeByReceivedIdRequest> CREATOR = new Parcelable.Creator<GetRedEnvelopeByReceivedIdRequest>() {
        @Override
        public GetRedEnvelopeByReceivedIdRequest createFromParcel(Parcel source) {
            return new GetRedEnvelopeByReceivedIdRequest(source);
        }

        @Override
        public GetRedEnvelopeByReceivedIdRequest[] newArray(int size) {
            return new GetRedEnvelopeByReceivedIdRequest[size];
        }
    };
}
