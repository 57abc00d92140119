/*
 * Holds the parameters for generating a red envelope, together with payment details, and lets them
 * travel between Android components as a Parcelable. Every value is a string, so amounts and
 * counts are not checked or converted here. Serialisation writes the thirteen fields in a fixed
 * order, and the parcel constructor reads them back in the same order, which CREATOR relies on to
 * rebuild the object.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

public class GenerateRedEnvelopeRequest implements Parcelable {
    private String jid;
    private String quantity;
    /**
     * unit_amount and total_amount are held as text exactly as set, with no check that the total
     * equals quantity times the unit amount.
     */
    private String unit_amount;
    private String total_amount;
    private String type;
    private String message;
    private String received_id;
    private String received_ids;
    private String payType;
    private String bindNo;
    private String payPwd;
    private String ssoToken;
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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBindNo() {
        return bindNo;
    }

    public void setBindNo(String bindNo) {
        this.bindNo = bindNo;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors; only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract for the parcel constructor. Inserting, removing or
        // reordering a field means changing both methods together, or every later value is read
        // into the wrong field. Null fields are written as null strings and come back as null.
        dest.writeString(this.jid);
        dest.writeString(this.quantity);
        dest.writeString(this.unit_amount);
        dest.writeString(this.total_amount);
        dest.writeString(this.type);
        dest.writeString(this.message);
        dest.writeString(this.received_id);
        dest.writeString(this.received_ids);
        dest.writeString(this.payType);
        dest.writeString(this.bindNo);
        dest.writeString(this.payPwd);
        dest.writeString(this.ssoToken);
        dest.writeString(this.src);
    }

    public GenerateRedEnvelopeRequest() {
    }

    /**
     * Protected, so only CREATOR, subclasses and the package build instances from a parcel.
     */
    protected GenerateRedEnvelopeRequest(Parcel in) {
        this.jid = in.readString();
        this.quantity = in.readString();
        this.unit_amount = in.readString();
        this.total_amount = in.readString();
        this.type = in.readString();
        this.message = in.readString();
        this.received_id = in.readString();
        this.received_ids = in.readString();
        this.payType = in.readString();
        this.bindNo = in.readString();
        this.payPwd = in.readString();
        this.ssoToken = in.readString();
        this.src = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate the object, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<GenerateRedEnvelopeRequest> CREATOR = new Parcelable.Creator<GenerateRedEnvelopeRequest>() {
        @Override
        public GenerateRedEnvelopeRequest createFromParcel(Parcel source) {
            return new GenerateRedEnvelopeRequest(source);
        }

        @Override
        public GenerateRedEnvelopeRequest[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new GenerateRedEnvelopeRequest[size];
        }
    };
}
