/*
 * Holds the jid and year for a statistical red-envelope query and makes them Parcelable. Both are
 * strings, so the year is not parsed or range-checked here.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

public class GetRedEnvelopeStatisticalRequest implements Parcelable {
    private String jid;
    private String year;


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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // jid is written first and year second; the parcel constructor reads them in this order,
        // so swapping either side swaps the two values.
        dest.writeString(this.jid);
        dest.writeString(this.year);
    }

    public GetRedEnvelopeStatisticalRequest() {
    }

    protected GetRedEnvelopeStatisticalRequest(Parcel in) {
        this.jid = in.readString();
        this.year = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling.
     */
    public static final Parcelable.Creator<GetRedEnvelopeStatisticalRequest> CREATOR = new Parcelable.Creator<GetRedEnvelopeStatisticalRequest>() {
        @Override
        public GetRedEnvelopeStatisticalRequest createFromParcel(Parcel source) {
            return new GetRedEnvelopeStatisticalRequest(source);
        }

        @Override
        public GetRedEnvelopeStatisticalRequest[] newArray(int size) {
            return new GetRedEnvelopeStatisticalRequest[size];
        }
    };
}
