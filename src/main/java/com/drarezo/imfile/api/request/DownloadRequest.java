package com.drarezo.imfile.api.request;

import com.drarezo.imfile.api.listenter.IDownloadListener;
import com.drarezo.imfile.core.IMFileCore;

/**
 * A v4 download of a server task id, of the file or of its thumbnail.
 */
public class DownloadRequest extends BaseRequest<IDownloadListener, DownloadRequest> implements ITcpDownloadRequest {
    private final String taskId;
    private final boolean thum;

    public DownloadRequest(String taskId, boolean thum, Object tag) {
        this.taskId = taskId;
        this.thum = thum;
        this.tag = tag;
    }

    @Override
    public String getId() {
        return taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isThum() {
        return thum;
    }

    @Override
    public boolean isThumRequest() {
        return thum;
    }

    /**
     * The same request against the related task id the server named for the thumbnail.
     */
    public DownloadRequest createThumRequest(String relateTaskId) {
        // The thumbnail request shares the tag and the listeners added so far, so one listener
        // sees both downloads. Listeners added to this request later are not passed on.
        DownloadRequest request = new DownloadRequest(relateTaskId, true, tag);
        request.listeners.addAll(listeners);
        return request;
    }

    @Override
    public void start() {
        IMFileCore.getInstance().download(this);
    }
}
