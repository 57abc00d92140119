/*
 * Carries the paging query for the red-envelope list fetched by jid, and can be passed between
 * Android components as a Parcelable. Year, page index and page size are strings, so no range or
 * number check happens here.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

public class GetRedEnvelopeByJidRequest implements Parcelable {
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as jid, year, pageIndex, pageSize, and the parcel constructor must
        // read them in that same order.
        dest.writeString(this.jid);
        dest.writeString(this.year);
        dest.writeString(this.pageIndex);
        dest.writeString(this.pageSize);
    }

    /**
     * Fields start null; the setters fill them one by one.
     */
    public GetRedEnvelopeByJidRequest() {
    }

    protected GetRedEnvelopeByJidRequest(Parcel in) {
        this.jid = in.readString();
        this.year = in.readString();
        this.pageIndex = in.readString();
        this.pageSize = in.readString();
    }

    /**
     * Android finds this field by name to rebuild the request from a parcel; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<GetRedEnvelopeByJidRequest> CREATOR = new Parcelable.Creator<GetRedEnvelopeByJidRequest>() {
        @Override
        public GetRedEnvelopeByJidRequest createFromParcel(Parcel source) {
            return new GetRedEnvelopeByJidRequest(source);
        }

        @Override
        public GetRedEnvelopeByJidRequest[] newArray(int size) {
            return new GetRedEnvelopeByJidRequest[size];
        }
    };
}
