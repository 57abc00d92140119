/*
 * Generic envelope for server replies: Gson fills code, msg and data from JSON fields of the same
 * names. isSuccess accepts code 0 or 200, while check accepts only 0, returns false for a fixed
 * set of codes, and for any other code throws ImHttpException or returns false depending on
 * isThrow.
 */
package com.drarezo.im.rest;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.exception.ImHttpException;

public class ImResult<T> {
    public static final int STATE_OK = 200;
    public static final int STATE_SUCCESS = 0;//成功
    public static final int STATE_TOKEN_EXPIRE = 60004;  // token 过期
    public static final int STATE_TOKEN_30004_EXPIRE = 30004;  // token 集中过期
    public static final int STATE_TOKEN_15010_EXPIRE = 15010;  // token 集中过期
    public static final int STATE_SECRET_KEY_EXPIRE = 70008;  // secret_key 过期

    @SerializedName("code")
    private int code = Integer.MIN_VALUE;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == STATE_SUCCESS || code == STATE_OK;
    }

    @Override
    public String toString() {
        // Serializes the whole envelope, data included, with a new Gson on each call.
        return new Gson().toJson(this);
    }

    /**
     * Sets only msg; code stays at Integer.MIN_VALUE, so isSuccess returns false.
     */
    public static <T> ImResult<T> httpError(String msg) {
        ImResult<T> imResult = new ImResult<>();
        imResult.setMsg(msg);
        return imResult;
    }

    public static <T> ImResult<T> empty() {
        return new ImResult<>();
    }

    public boolean check(boolean isThrow) throws ImHttpException {
        // The listed codes, STATE_TOKEN_EXPIRE among them, return false even when isThrow is true,
        // so callers get no exception for them; STATE_OK is not a case here and falls to default.
        switch (code) {
            case ImResult.STATE_TOKEN_30004_EXPIRE:
            case ImResult.STATE_TOKEN_15010_EXPIRE:
            case 46001:
            case 58103:
            case ImResult.STATE_TOKEN_EXPIRE:
            case 61004:
                return false;
            case ImResult.STATE_SUCCESS: {
                return true;
            }
            default: {
                if(isThrow) {
                    throw new ImHttpException(code, msg);
                }else {
                    return false;
                }
            }
        }
    }
}
