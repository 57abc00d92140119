/*
 * Tracks one v5 transfer's progress for the listeners, keyed by the request it wraps. parse
 * prefills size and md5 only for uploads. Downloads start at size zero until setFileSize fills it
 * in.
 */
package com.drarezo.imfile.api.model;

import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.UploadRequestV5;
import com.drarezo.imfile.utils.FileUtil;

/**
 * A v5 transfer, keyed by the request's file key.
 */
public class FileTaskInfoV5 implements IMFileTask {
    private final IMFileRequest request;
    private String filePath;
    private long fileSize;
    private long offset;
    private long dataSize;
    private String md5;
    private long expiredDay;

    public FileTaskInfoV5(IMFileRequest request) {
        this.request = request;
        // Kept as a fallback: getFilePath prefers the request's path whenever that is not null.
        this.filePath = request.getFilePath();
    }

    public static FileTaskInfoV5 parse(IMFileRequest request) {
        FileTaskInfoV5 info = new FileTaskInfoV5(request);
        // For an upload, the size comes from the local file, and getMd5 may trigger the md5
        // computation on its first call.
        if (request instanceof UploadRequestV5) {
            info.fileSize = FileUtil.getFileSize(request.getFilePath());
            info.md5 = ((UploadRequestV5) request).getMd5();
        }
        return info;
    }

    public IMFileRequest getRequest() {
        return request;
    }

    @Override
    public String getRequestId() {
        return request.getId();
    }

    @Override
    public String getFilePath() {
        // Read live, so a path the request fills in later, such as a download path built on first
        // access, shows up here.
        return request.getFilePath() != null ? request.getFilePath() : filePath;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public long getExpiredDay() {
        return expiredDay;
    }

    public void setExpiredDay(long expiredDay) {
        this.expiredDay = expiredDay;
    }

    @Override
    public float getProcess() {
        // Same rule as v4: 0 when the size is unknown, otherwise offset over size capped at 1;
        // e.g. 512 of 2048 gives 0.25.
        return fileSize <= 0 ? 0 : Math.min(1f, (float) offset / fileSize);
    }
}
