/*
 * Three strings from a login response, a creation time, an expiry time and a token password,
 * nested inside LoginInfo. Whether this object is present there decides LoginInfo.isAutoLogin().
 * The dates stay as unparsed strings; nothing here compares or checks them.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TokenPwdInfo implements Parcelable {
    /**
     * 创建时间
     */
    private String createDate;
    /**
     * 过期时间
     */
    private String expiredDate;
    /**
     * 令牌密码
     */
    private String tokenPwd;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getTokenPwd() {
        return tokenPwd;
    }

    public void setTokenPwd(String tokenPwd) {
        this.tokenPwd = tokenPwd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in a fixed order and read back in that same order by the Parcel
        // constructor; a null field is written and read back as null.
        dest.writeString(this.createDate);
        dest.writeString(this.expiredDate);
        dest.writeString(this.tokenPwd);
    }

    public TokenPwdInfo() {
    }

    protected TokenPwdInfo(Parcel in) {
        this.createDate = in.readString();
        this.expiredDate = in.readString();
        this.tokenPwd = in.readString();
    }

    public static final Parcelable.Creator<TokenPwdInfo> CREATOR = new Parcelable.Creator<TokenPwdInfo>() {
        @Override
        public TokenPwdInfo createFromParcel(Parcel source) {
            return new TokenPwdInfo(source);
        }

        @Override
        public TokenPwdInfo[] newArray(int size) {
            return new TokenPwdInfo[size];
        }
    };
}
