package com.drarezo.dev.uikit.model;

import java.util.List;

/**
 * Payload of a test extended message of another kind.
 */
public class ExMsg1Info {
    private List<String> exField3;

    public void setExField3(List<String> exField3) {
        // The list is stored as passed, not copied.
        this.exField3 = exField3;
    }
}
