/*
 * Persists transfer state as IMFileStateInfo records through FileSDK.getDBHelper() as transfer
 * callbacks arrive. Upload requests get their record written in onPre and download requests in
 * onStart, from file key, path, size and MD5. onDone then stores the expiry days for TCP uploads,
 * while onPre resets and onError sets the record's error code. Every database step catches and
 * prints its own exceptions, so a failed read or write never reaches the caller.
 */
package com.drarezo.imfile.core.interceptor;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.model.FileTaskInfoV5;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.DownloadRequestV5;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.ITcpUploadRequest;
import com.drarezo.imfile.api.request.UploadRequestV5;
import com.drarezo.imfile.core.IMFileTaskQueueV5;
import com.drarezo.imfile.db.IMFileStateInfo;
import com.drarezo.imfile.error.IMFileRemoteException;
import com.drarezo.imfile.type.TranMethod;
import com.drarezo.imfile.utils.FileUtil;

import java.io.File;

public class IMFileDBInterceptor implements IMFileTranInterceptor {
    @Override
    public boolean onPre(IMFileRequest request, TranMethod method) {
        // Clears any earlier error before a new attempt: a null throwable makes updateError set
        // the stored code to 0, or do nothing if no record exists yet for this id.
        updateError(request.getId(), null);
        System.out.println("onPre: id:" + request.getId());
        if(request instanceof UploadRequestV5){
            UploadRequestV5 uploadRequest =(UploadRequestV5) request;
            String md5 = uploadRequest.getMd5();
            String filePath = uploadRequest.getFilePath();
            long fileSize = FileUtil.getFileSize(uploadRequest.getFilePath());
            String fileKey = uploadRequest.getFilekey();
            // The record is keyed by the request's file key, while updateError above looks it up
            // by request.getId().
            save(fileKey,filePath,fileSize,md5);
        }

        return false;
    }

    @Override
    public void onStart(IMFileRequest request, TranMethod method) {
        if(request instanceof DownloadRequestV5){

            // For downloads, size, MD5 and path come from the queued task; if the queue holds no
            // task under this id, nothing is saved.
            FileTaskInfoV5 task = IMFileTaskQueueV5.getDownloadTask(request.getId());
            if(task!=null){
                long fileSize = task.getFileSize();
                String md5 = task.getMd5();
                String filePath = task.getFilePath();
                String fileKey = task.getRequestId();
                save(fileKey,filePath,fileSize,md5);
            }

        }
    }

    @Override
    public void onProcess(IMFileRequest request, TranMethod method, IMFileTask fileTaskInfo) { }

    @Override
    public void onDone(IMFileRequest request, TranMethod method, IMFileTask fileTaskInfo) {
        // Only TCP upload requests whose task is a FileTaskInfoV5 get the expiry recorded.
        if(request instanceof ITcpUploadRequest && fileTaskInfo instanceof FileTaskInfoV5){
            long expiredDay = fileTaskInfo.getExpiredDay();
            updateExpiredDay(fileTaskInfo.getRequestId(),expiredDay);
        }

    }

    /**
     * Updates only an existing record; if none is stored under requestId the value is dropped.
     */
    private void updateExpiredDay(String requestId, long expiredDay) {
        try {
            IMFileStateInfo stateInfo = FileSDK.getDBHelper().queryForId(requestId);
            if (stateInfo != null){
                stateInfo.setExpiredDay(expiredDay);
                FileSDK.getDBHelper().save(stateInfo);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(IMFileRequest request, TranMethod method, Throwable throwable) {
        updateError(request.getId(),throwable);
    }

    @Override
    public void onCancel(IMFileRequest request, TranMethod method) {

    }
    /**
     * Upserts the state record. It loads the row for fileKey or starts a new one, overwrites path,
     * size, MD5 and key, and takes the file name from the last path segment, e.g. "/data/in/a.jpg"
     * gives "a.jpg".
     */
    public void save(String fileKey, String filePath,long fileSize,String md5){
        try {
            IMFileStateInfo stateInfo = FileSDK.getDBHelper().queryForId(fileKey);
            if (stateInfo == null) {
                stateInfo = new IMFileStateInfo();
            }
            stateInfo.setMd5(md5);
            stateInfo.setFilePath(filePath);
            stateInfo.setFileSize(fileSize);
            stateInfo.setFileKey(fileKey);
            stateInfo.setFileName(new File(filePath).getName());
            FileSDK.getDBHelper().save(stateInfo);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Stores an error code on an existing record: 0 for a null throwable, the remote code for an
     * IMFileRemoteException, and -1 for any other throwable. Unknown ids are ignored.
     */
    public void updateError(String id, Throwable throwable){
        try{
            IMFileStateInfo stateInfo = FileSDK.getDBHelper().queryForId(id);
            if(stateInfo==null){
                return ;
            }
            if(throwable==null){
                if(stateInfo!=null){
                    stateInfo.setErrorCode(0);
                    FileSDK.getDBHelper().save(stateInfo);
                }
                return;
            }
            if(throwable instanceof IMFileRemoteException){
                IMFileRemoteException exception = (IMFileRemoteException) throwable;
                stateInfo.setErrorCode(exception.getCode());
                FileSDK.getDBHelper().save(stateInfo);
            }else {
                stateInfo.setErrorCode(-1);
                FileSDK.getDBHelper().save(stateInfo);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
