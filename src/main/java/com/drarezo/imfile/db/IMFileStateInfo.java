/*
 * One ORMLite row of the im_file_info table per file key, with plain getters and setters and no
 * logic of its own.
 */
package com.drarezo.imfile.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * What is known locally about a v5 file key: where the file is, its size and md5, and the last error.
 */
@DatabaseTable(tableName = "im_file_info")
public class IMFileStateInfo {
    /**
     * The file key is the primary key, stored in column filekey; the other fields keep ORMLite's
     * default column names, which are their field names.
     */
    @DatabaseField(id = true, columnName = "filekey")
    private String fileKey;
    @DatabaseField
    private String fileName;
    @DatabaseField
    private String filePath;
    @DatabaseField
    private long fileSize;
    @DatabaseField
    private String md5;
    /**
     * Unset numeric fields read back as 0 and unset strings as null.
     */
    @DatabaseField
    private int errorCode;
    @DatabaseField
    private long expiredDay;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getExpiredDay() {
        return expiredDay;
    }

    public void setExpiredDay(long expiredDay) {
        this.expiredDay = expiredDay;
    }
}
