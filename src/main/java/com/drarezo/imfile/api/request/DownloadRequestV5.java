/*
 * Describes one v5 download. The file key is its id, and the bucket defaults from the source and
 * can be replaced. The local path is derived once, from a given name or else the key's last path
 * segment.
 */
package com.drarezo.imfile.api.request;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.listenter.IDownloadListener;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.core.IMFileCore;
import com.drarezo.imfile.utils.AccessKeyHelper;

import java.io.File;

/**
 * A v5 download of a file key from a bucket, into the download folder under the file's name.
 */
public class DownloadRequestV5 extends BaseRequest<IDownloadListener, DownloadRequestV5> implements ITcpDownloadRequest {
    private final String filekey;
    private Bucket bucket;
    private String fileName;

    public DownloadRequestV5(From from, String filekey, Object tag) {
        this.filekey = filekey;
        this.bucket = FileSDK.getBucket(from);
        this.tag = tag;
    }

    /**
     * A null argument keeps the source's default bucket, whereas UploadRequestV5.bucket takes any
     * value.
     */
    public DownloadRequestV5 bucket(Bucket bucket) {
        if (bucket != null) {
            this.bucket = bucket;
        }
        return this;
    }

    public DownloadRequestV5 fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    @Override
    public String getId() {
        return filekey;
    }

    public String getFilekey() {
        return filekey;
    }

    public Bucket getBucket() {
        return bucket;
    }

    public String getAccessKey(int accessTime) {
        return AccessKeyHelper.getAccessKey(bucket, filekey, accessTime);
    }

    @Override
    public String getFilePath() {
        // Computed on the first call and cached, so a fileName set after that no longer changes
        // the path; e.g. key "/u/abc/photo.jpg" with no name gives photo.jpg in the download
        // folder.
        if (filePath == null) {
            String name = fileName != null ? fileName : new File(filekey).getName();
            filePath = FileSDK.getOption().getDownloadPath(name, false);
        }
        return filePath;
    }

    @Override
    public boolean isThumRequest() {
        return false;
    }

    @Override
    public void start() {
        IMFileCore.getInstance().download(this);
    }
}
