/*
 * Lets another process start and track file downloads by forwarding each call to the
 * AttachmentBean singleton, fetched from the application on every call. downloadFile supplies a
 * file name and extension, while downloadFile1 passes only the URL. The last two methods take a
 * download id to validate or to query its status.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.branoro.commonui.CommonApplication;
import com.branoro.map.sdk.bean.AttachmentBean;
import com.branoro.web.IAttachment;

public class IAttachmentImpl extends IAttachment.Stub {
    @Override
    public void downloadFile(String url, String filename, String extension) throws RemoteException {
        AttachmentBean.getInstance(CommonApplication.getApp()).downloadFile(url, filename, extension);
    }

    @Override
    public void downloadFile1(String url) throws RemoteException {
        AttachmentBean.getInstance(CommonApplication.getApp()).downloadFile(url);
    }

    @Override
    public boolean isValidDownloadId(long downloadId) throws RemoteException {
        return AttachmentBean.getInstance(CommonApplication.getApp()).isValidDownloadId(downloadId);
    }

    @Override
    public void queryDownloadStatus(long downloadId) throws RemoteException {
        AttachmentBean.getInstance(CommonApplication.getApp()).queryDownloadStatus(downloadId);
    }
}
