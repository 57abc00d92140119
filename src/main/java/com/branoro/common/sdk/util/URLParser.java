package com.branoro.common.sdk.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A URL split into its parts, whose query parameters can be replaced; query values are kept as
 * they appear in the URL.
 */
public class URLParser {
    private final String protocol;
    private String host;
    private int port;
    private final String path;
    private final String ref;
    /**
     * Insertion order is kept, so parameters come back in their original order with new ones last.
     * A repeated key keeps its last value at its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public URLParser(String url) throws MalformedURLException {
        URL u = new URL(url);
        protocol = u.getProtocol();
        host = u.getHost();
        // -1 when the URL has no explicit port, so toStringWithOutEncode writes none.
        port = u.getPort();
        path = u.getPath();
        ref = u.getRef();
        String query = u.getQuery();
        if (!TextUtils.isEmpty(query)) {
            for (String pair : query.split("&")) {
                // Empty pieces from "&&" or a trailing "&" are skipped. A key without "=" gets an
                // empty value.
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** 0 or less drops the port. */
    public void setPort(int port) {
        this.port = port;
    }

    /** Sets a parameter to the URL-encoded value. */
    public URLParser updateParams(String key, String value) {
        try {
            // URLEncoder uses form encoding, so a space becomes "+".
            params.put(key, value == null ? "" : URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** Sets a parameter to the value as given. */
    public URLParser updateParamsWithOutEncode(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    /** Adds a parameter (encoded), keeping a value the url already has. */
    public URLParser addParam(String key, String value) {
        return params.containsKey(key) ? this : updateParams(key, value);
    }

    public String toStringWithOutEncode() {
        StringBuilder sb = new StringBuilder(protocol).append("://").append(host == null ? "" : host);
        if (port > 0) sb.append(':').append(port);
        sb.append(path == null ? "" : path);
        char sep = '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A key with an empty value is written as "key=", never bare.
            sb.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = '&';
        }
        if (ref != null) sb.append('#').append(ref);
        return sb.toString();
    }

    @Override
    public String toString() {
        return toStringWithOutEncode();
    }
}
