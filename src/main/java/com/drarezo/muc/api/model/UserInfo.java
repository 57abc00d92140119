package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 登录用户信息
 */
public class UserInfo implements Parcelable {
    private String uid;
    private String empId;
    private String name;
    private String email;
    /**
     * 男、女 或 保密
     */
    private String gender;
    private String mobile;
    private String address;
    /**
     * 工号
     */
    private String employeeNumber;
    /**
     * 头像地址
     */
    private String headPhoto;
    /**
     * 所属部门，第一个为主部门
     */
    private List<UserDeptInfo> userDeptInfoList;

    public String getUid() {
        return uid;
    }

    public String getEmpId() {
        return empId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public boolean isMale() {
        return "男".equals(gender);
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public List<UserDeptInfo> getUserDeptInfoList() {
        return userDeptInfoList;
    }

    public UserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.empId);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.gender);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.employeeNumber);
        dest.writeString(this.headPhoto);
        dest.writeTypedList(this.userDeptInfoList);
    }

    protected UserInfo(Parcel in) {
        this.uid = in.readString();
        this.empId = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.gender = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.employeeNumber = in.readString();
        this.headPhoto = in.readString();
        this.userDeptInfoList = in.createTypedArrayList(UserDeptInfo.CREATOR);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
