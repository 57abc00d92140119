/*
 * Decodes file-transfer packets from the server and drives the legacy upload and download flows.
 * The public handlerMsg splits each payload into a sequence number, a command byte and a protobuf
 * body, then routes the body to one handler per command. A download goes from the info response,
 * which binds a task in IMFileTaskQueue and sends the first pull request, through data responses
 * that are appended to the local file until IMFileSender.isDone reports completion. An upload goes
 * from the send-file response, which binds a task found by sequence number, through server pull
 * requests answered from the local file, to a file-state message marking it complete. Every
 * outcome and failure is reported through the IMFileCore singleton.
 */
package com.drarezo.imfile.core;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.FileTaskInfo;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.imfile.api.request.DownloadRequest;
import com.drarezo.imfile.api.request.ITcpDownloadRequest;
import com.drarezo.imfile.core.dispatcher.IMFileRequestDispatcher;
import com.drarezo.imfile.error.IMFileRemoteException;
import com.drarezo.im.api.type.FileCmdType;
import com.drarezo.imfile.type.TranMethod;
import com.drarezo.imfile.utils.ByteUtil;
import com.drarezo.imfile.utils.IMCoreTextUtils;
import com.drarezo.imfile.utils.PBFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/*
* 文件消息接收处理
**/
public class IMFileResponseHandler {

    //接受到消息包
    public void handlerMsg(byte[] datagramPayload) {
        // Stays -1 in the log only when the exception happens before the sequence number is read,
        // for example on a null payload.
        int sq = -1;
        try {
            // Framing is bytes 0 and 1 for the sequence number, byte 2 for the command and the
            // rest for the body, so a 10-byte payload yields a 7-byte body; a payload shorter than
            // 3 bytes fails at the command read and ends in the catch below.
            byte[] bt = Arrays.copyOfRange(datagramPayload, 0, 2);
            sq = ByteUtil.byteArrayToInt(bt);
            FileCmdType fileCmdType = FileCmdType.valueOf(datagramPayload[2]);
            // A command byte with no matching FileCmdType drops the packet without any callback.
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
     * Each case parses its own message type; a parse failure or handler exception is only logged
     * here, so no task callback fires for it, and commands without a case are ignored.
     */
    private void handlerMsg(int sq, FileCmdType fileCmdType, byte[] body) {
        try {
            switch (fileCmdType) {
                case IMSendFileRsp:{
                    handleSendFileRsp(sq, IMFile.IMSendFileRsp.parseFrom(body));
                    break;
                }
                case IMFilePullDataReq:
                    handlePullDataReq(sq, IMFile.IMFilePullDataReq.parseFrom(body));
                    break;
                case IMReceiveFileRsp:
                    handlerRecFileRsp(sq, IMFile.IMReceiveFileRsp.parseFrom(body));
                    break;
                case IMFilePullDataRsp:
                    handlerPullDataRsp(sq, IMFile.IMFilePullDataRsp.parseFrom(body));
                    break;
                case IMFileState:
                    handleDone(sq, IMFile.IMFileState.parseFrom(body));
                    break;
            }
        } catch (Exception e) {
            FileLog.e("rec catch a exception! ", e);
        }
    }

    /*
     * 文件信息响应 获取到文件信息
     *  要通过文件信息里的文件名
     *  生成本地文件路径
     * */
    private void handlerRecFileRsp(int sq, IMFile.IMReceiveFileRsp imReceiveFileRsp) {
        FileLog.d("<<<< rec (文件信息响应) cmd(56 0x38):" + PBFormat.format(imReceiveFileRsp));
        // Downloads are keyed by the server task id carried in the response, not by the sequence
        // number.
        String requestId = imReceiveFileRsp.getTaskId();

        String relateRequestId = null;
        // A non-zero result code fails the download before any task is created or bound.
        if (0 != imReceiveFileRsp.getResultCode()) {
            IMFileCore.getInstance().onDownloadError(requestId, new IMFileRemoteException(sq, FileCmdType.IMReceiveFileRsp, imReceiveFileRsp.getResultCode()));
            return;
        }
        // The server file name is first reduced by localFileName, and whether this is a thumbnail
        // task is passed so the options can choose the path.
        String downloadPath = FileSDK.getOption().getDownloadPath(localFileName(imReceiveFileRsp.getFileName()), IMFileTaskQueue.isThumTask(requestId));
        FileTaskInfo task = new FileTaskInfo();
        task.setDataSize(FileSDK.getOption().fileBlockSize);
        task.setFilePath(downloadPath);
        task.setFileSize(imReceiveFileRsp.getFileSize());
        task.setTaskId(requestId);
        // Binding must come before the first pull request, because handlerPullDataRsp finds the
        // task again with getDownloadTask(requestId).
        IMFileTaskQueue.bindDownloadTask(requestId, task);
        IMFileCore.getInstance().onDownloadStart(requestId);
        //检查是不是已经下载缩略图了
        boolean isExitThum = true;
        relateRequestId = imReceiveFileRsp.getRelateTaskId();
        if (!IMCoreTextUtils.isEmpty(relateRequestId)) {
            java.util.Set<ITcpDownloadRequest> tasks = IMFileRequestDispatcher.getDownloadRequest(requestId);
            for (ITcpDownloadRequest r : tasks) {
                if (r instanceof DownloadRequest) {
                    DownloadRequest request = ((DownloadRequest) r);
                    // A thumbnail request is reissued as a thumbnail request for the related task
                    // id instead of pulling this file.
                    if (request.isThum() && !IMCoreTextUtils.isEmpty(relateRequestId)) {
                        IMFileCore.getInstance().download(request.createThumRequest(relateRequestId));
                        continue;
                    }
                    // Any other DownloadRequest means the full file is wanted, so the pull goes
                    // ahead.
                    isExitThum = false;
                }
            }
        } else {
            isExitThum = false;
        }
        if (!isExitThum) {
            try {
                File file = new File(downloadPath);
                // Parent directories must exist before the append-mode writes in
                // handlerPullDataRsp open this path.
                file.getParentFile().mkdirs();
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Sends the first pull request; each data response then requests the next block.
                IMFileSender.filePullDataReq(task);
            } catch (Throwable e) {
                IMFileCore.getInstance().onDownloadError(requestId, e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Keeps only the last path element of the server name, so "../x/y.txt" becomes "y.txt"; "."
     * and ".." become an empty name and null stays null.
     */
    private static String localFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        if (".".equals(name) || "..".equals(name)) {
            return "";
        }
        return name;
    }

    /*
     * 下载 文件数据响应
     * 数据追加写入本地文件
     * 1. 下载完成
     * 2. 未完成
     *       1.更新下载进度
     *       2.继续请求数据
     * */
    private void handlerPullDataRsp(int sq, IMFile.IMFilePullDataRsp imFilePullDataRsp) {
        FileLog.d("<<<< rec (下载,文件数据响应) cmd(54 0x36):" + PBFormat.format(imFilePullDataRsp));
        String requestId = imFilePullDataRsp.getTaskId();
        // A non-zero result code fails the download and nothing is written.
        if (0 != imFilePullDataRsp.getResultCode()) {
            IMFileCore.getInstance().onDownloadError(requestId, new IMFileRemoteException(sq, FileCmdType.IMFilePullDataRsp, imFilePullDataRsp.getResultCode()));
            return;
        }
        // The task bound in handlerRecFileRsp supplies the target path and is what isDone and the
        // next pull request work on.
        FileTaskInfo task = IMFileTaskQueue.getDownloadTask(requestId);

        FileOutputStream fileOutputStream = null;
        try {
            // The file is opened in append mode, so blocks must arrive in order and exactly once;
            // a write failure is reported as a download error and the transfer stops.
            fileOutputStream = new FileOutputStream(task.getFilePath(), true);
            imFilePullDataRsp.getFileData().writeTo(fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            IMFileCore.getInstance().onDownloadError(requestId, e);
            e.printStackTrace();
            return;
        } finally {
            // The stream is closed on both the success and error paths; a failed close is only
            // printed and does not fail the download.
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // After each written block either the download completes or progress is reported and
        // exactly one next block is requested, so each response drives the following request.
        if (IMFileSender.isDone(task)) {
            IMFileCore.getInstance().onDone(requestId, TranMethod.DOWNLOAD);
        } else {
            IMFileCore.getInstance().onDownloadProcess(task);
            IMFileSender.filePullDataReq(task);
        }
    }

    /*
     * 上传完成
     * */

    private void handleDone(int sq, IMFile.IMFileState imFileState) {
        // Every IMFileState message is reported as an upload completion for its task id, whatever
        // else it carries.
        FileLog.d("<<<< rec (成功) cmd(58 0x3A):" + PBFormat.format(imFileState));
        IMFileCore.getInstance().onDone(imFileState.getTaskId(), TranMethod.UPLOAD);
    }

    /*
     * 上传 文件信息响应
     * 根据 sq 取得对应的请求
     * */
    private void handleSendFileRsp(int sq, IMFile.IMSendFileRsp imSendFileRsp) {
        FileLog.d("<<<< rec (上传,获取文件信息) cmd(52 0x34):" + PBFormat.format(imSendFileRsp));
        // The request id is recovered from the sequence number sent with the original upload
        // request, since the server task id is only learned from this response.
        String requestId = IMFileTaskQueue.fetchBySq(sq);
        if (0 != imSendFileRsp.getResultCode()) {
            IMFileCore.getInstance().onUploadError(requestId, new IMFileRemoteException(sq, FileCmdType.IMSendFileRsp, imSendFileRsp.getResultCode()));
            return;
        }

        String taskId = imSendFileRsp.getTaskId();
        FileTaskInfo task = new FileTaskInfo();
        // The request id is stored as the file path: handlePullDataReq later passes this value
        // both as the file to read and as the id for upload errors.
        task.setFilePath(requestId);
        task.setFileSize(imSendFileRsp.getFileSize());
        task.setTaskId(taskId);
        task.setMd5(imSendFileRsp.getFileMd5());
        // Bound under the request id, while handlePullDataReq finds the task again by the server
        // task id set above.
        IMFileTaskQueue.bindUploadTask(requestId, task);
        IMFileCore.getInstance().onUploadStart(requestId);

    }

    private void handlePullDataReq(int sq, IMFile.IMFilePullDataReq imFilePullDataReq) {
        FileLog.d("<<<< rec (上传,文件数据请求) cmd(53 0x35):" + PBFormat.format(imFilePullDataReq));
        // Pull requests for task ids with no bound upload task are ignored.
        FileTaskInfo task = IMFileTaskQueue.fetchUploadTaskByTaskId(imFilePullDataReq.getTaskId());
        if (task != null) {
            try {
                // Reads the requested range from the file and replies; an IOException fails the
                // upload, and progress is reported after this step in both cases.
                IMFileSender.pullDataRsp(imFilePullDataReq, task.getFilePath());
            } catch (IOException e) {
                IMFileCore.getInstance().onUploadError(task.getFilePath(), e);
                e.printStackTrace();
            }
            IMFileCore.getInstance().onUploadProcess(task);
        }
    }


}
