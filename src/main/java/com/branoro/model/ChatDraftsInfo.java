/*
 * Plain holder for a chat draft: the draft text, three arrays of ids, appkeys and nicknames, an
 * at-all display name with its user-info JSON, and an mid. It has no logic, and every value is set
 * through a constructor or setter.
 */
package com.branoro.model;

public class ChatDraftsInfo {

    private String drafts;
    private String atAlldisplayName;
    private String[] atIds;
    private String[] atAppkeys;
    private String[] atNicknames;
    private String atAlluserInfoJson;
    private String mid;


    /**
     * Only the text is set; the arrays and other fields stay null.
     */
    public ChatDraftsInfo(String drafts) {
        this.drafts = drafts;
    }


    /**
     * The arrays are kept by reference, not copied, so later edits by the caller show through. The
     * at-all fields and mid start null.
     */
    public ChatDraftsInfo(String drafts, String[] atIds, String[] atAppkeys, String[] atNicknames) {
        this.drafts = drafts;
        this.atIds = atIds;
        this.atAppkeys = atAppkeys;
        this.atNicknames = atNicknames;
    }

    public String getDrafts() {
        return drafts;
    }

    public void setDrafts(String drafts) {
        this.drafts = drafts;
    }

    public String[] getAtIds() {
        return atIds;
    }

    public void setAtIds(String[] atIds) {
        this.atIds = atIds;
    }

    public String[] getAtAppkeys() {
        return atAppkeys;
    }

    public void setAtAppkeys(String[] atAppkeys) {
        this.atAppkeys = atAppkeys;
    }

    public String[] getAtNicknames() {
        return atNicknames;
    }

    public void setAtNicknames(String[] atNicknames) {
        this.atNicknames = atNicknames;
    }

    public String getAtAlldisplayName() {
        return atAlldisplayName;
    }

    public void setAtAllDisplayName(String atAlldisplayName) {
        this.atAlldisplayName = atAlldisplayName;
    }


    public String getAtAllUserInfoJson() {
        return atAlluserInfoJson;
    }

    public void setAtAlluserInfoJson(String atAlluserInfoJson) {
        this.atAlluserInfoJson = atAlluserInfoJson;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
