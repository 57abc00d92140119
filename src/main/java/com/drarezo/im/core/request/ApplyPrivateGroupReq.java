package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;

/**
 * Data of apply_private_group: joining a face-to-face group by its number.
 */
public class ApplyPrivateGroupReq {
    @SerializedName("id")
    private String id;
    @SerializedName("group_id")
    private String group_id;
    @SerializedName("app_key")
    private String app_key;
    @SerializedName("from")
    private String from;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
