package com.lemon.live.utils;

/**
 * Addresses of the live server: BASE_URL for the REST API, BASE_WSURL (host:port) for the live room's websocket.
 * ModuleUIHelper points both at the host of the live module it opens.
 */
public class Constants {
    /**
     * BASE_URL keeps its scheme and trailing slash. BASE_WSURL is host and port only.
     */
    public static String BASE_URL = "http://127.0.0.1:8090/";
    public static String BASE_WSURL = "127.0.0.1:8090";
}
