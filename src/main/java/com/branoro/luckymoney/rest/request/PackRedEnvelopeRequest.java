/*
 * Holds the parameters for packing a red envelope and makes them Parcelable so they can move
 * between Android components. It has the same envelope fields as the generate request, but carries
 * an accessToken field in place of the payment fields. All ten values are strings and the class
 * does no validation. The parcel written by writeToParcel is read back field by field, in the same
 * order, by the protected constructor.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

public class PackRedEnvelopeRequest implements Parcelable {
    private String jid;
    private String quantity;
    /**
     * Amounts are stored as text exactly as set; nothing checks that total_amount equals quantity
     * times unit_amount.
     */
    private String unit_amount;
    private String total_amount;
    private String type;
    private String message;
    private String received_id;
    private String received_ids;
    /**
     * Kept as a field here, independent of the accessToken header that LMRxRestInterceptor reads
     * from the application on each request.
     */
    private String accessToken;
    private String src;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit_amount() {
        return unit_amount;
    }

    public void setUnit_amount(String unit_amount) {
        this.unit_amount = unit_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReceived_id() {
        return received_id;
    }

    public void setReceived_id(String received_id) {
        this.received_id = received_id;
    }

    public String getReceived_ids() {
        return received_ids;
    }

    public void setReceived_ids(String received_ids) {
        this.received_ids = received_ids;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ten writes follow declaration order. Adding a field means appending the write here
        // and the matching read in the constructor at the same position.
        dest.writeString(this.jid);
        dest.writeString(this.quantity);
        dest.writeString(this.unit_amount);
        dest.writeString(this.total_amount);
        dest.writeString(this.type);
        dest.writeString(this.message);
        dest.writeString(this.received_id);
        dest.writeString(this.received_ids);
        dest.writeString(this.accessToken);
        dest.writeString(this.src);
    }

    /**
     * All fields start null; a null is written and read back as null.
     */
    public PackRedEnvelopeRequest() {
    }

    protected PackRedEnvelopeRequest(Parcel in) {
        this.jid = in.readString();
        this.quantity = in.readString();
        this.unit_amount = in.readString();
        this.total_amount = in.readString();
        this.type = in.readString();
        this.message = in.readString();
        this.received_id = in.readString();
        this.received_ids = in.readString();
        this.accessToken = in.readString();
        this.src = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR, since Android locates it by name.
     */
    public static final Parcelable.Creator<PackRedEnvelopeRequest> CREATOR = new Parcelable.Creator<PackRedEnvelopeRequest>() {
        @Override
        public PackRedEnvelopeRequest createFromParcel(Parcel source) {
            return new PackRedEnvelopeRequest(source);
        }

        @Override
        public PackRedEnvelopeRequest[] newArray(int size) {
            return new PackRedEnvelopeRequest[size];
        }
    };
}
