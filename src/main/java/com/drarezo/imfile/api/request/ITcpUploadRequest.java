/*
 * Listeners and a writable thumbnail flag shared by the upload requests.
 */
package com.drarezo.imfile.api.request;

import com.drarezo.imfile.api.listenter.IUploadListener;

import java.util.List;

public interface ITcpUploadRequest extends IMFileRequest {
    List<IUploadListener> getListeners();

    boolean getNeedThum();

    void setNeedThum(boolean needThum);
}
