package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户所在部门及职位
 */
public class UserDeptInfo implements Parcelable {
    private String deptId;
    private String deptName;
    /**
     * 部门全路径名
     */
    private String deptNamePath;
    private String positionName;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptNamePath() {
        return deptNamePath;
    }

    public String getPositionName() {
        return positionName;
    }

    public UserDeptInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. A new field goes in
        // the same place in both.
        dest.writeString(this.deptId);
        dest.writeString(this.deptName);
        dest.writeString(this.deptNamePath);
        dest.writeString(this.positionName);
    }

    protected UserDeptInfo(Parcel in) {
        // Reads in the order writeToParcel wrote: deptId, deptName, deptNamePath, positionName.
        this.deptId = in.readString();
        this.deptName = in.readString();
        this.deptNamePath = in.readString();
        this.positionName = in.readString();
    }

    public static final Parcelable.Creator<UserDeptInfo> CREATOR = new Parcelable.Creator<UserDeptInfo>() {
        @Override
        public UserDeptInfo createFromParcel(Parcel source) {
            return new UserDeptInfo(source);
        }

        @Override
        public UserDeptInfo[] newArray(int size) {
            return new UserDeptInfo[size];
        }
    };
}
