package com.branoro.map.sdk.rest.result;

/**
 * An item of the Discover menu.
 */
public class FoundMenu {
    private String findMenuGroup;
    private String findMenuName;
    private String findMenuNameEn;
    private String hrefContent;
    private String icon;
    private int seq;
    private int taskCount;

    public String getFindMenuGroup() {
        return findMenuGroup;
    }

    public String getFindMenuName() {
        return findMenuName;
    }

    public String getFindMenuNameEn() {
        return findMenuNameEn;
    }

    public String getHrefContent() {
        return hrefContent;
    }

    public String getIcon() {
        return icon;
    }

    public int getSeq() {
        return seq;
    }

    public int getTastCount() {
        return taskCount;
    }
}
