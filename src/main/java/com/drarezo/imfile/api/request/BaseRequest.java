/*
 * Shared base of the request builders: tag, path, listeners and a done time. Its fluent setters
 * are typed by R, so chained calls keep the subclass type.
 */
package com.drarezo.imfile.api.request;

import java.util.ArrayList;
import java.util.List;

/**
 * What every request keeps: its tag, its listeners and when it finished; start() hands it to the file core.
 */
public abstract class BaseRequest<L, R extends BaseRequest<L, R>> implements IMFileRequest {
    protected Object tag;
    protected String filePath;
    protected long doneTimestamp;
    protected final List<L> listeners = new ArrayList<>();

    /**
     * The cast holds because each subclass names itself as R, e.g. UploadRequestV5 extends
     * BaseRequest<IUploadListener, UploadRequestV5>.
     */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R listener(L listener) {
        // Null listeners are dropped; duplicates are not checked, so the same listener can be kept
        // twice.
        if (listener != null) {
            listeners.add(listener);
        }
        return (R) this;
    }

    public List<L> getListeners() {
        return listeners;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public long getDoneTimestamp() {
        return doneTimestamp;
    }

    @Override
    public void setDoneTimestamp(long timestamp) {
        doneTimestamp = timestamp;
    }

    public abstract void start();
}
