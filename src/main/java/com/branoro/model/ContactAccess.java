/*
 * Deprecated Parcelable holder of three strings, code, deptCode and value, ordered by code, then
 * deptCode, then value. writeToParcel and the Parcel constructor must keep the same field order,
 * and CREATOR lets Android rebuild instances from a Parcel.
 */
package com.branoro.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

@Deprecated
public class ContactAccess implements Parcelable, Comparable<ContactAccess> {

    private String code;

    private String deptCode;

    private String value;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor; swapping two lines would
        // swap the fields on the receiving side.
        dest.writeString(this.code);
        dest.writeString(this.deptCode);
        dest.writeString(this.value);
    }

    public ContactAccess() {
    }

    protected ContactAccess(Parcel in) {
        this.code = in.readString();
        this.deptCode = in.readString();
        this.value = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to unparcel the class and arrays of it.
     */
    public static final Parcelable.Creator<ContactAccess> CREATOR = new Parcelable.Creator<ContactAccess>() {
        @Override
        public ContactAccess createFromParcel(Parcel source) {
            return new ContactAccess(source);
        }

        @Override
        public ContactAccess[] newArray(int size) {
            return new ContactAccess[size];
        }
    };

    /**
     * 比较规则：
     * 如果code不相同，按照code的字典顺序返回，此时deptCode和value不参与比较
     * 如果code相同，不比较deptCode为空的，且有值时按照deptCode的字典顺序返回，此时value不参与比较
     * 当code和deptCode都为空或相同时，按照value的字典顺序比较
     *
     * @param o
     * @return 小于0：code与deptCode任意一个比参数小。等于0：相同 大于0：code与deptCode任意一个比参数大
     */
    @Override
    public int compareTo(@NonNull ContactAccess o) {
        int codeResult = code.compareTo(o.code);
        if (codeResult == 0) {
            // Example: same code, deptCode "" against "D1", values "x" against "y". The empty
            // deptCode leaves 0, so value decides and the result is negative.
            int deptCodeResult = 0;
            //deptCode有一个为空时不参与
            if (!TextUtils.isEmpty(deptCode) && !TextUtils.isEmpty(o.deptCode)) {
                deptCodeResult = deptCode.compareTo(o.deptCode);
            }
            if (deptCodeResult == 0) {
                // Reached when the codes are equal and deptCode gave no order.
                return value.compareTo(o.value);
            } else {
                return deptCodeResult;
            }
        } else {
            return codeResult;
        }
    }
}
