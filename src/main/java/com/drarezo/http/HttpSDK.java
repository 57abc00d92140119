/*
 * Holds one global certificate file name for the http module, set and read through static
 * accessors.
 */
package com.drarezo.http;

/**
 * http 模块的全局配置
 */
public class HttpSDK {

    /**
     * assets 中的服务器证书文件名，见 {@link com.drarezo.http.core.UnsafeOkHttpClient}
     */
    private static String mc_crt_name;

    public static void setMc_crt_name(String crtName) {
        mc_crt_name = crtName;
    }

    public static String getMc_crt_name() {
        return mc_crt_name;
    }
}
