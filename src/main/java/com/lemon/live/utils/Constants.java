package com.lemon.live.utils;

/**
 * Addresses of the live server: BASE_URL for the REST API, BASE_WSURL (host:port) for the live room's websocket.
 */
public class Constants {
    public static final String BASE_URL = "http://127.0.0.1:8090/";
    public static final String BASE_WSURL = "127.0.0.1:8090";
}
