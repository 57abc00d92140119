/*
 * Describes one v5 upload. Its id is the file key, built on first use from the username, the
 * file's md5 and the file name, and then kept. The md5 and the key are both cached under the
 * object's lock, so the hash is computed once even when several threads ask.
 */
package com.drarezo.imfile.api.request;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.core.IMFileCore;
import com.drarezo.imfile.utils.AccessKeyHelper;
import com.drarezo.imfile.utils.FileUtil;
import com.drarezo.imfile.utils.McFileMD5;

/**
 * A v5 upload into a bucket. Its id is the file key: "/" + user + "/" + md5 + "/" + file name.
 */
public class UploadRequestV5 extends BaseRequest<IUploadListener, UploadRequestV5> implements ITcpUploadRequest {
    private Bucket bucket;
    private String md5;
    private String filekey;
    private boolean needThum;

    public UploadRequestV5(From from, String filePath, Object tag) {
        this.bucket = FileSDK.getBucket(from);
        this.filePath = filePath;
        this.tag = tag;
    }

    public UploadRequestV5 bucket(Bucket bucket) {
        // Unlike the download request, a null here replaces the source's bucket.
        this.bucket = bucket;
        return this;
    }

    /**
     * A listener that is a LifecycleObserver follows the lifecycle (and so is cancelled with it).
     */
    public UploadRequestV5 listener(IUploadListener listener, Lifecycle lifecycle) {
        // Lifecycle tracking is added only when both conditions hold; the listener is kept either
        // way.
        if (lifecycle != null && listener instanceof LifecycleObserver) {
            lifecycle.addObserver((LifecycleObserver) listener);
        }
        return listener(listener);
    }

    @Override
    public String getId() {
        return getFilekey();
    }

    public Bucket getBucket() {
        return bucket;
    }

    public synchronized String getMd5() {
        if (md5 == null) {
            md5 = McFileMD5.fileMd5(filePath);
        }
        return md5;
    }

    public synchronized String getFilekey() {
        if (filekey == null) {
            // The username is read at the first call, so a later setUsername does not change the
            // key; e.g. user u1, md5 abc and file a.png give /u1/abc/a.png.
            filekey = "/" + FileSDK.getUsername() + "/" + getMd5() + "/" + FileUtil.getFileName(filePath);
        }
        return filekey;
    }

    public String getAccessKey(int accessTime) {
        return AccessKeyHelper.getAccessKey(bucket, getFilekey(), accessTime);
    }

    @Override
    public boolean getNeedThum() {
        return needThum;
    }

    @Override
    public void setNeedThum(boolean needThum) {
        this.needThum = needThum;
    }

    @Override
    public void start() {
        IMFileCore.getInstance().upload(this);
    }
}
