/*
 * A single action whose run may fail with AccessTokenExpiredException, left for the caller to
 * handle.
 */
package com.branoro.map.sdk.rest;

import com.drarezo.http.error.AccessTokenExpiredException;

public interface ExecuteCallBack {
    void doExecute() throws AccessTokenExpiredException;
}
