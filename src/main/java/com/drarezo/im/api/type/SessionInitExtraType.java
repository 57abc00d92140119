/*
 * Holds two session marker strings, create and clear, and checks whether an extra value is one of
 * them. Per the method's doc, such a value should not be sent to the server.
 */
package com.drarezo.im.api.type;

import com.drarezo.im.api.utils.ImTextUtils;

public class SessionInitExtraType {

    /**
     * 该session表示客户端创建并生成的session
     */
    public static final String CREATE = "create";

    /**
     * 该session表示登录清除历史记录，本地加该标记
     */
    public static final String CLEAR = "clear";


    /**
     *
     * @return 不应该上报服务器
     */
    public static boolean inLocalExtra(String extra) {
        return ImTextUtils.equals(SessionInitExtraType.CREATE, extra)
                || ImTextUtils.equals(SessionInitExtraType.CLEAR, extra);
    }

}
