/*
 * Maps one row of the ORMLite table file_state_info to fields with getters and setters, and adds
 * two enums for direction and state. From the stored columns it derives the file type, a progress
 * fraction and a completeness check. Progress compares offset with fileSize, while isOk compares
 * the file's real length on disk with fileSize.
 */
package com.drarezo.im.api.model;

import com.drarezo.imfile.api.pb.IMFile;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;

/**
 * One legacy (v4) file transfer, upload or download: the server task id, the local file and how far it got.
 */
@DatabaseTable(tableName = "file_state_info")
public class FileStateInfo {
    /**
     * Direction of the transfer, stored in transType.
     */
    public enum TRANS_TYPE {
        UPLOAD, DOWNLOAD
    }

    /**
     * Lifecycle of a transfer, stored in transState. This class enforces no order between the
     * states.
     */
    public enum TRANS_STATE {
        PREPARATION, TRANSING, PAUSE, RESUME, CANCEL, DONE, ERROR
    }

    /**
     * Assigned by the database on insert; it stays 0 until the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String taskId;
    @DatabaseField
    private int lastSq;
    @DatabaseField
    private String filePath;
    @DatabaseField
    private String fileName;
    @DatabaseField
    private long fileSize;
    @DatabaseField
    private String md5;
    /**
     * Numeric value of an IMFile.FileType, read back through getFileType.
     */
    @DatabaseField
    private int typeMode;
    @DatabaseField
    private int needThum;
    @DatabaseField
    private String fromUserId;
    @DatabaseField
    private String toUserId;
    /**
     * Bytes moved so far; getProcessF divides it by fileSize.
     */
    @DatabaseField
    private long offset;
    @DatabaseField
    private long dataSize;
    @DatabaseField
    private String relate_task_id;
    @DatabaseField
    private int error_code;
    @DatabaseField
    private TRANS_TYPE transType;
    @DatabaseField
    private TRANS_STATE transState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getLastSq() {
        return lastSq;
    }

    public void setLastSq(int lastSq) {
        this.lastSq = lastSq;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public int getTypeMode() {
        return typeMode;
    }

    public void setTypeMode(int typeMode) {
        this.typeMode = typeMode;
    }

    public int getNeedThum() {
        return needThum;
    }

    public void setNeedThum(int needThum) {
        this.needThum = needThum;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * The transfer mode of the task, kept as its number in typeMode.
     */
    public IMFile.FileType getFileType() {
        // forNumber on a protobuf enum returns null for a number the enum does not define, so an
        // unknown typeMode yields null.
        return IMFile.FileType.forNumber(typeMode);
    }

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

    public String getRelate_task_id() {
        return relate_task_id;
    }

    public void setRelate_task_id(String relate_task_id) {
        this.relate_task_id = relate_task_id;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public TRANS_TYPE getTransType() {
        return transType;
    }

    public void setTransType(TRANS_TYPE transType) {
        this.transType = transType;
    }

    public TRANS_STATE getTransState() {
        return transState;
    }

    public void setTransState(TRANS_STATE transState) {
        this.transState = transState;
    }

    /**
     * Progress from 0 to 1.
     */
    public float getProcessF() {
        // A zero or negative fileSize gives 0 instead of dividing by zero, and an offset past the
        // size is capped at 1. For example, offset 250 of 1000 gives 0.25, and offset 1200 of 1000
        // gives 1.
        return fileSize <= 0 ? 0 : Math.min(1f, (float) offset / fileSize);
    }

    /**
     * A finished row whose file is there with the size the server announced.
     */
    public boolean isOk() {
        // File.length() is 0 for a missing file, so a missing file passes only when fileSize is 0.
        // Only the length is compared; transState is not consulted.
        return filePath != null && new File(filePath).length() == fileSize;
    }
}
