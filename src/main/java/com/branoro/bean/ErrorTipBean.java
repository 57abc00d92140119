/*
 * Turns error codes into user-facing messages by looking them up in the HTTP properties table from
 * HttpMessage, and falls back to the server message, a caller-supplied message or a fixed text
 * when no entry matches.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.http.error.HttpMessage;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.util.PropertiesUtil;
import com.drarezo.im.api.type.StatusCode;
import com.branoro.ConnectApplication;

public class ErrorTipBean {

    public static String getErrMsg(Context context, StatusCode status) {
        PropertiesUtil properties = HttpMessage.getInstance(context).getHttpProperties();
        String error = status.msg;
        // For code "12001", the text inside the first parentheses of the message becomes the code;
        // for a message "user(00000000) not enabled", the code becomes "00000000". This changes
        // the StatusCode object that was passed in.
        if(TextUtils.equals(status.code, "12001")) {
            // 特殊处理，例如: 当前用户(00000000)未开通imm，取括号内的内容作为错误码
            int start = status.msg.indexOf("(");
            int end = status.msg.indexOf(")");
            if((start > -1) && (end > -1)) {
                status.code = status.msg.substring(start + 1, end);
            }
        }
        // When the properties table has no entry for the code, the original status message is
        // returned.
        error = properties.getString(status.code, error);

        return error;
    }

    public static String getErrorMsg(String errorCode, String backupMsg) {
        PropertiesUtil properties = HttpMessage.getInstance(ConnectApplication.getAppContext()).getHttpProperties();
        // An empty or null backup message is replaced with "Unknown error" before the lookup.
        return properties.getString(errorCode, TextUtils.isEmpty(backupMsg) ? "Unknown error" : backupMsg);
    }

    public static String getErrorMsg(Throwable e) {
        if (e == null) {
            return "未知错误";
        }
        if (e instanceof McHttpException) {
            // The numeric error code is turned into text to serve as the lookup key, and the
            // exception message is the fallback.
            return getErrorMsg(((McHttpException) e).getErrorCode() + "", e.getMessage());
        }
        return "未知错误:" + e.getMessage();
    }
}
