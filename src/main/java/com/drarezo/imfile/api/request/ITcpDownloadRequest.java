/*
 * Listeners and thumbnail flag read from any download request.
 */
package com.drarezo.imfile.api.request;

import com.drarezo.imfile.api.listenter.IDownloadListener;

import java.util.List;

public interface ITcpDownloadRequest extends IMFileRequest {
    List<IDownloadListener> getListeners();

    boolean isThumRequest();
}
