package com.branoro.map.sdk.bean;

import com.drarezo.http.result.Result;

/**
 * afterLogout receives the server Result; onFailed receives the error instead.
 */
public interface LogoutListener {
    /**
     *  logout after
     */
    void afterLogout(Result result);

    /**
     * logout failed callback
     * @param error
     */
    void onFailed(Throwable error);
}
