package com.branoro.map.sdk.rest.result;

/**
 * The user's avatar address.
 */
public class AvatarInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
