package com.drarezo.muc.api.model;

/**
 * 上传头像结果
 */
public class UploadPhotoInfo {
    /**
     * 新头像地址
     */
    private String url;

    /**
     * Null when the response carried no url.
     */
    public String getUrl() {
        return url;
    }
}
