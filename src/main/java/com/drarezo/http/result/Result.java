/*
 * Generic envelope for a server reply: a status code, a message and typed data. Callers judge it
 * with isSuccess or check, or switch on code as McFunction and McObserver do. The static factories
 * build failure placeholders.
 */
package com.drarezo.http.result;

import com.google.gson.Gson;
import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.McHttpException;

public class Result<T> {

    public static final int STATE_SUCCESS = 0;

    public static final int STATE_IGNORE = -1;  // 忽略错误，只拿code

    public static final int STATE_OK = 200;

    public static final int STATE_TOKEN_EXPIRE = 60004;         // token过期
    public static final int STATE_TOKEN_30004_EXPIRE  = 30004;  // token过期

    public static final int STATE_SECRET_KEY_EXPIRE = 70008;


    public static final int STATE_TOKEN_15010_EXPIRE = 15010;  // token过期

    private String msg;//状态信息
    private T data;//数据
    /**
     * Integer.MIN_VALUE marks a code never set by parsing or a setter, so it matches no state
     * constant and counts as failure.
     */
    private int code = Integer.MIN_VALUE;//状态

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
        // Serializes this object, including data, to JSON with a fresh Gson on each call.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static <T> Result<T> httpError(String message) {
        // The code stays Integer.MIN_VALUE, so isSuccess is false and check takes the default
        // branch.
        Result<T> result = new Result<>();
        result.setMsg(message);
        return result;
    }

    public static <T> Result<T> empty() {
        Result<T> result = new Result<>();
        // -1 equals STATE_IGNORE, which McObserver turns into an IgnoreException rather than a
        // coded error.
        result.setCode(-1);
        return result;
    }

    /**
     * @param throwOnError 是否抛出异常
     * @return 当前请求是否正常
     * @throws McHttpException 异常信息
     */
    public boolean check(boolean throwOnError) throws McHttpException {
        // Code 200 is treated as an error here even though isSuccess accepts it.
        switch (code) {
            // Only code 0 returns true; with throwOnError false, every other code returns false
            // instead of throwing.
            case STATE_SUCCESS:
                return true;
            case STATE_TOKEN_EXPIRE:
            case STATE_TOKEN_30004_EXPIRE:
            case STATE_TOKEN_15010_EXPIRE:
            case 58103:
            case 61004:
            case 46001:
                if (throwOnError) throw new AccessTokenExpiredException(this.code, this.msg);
                return false;
            default:
                if (throwOnError) throw new McHttpException(code, msg);
                return false;
        }
    }
}
