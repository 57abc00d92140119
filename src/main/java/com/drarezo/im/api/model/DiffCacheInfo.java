package com.drarezo.im.api.model;

/**
 * What changed between two copies of the user cache: mode 1 service no added, 2 session added, 3 service no removed, 4 session removed, 5 push settings, 6 several or unknown; sid is the one concerned.
 */
public class DiffCacheInfo {
    /**
     * 0 until set, which is none of the modes listed above.
     */
    private int mode;
    /**
     * For modes 1 to 4, the service no or session that was added or removed.
     */
    private String sid;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
