package com.drarezo.util;

import android.net.Uri;

/** Reads query parameters of a URL. */
public class URLParser {
    private final Uri uri;

    public URLParser(String url) {
        // A null URL parses as empty, which has no parameters.
        this.uri = Uri.parse(url == null ? "" : url);
    }

    /** The decoded value of the parameter, or null when the URL has none. */
    public String getParam(String key) {
        // getQueryParameter throws for opaque URIs such as "mailto:x", so those give null.
        return uri.isHierarchical() ? uri.getQueryParameter(key) : null;
    }
}
