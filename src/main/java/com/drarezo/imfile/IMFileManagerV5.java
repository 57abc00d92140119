package com.drarezo.imfile;

import com.drarezo.imfile.api.request.DownloadRequestV5;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.UploadRequestV5;
import com.drarezo.imfile.api.request.UploadVideoRequestV5;
import com.drarezo.imfile.core.IMFileCore;
import com.drarezo.imfile.core.IMFileTaskQueueV5;
import com.drarezo.imfile.db.IMFileStateInfo;

import java.io.File;

/**
 * The v5 transfers as the app starts them: each method returns a request to configure and start().
 */
public class IMFileManagerV5 {

    public UploadRequestV5 uploadV5(From from, String filePath, Object tag) {
        return new UploadRequestV5(from, filePath, tag);
    }

    public UploadVideoRequestV5 uploadVideoV5(From from, File video, File cover, Object tag) {
        return new UploadVideoRequestV5(from, video, cover, tag);
    }

    public DownloadRequestV5 downloadV5(From from, String fileKey, Object tag) {
        return new DownloadRequestV5(from, fileKey, tag);
    }

    public void cancelByTag(Object tag) {
        IMFileCore.cancelByTag(tag);
    }

    public IMFileStateInfo fetchFileInfoByFileKey(String fileKey) {
        try {
            return FileSDK.getDBHelper() == null ? null : FileSDK.getDBHelper().queryForId(fileKey);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isWaiting(String fileKey) {
        return IMFileTaskQueueV5.isWaiting(fileKey);
    }

    public boolean isProcess(String fileKey) {
        return IMFileTaskQueueV5.isProcess(fileKey);
    }

    public int getErrorCode(String fileKey) {
        IMFileStateInfo info = fetchFileInfoByFileKey(fileKey);
        return info == null ? 0 : info.getErrorCode();
    }
}
