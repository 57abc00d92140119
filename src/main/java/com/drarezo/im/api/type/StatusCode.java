/*
 * Connection and login states whose code and msg fields are set through chained code() and msg()
 * calls. Each constant is a single shared instance, so setting a code on one changes it for every
 * holder of that constant. isInvalidToken matches two fixed code strings.
 */
package com.drarezo.im.api.type;

import com.drarezo.im.api.utils.ImTextUtils;

public enum StatusCode {
    LOGIN_SUCCESS,
    LOGIN_FAILED,

    CONNECTED,
    CONNECTING,
    DISCONNECT,
    CONNECT_FAILED,

    TIMEOUT,KICKED,NETWORK_ERROR, UNKNOWN;

    public String code;
    public String msg;

    public StatusCode code(String code){
        this.code = code;
        return this;
    }

    public StatusCode msg(String msg){
        this.msg = msg;
        return this;
    }

    public boolean isInvalidToken(){
        return ImTextUtils.equals(code,"60004") ||
                ImTextUtils.equals(code,"61004");
    }

    public static StatusCode builder(StatusCode statusCode){
        return statusCode;
    }
}
