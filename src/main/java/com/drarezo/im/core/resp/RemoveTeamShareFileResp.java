package com.drarezo.im.core.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to the removal of a file shared in a group.
 */
public class RemoveTeamShareFileResp {
    @SerializedName("id")
    private String id;
    @SerializedName("file_id")
    private String file_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }
}
