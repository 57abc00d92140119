package com.drarezo.imfile.api.request;

import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.core.IMFileCore;

/**
 * A v4 upload to a user; its id is the local file path until the server gives a task id.
 */
public class UploadRequest extends BaseRequest<IUploadListener, UploadRequest> implements ITcpUploadRequest {
    private final String toUid;
    /**
     * False until setNeedThum(true) is called.
     */
    private boolean needThum;

    public UploadRequest(String filePath, String toUid, Object tag) {
        this.filePath = filePath;
        this.toUid = toUid;
        this.tag = tag;
    }

    @Override
    public String getId() {
        // The local path serves as the id, so two uploads of the same file share one id.
        return filePath;
    }

    public String getToUid() {
        return toUid;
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
