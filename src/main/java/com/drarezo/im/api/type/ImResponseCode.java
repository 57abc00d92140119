/*
 * Pairs each result code string with a display message. Only IM_1000 means success, which
 * isSuccess checks; the other codes cover being kicked, a changed password, a failed request, a
 * timeout, an interruption, an unknown error and a failed connection.
 */
package com.drarezo.im.api.type;

import com.drarezo.im.api.utils.ImTextUtils;

public enum  ImResponseCode {


    IM_1000("IM_1000","成功"),

    IM_1001("IM_1001","被其他终端踢出"),
    IM_1002("IM_1002","密码已修改，请重新登录"),


    IM_1003("IM_1003","请求失败"),
    IM_1004("IM_1004","请求超时"),
    IM_1005("IM_1005","请求中断"),
    IM_1006("IM_1006","未知错误"),
    IM_1007("IM_1007","连接服务器失败");


    private String code;
    private String msg;

    ImResponseCode(String code ,String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return ImTextUtils.equals(code, IM_1000.code);
    }
}
