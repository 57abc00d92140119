package com.drarezo.http.error;

/**
 * 忽略异常,用于只返回错误码,不需要返回数据且不需要提示给用户的场景
 */

public class IgnoreException extends McException {
}
