/*
 * Payload of the login request, which login and loginCall return inside Result: an access token,
 * optional token-password details, user info and two booleans. It is Parcelable, so it can be
 * passed between components. The nested TokenPwdInfo and UserInfo are written as Parcelables and
 * rebuilt with their own class loaders.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfo implements Parcelable {
    /**
     * 接口令牌
     */
    private String accessToken;
    /**
     * 接口密码
     */
    private TokenPwdInfo tokenPwdInfo;
    /**
     * 用户信息
     */
    private UserInfo userInfo;

    /**
     * 用户设备是否需要绑定
     */
    private boolean doDeviceBind;

    /**
     * 应用是否允许使用指纹或FaceId 登录。
     */
    private boolean signUnlockEnabled;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public TokenPwdInfo getTokenPwdInfo() {
        return tokenPwdInfo;
    }

    public void setTokenPwdInfo(TokenPwdInfo tokenPwdInfo) {
        this.tokenPwdInfo = tokenPwdInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isDoDeviceBind() {
        return doDeviceBind;
    }

    public void setDoDeviceBind(boolean doDeviceBind) {
        this.doDeviceBind = doDeviceBind;
    }

    public boolean isSignUnlockEnabled() {
        return signUnlockEnabled;
    }

    public void setSignUnlockEnabled(boolean signUnlockEnabled) {
        this.signUnlockEnabled = signUnlockEnabled;
    }

    public LoginInfo() {
    }

    /**
     * A login counts as automatic exactly when tokenPwdInfo is null; for example, a response with
     * no token-password object gives true.
     */
    public boolean isAutoLogin() {
        return tokenPwdInfo == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        // writeParcelable also records a null, so a missing tokenPwdInfo or userInfo comes back as
        // null instead of failing.
        dest.writeParcelable(this.tokenPwdInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.doDeviceBind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.signUnlockEnabled ? (byte) 1 : (byte) 0);
    }

    protected LoginInfo(Parcel in) {
        this.accessToken = in.readString();
        // Reading with TokenPwdInfo's loader lets the Parcel find its CREATOR; the field order
        // here must mirror writeToParcel.
        this.tokenPwdInfo = in.readParcelable(TokenPwdInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.doDeviceBind = in.readByte() != 0;
        this.signUnlockEnabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LoginInfo> CREATOR = new Parcelable.Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };
}
