package com.branoro.commonui.model;

import java.io.Serializable;

/** A wallet page to open: its URL, the HTTP method ("get"/"post") and the post parameters. */
public class H5WalletInfo implements Serializable {
    private String url;
    private String method;
    private String params;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public boolean isGetRequest() {
        // The check ignores case. A null method, or any method other than "get", is not a GET.
        return "get".equalsIgnoreCase(method);
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
