package com.branoro.map.sdk.rest.result;

/**
 * A link shown under the login form: its name, optional icon, target page, slot (0 center, 1
 * left, 2 right) and order within the slot.
 */
public class LoginHref {
    private String hrefName;
    private String icon;
    private String hrefContent;
    private int position;
    private int seq;

    public String getHrefName() {
        return hrefName;
    }

    public String getIcon() {
        return icon;
    }

    public String getHrefContent() {
        return hrefContent;
    }

    public int getPosition() {
        return position;
    }

    public int getSeq() {
        return seq;
    }
}
