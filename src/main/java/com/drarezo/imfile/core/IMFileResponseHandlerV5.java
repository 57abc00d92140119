/*
 * Decodes version-5 file-transfer packets and drives uploads, downloads and file copies keyed by
 * file key. handlerMsg uses the same framing as the legacy handler, mapping the command byte to
 * FileCmdV5Type and routing the protobuf body to one handler per command. Downloads use tasks
 * already queued in IMFileTaskQueueV5: the info response fills in size and md5 and starts pulling,
 * and each data response appends to a temporary file that is renamed to the target path once
 * IMFileSenderV5.isDone reports completion. Uploads are answered block by block from the request's
 * file, and a done status ends them. Most handlers pass the file key to IMFileKeyStack; copy
 * results are posted to RxFileBus.
 */
package com.drarezo.imfile.core;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.FileTaskInfoV5;
import com.drarezo.imfile.api.pb.IMFileV5;
import com.drarezo.imfile.error.IMFileDownloadStatuException;
import com.drarezo.imfile.error.IMFileRemoteException;
import com.drarezo.imfile.impl.FileKeyHelper;
import com.drarezo.imfile.impl.IMFileCopyEvent;
import com.drarezo.imfile.type.FileCmdV5Type;
import com.drarezo.imfile.type.TranMethod;
import com.drarezo.imfile.utils.ByteUtil;
import com.drarezo.imfile.utils.PBFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class IMFileResponseHandlerV5 {

    //接受到消息包
    public void handlerMsg(byte[] datagramPayload) {
        int sq = -1;
        try {
            // Bytes 0 and 1 give the sequence number, byte 2 the command, the rest the body;
            // unknown command bytes drop the packet.
            byte[] bt = Arrays.copyOfRange(datagramPayload, 0, 2);
            sq = ByteUtil.byteArrayToInt(bt);
            FileCmdV5Type fileCmdType = FileCmdV5Type.valueOf(datagramPayload[2]);
            if (null == fileCmdType) {
                return;
            }
            byte[] body = Arrays.copyOfRange(datagramPayload, 3, datagramPayload.length);
            handlerMsg(sq, fileCmdType, body);
        } catch (Exception e) {
            FileLog.e("handlerMsg: data : # sq:" + sq, e);
            e.printStackTrace();
        }
    }

    /**
     * Passes a reply's file key to IMFileKeyStack.onReceive; it is called for info and data
     * responses, successful upload responses, pull requests and done status updates, but not for
     * copy responses.
     */
    private void receveStack(String key) {
        IMFileKeyStack.onReceive(key);
    }

    /**
     * Parse failures and handler exceptions are only logged, and commands without a case are
     * ignored.
     */
    private void handlerMsg(int sq, FileCmdV5Type fileCmdType, byte[] body) {
        try {
            switch (fileCmdType) {
                case FILE_UPLOAD_RESPONSE: {
                    handleSendFileRsp(sq, IMFileV5.FileUploadRsp.parseFrom(body));
                    break;
                }
                case FILE_PULLDATA_REQUEST:
                    handlePullDataReq(sq, IMFileV5.FilePullDataReq.parseFrom(body));
                    break;
                case FILE_GETINFO_RESPONSE:
                    handlerRecFileRsp(sq, IMFileV5.FileGetInfoRsp.parseFrom(body));
                    break;
                case FILE_PULLDATA_RESPONSE:
                    handlerPullDataRsp(sq, IMFileV5.FilePullDataRsp.parseFrom(body));
                    break;
                case FILE_UPDATESTATUS_REQUEST:
                    handleDone(sq, IMFileV5.FileUpdateStatusReq.parseFrom(body));
                    break;
                case FILE_COPY_RESPONE:
                    handleCopy(sq, IMFileV5.FileCopyRsp.parseFrom(body));
                    break;
            }
        } catch (Exception e) {
            FileLog.e("rec catch a exception! ", e);
        }
    }

    /*
     * 文件信息响应 获取到文件信息
     * */
    private void handlerRecFileRsp(int sq, IMFileV5.FileGetInfoRsp imReceiveFileRsp) {
        FileLog.d("<<<< rec (文件信息响应) cmd(56 0x38):" + PBFormat.format(imReceiveFileRsp));
        String requestId = imReceiveFileRsp.getFileKey();
        // The key is recorded before the result code is checked, so failed replies are recorded
        // too.
        receveStack(requestId);
        if (0 != imReceiveFileRsp.getResultCode()) {
            IMFileCore.getInstance().onDownloadError(requestId, new IMFileRemoteException(sq, FileCmdV5Type.FILE_GETINFO_RESPONSE, imReceiveFileRsp.getResultCode()));
            return;
        }

        // Only status 2 proceeds; any other value fails the download with that status attached.
        if (imReceiveFileRsp.getStatus() != 2) {
            IMFileCore.getInstance().onDownloadError(requestId, new IMFileDownloadStatuException(FileCmdV5Type.FILE_GETINFO_RESPONSE, imReceiveFileRsp.getStatus()));
            return;
        }

        // The task must already exist in IMFileTaskQueueV5; this handler only fills in the
        // server's size and md5.
        FileTaskInfoV5 task = IMFileTaskQueueV5.getDownloadTask(requestId);
        if (null == task) {
            // With no task under the key, a task under the derived thumbnail key means a thumbnail
            // was asked for that the server lacks, so that thumbnail task fails with code -18018;
            // otherwise the reply is ignored.
            if (IMFileTaskQueueV5.getDownloadTask(FileKeyHelper.INSTANCE.getThumFileKey(requestId)) != null) {
                //请求的是缩略图，但缩略图不存在
                FileLog.e("缩略图不存在，请用原图下载");
                IMFileCore.getInstance().onDownloadError(FileKeyHelper.INSTANCE.getThumFileKey(requestId),
                        new IMFileRemoteException(sq, FileCmdV5Type.FILE_GETINFO_RESPONSE, -18018));
            }
            return;
        }
        task.setFileSize(imReceiveFileRsp.getFileSize());
        // Offset 0 and the configured block size set up the first pull request.
        task.setOffset(0L);
        task.setDataSize(FileSDK.getOption().fileBlockSize);
        task.setMd5(imReceiveFileRsp.getFileMd5());
        IMFileCore.getInstance().onDownloadStart(requestId);
        try {
            // onDownloadStart has already fired; the first pull is sent only when
            // onDownloadStartCheck returns true, and anything thrown fails the download.
            if(IMFileCore.getInstance().onDownloadStartCheck(task))
                IMFileSenderV5.filePullDataReq(task);
        } catch (Throwable e) {
            IMFileCore.getInstance().onDownloadError(requestId, e);
            e.printStackTrace();
        }

    }

    /*
     * 下载 文件数据响应
     * 数据追加写入临时文件
     * 1. 下载完成 临时文件改名为目标文件
     * 2. 未完成
     *       1.更新下载进度
     *       2.继续请求数据
     * */
    private void handlerPullDataRsp(int sq, IMFileV5.FilePullDataRsp imFilePullDataRsp) {
        FileLog.d("<<<< rec (下载,文件数据响应) cmd(54 0x36):" + PBFormat.format(imFilePullDataRsp));
        String requestId = imFilePullDataRsp.getFileKey();
        receveStack(requestId);
        if (0 != imFilePullDataRsp.getResultCode()) {
            IMFileCore.getInstance().onDownloadError(requestId, new IMFileRemoteException(sq, FileCmdV5Type.FILE_PULLDATA_RESPONSE, imFilePullDataRsp.getResultCode()));
            return;
        }
        // The task found here supplies both the temporary path and the final path used on
        // completion.
        FileTaskInfoV5 task = IMFileTaskQueueV5.getDownloadTask(requestId);

        FileOutputStream fileOutputStream = null;
        try {
            // Blocks are appended to a temporary file, so the target path never holds a partial
            // download; a failed write fails the download task.
            fileOutputStream = new FileOutputStream(FileSDK.getOption().getDownloadTempPath(task), true);
            imFilePullDataRsp.getFileData().writeTo(fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            IMFileCore.getInstance().onDownloadError(requestId, e);
            return;
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // On completion the temporary file is renamed to the task's target path before onDone is
        // called; otherwise progress is reported and one next block is requested.
        if (IMFileSenderV5.isDone(task)) {
            new File(FileSDK.getOption().getDownloadTempPath(task)).renameTo(new File(task.getFilePath()));
            IMFileCore.getInstance().onDone(requestId, TranMethod.DOWNLOAD);
        } else {
            IMFileCore.getInstance().onDownloadProcess(task);
            IMFileSenderV5.filePullDataReq(task);
        }
    }

    private void handleSendFileRsp(int sq, IMFileV5.FileUploadRsp imSendFileRsp) {
        FileLog.d("<<<< rec (上传,获取文件信息) cmd(52 0x34):" + PBFormat.format(imSendFileRsp), imSendFileRsp.getFileKey());
        // Failures are reported under the file key, and the key is not passed to IMFileKeyStack
        // for them.
        if (0 != imSendFileRsp.getResultCode()) {
            IMFileCore.getInstance().onUploadError(imSendFileRsp.getFileKey(), new IMFileRemoteException(sq, FileCmdV5Type.FILE_UPLOAD_RESPONSE, imSendFileRsp.getResultCode()));
            return;
        }

        // No task is bound here; handlePullDataReq looks up the upload task by file key when the
        // server's pull requests arrive.
        IMFileCore.getInstance().onUploadStart(imSendFileRsp.getFileKey());
        receveStack(imSendFileRsp.getFileKey());
    }

    private void handlePullDataReq(int sq, IMFileV5.FilePullDataReq imFilePullDataReq) {
        FileLog.d("<<<< rec (上传,文件数据请求) cmd(53 0x35):" + PBFormat.format(imFilePullDataReq));
        String fileKey = imFilePullDataReq.getFileKey();
        receveStack(fileKey);
        // Pull requests whose key has no upload task are recorded and then ignored.
        FileTaskInfoV5 task = IMFileTaskQueueV5.fetchUploadTaskById(fileKey);
        if (task != null) {
            try {
                // Data is read from the file path of the task's original request; a read failure
                // fails the upload under the request id, not the file key.
                IMFileSenderV5.pullDataRsp(imFilePullDataReq, task.getRequest().getFilePath());
            } catch (IOException e) {
                IMFileCore.getInstance().onUploadError(task.getRequestId(), e);
                e.printStackTrace();
            }
            //按服务端请求的位置更新进度
            if (imFilePullDataReq.getCurSize() != 0L) {
                task.setOffset(imFilePullDataReq.getCurSize());
            }
            IMFileCore.getInstance().onUploadProcess(task);
        }
    }

    public void handleDone(int sq, IMFileV5.FileUpdateStatusReq imFileState) {
        // Only CLIENT_FILE_DONE updates are handled; other statuses are dropped without recording
        // the key.
        if (imFileState.getStatus() == IMFileV5.ClientFileState.CLIENT_FILE_DONE) {
            FileTaskInfoV5 task =  IMFileTaskQueueV5.getUploadTask(imFileState.getFileKey());
            receveStack(imFileState.getFileKey());
            if(task!=null) {
                // The server's expiry days are copied onto the task when one is still queued under
                // the key.
                task.setExpiredDay(imFileState.getExpiredDay());
            }
            if(FileSDK.isDebug()) {
                FileLog.i("<<<< rec (成功) cmd(58 0x3A):" + PBFormat.format(imFileState), imFileState.getFileKey());
            }
            IMFileCore.getInstance().onDone(imFileState.getFileKey(), TranMethod.UPLOAD);
        }
    }



    private void handleCopy(int sq, IMFileV5.FileCopyRsp imFileCopyRsp) {
        FileLog.d("<<<< rec (文件拷贝响应) cmd(60 0x3C):" + PBFormat.format(imFileCopyRsp));
        // Posts to the default RxFileBus an event holding the sequence number and a flag that is
        // true only for result code 0; no task callback runs and no key is recorded.
        RxFileBus.getDefault().post(new IMFileCopyEvent(sq, imFileCopyRsp.getResultCode() == 0));
    }


}
