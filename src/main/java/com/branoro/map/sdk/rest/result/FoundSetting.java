package com.branoro.map.sdk.rest.result;

import java.util.List;

/**
 * The Discover tab's setting: its style and its menu.
 */
public class FoundSetting {
    private String findStyle;
    private List<FoundMenu> findMenuList;

    public String getFindStyle() {
        return findStyle;
    }

    public List<FoundMenu> getFindMenuList() {
        return findMenuList;
    }
}
