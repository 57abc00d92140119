/*
 * Supplies the re-login function used when a token has expired.
 */
package com.drarezo.http.rx;

import android.support.annotation.NonNull;

public interface IGetRequestReLoginFunction {
    /**
     * @return token过期的重新登录函数
     */
    @NonNull
    AbsRequestReLoginFunction getReLoginFunction();
}
