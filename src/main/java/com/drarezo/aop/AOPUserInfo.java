/*
 * Public fields holding a user's identity, token and password for getUserInfoSuccess.
 */
package com.drarezo.aop;

public class AOPUserInfo {
    public String employeenumber;
    public String name;
    public String positionName;
    public String uid;
    public String accessToken;
    public String password;
}
