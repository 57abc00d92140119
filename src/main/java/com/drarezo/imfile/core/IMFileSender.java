/*
 * Builds and sends the protobuf commands for offline file transfer: the upload and download
 * requests, the data chunks that the server pulls during an upload, and the chunk requests made
 * during a download. Upload-side traffic (the upload request and pull-data responses) goes out
 * through FileSDK.getFileClient(), and download-side traffic goes through
 * FileSDK.getFileClientRec(). Every message is framed by MsgUtil.assembleFileRequestBytes with a
 * sequence number. The caller passes that number for upload and download, and
 * ProfileUtil.incrementAndGet7f supplies it for the chunk messages. A download is driven by
 * calling filePullDataReq(FileTaskInfo) repeatedly, which advances the task's offset until isDone
 * reports true.
 */
package com.drarezo.imfile.core;

import com.google.protobuf.ByteString;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.FileTaskInfo;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.imfile.api.request.DownloadRequest;
import com.drarezo.imfile.api.request.UploadRequest;
import com.drarezo.im.api.type.FileCmdType;
import com.drarezo.imfile.utils.FileUtil;
import com.drarezo.imfile.utils.McFileMD5;
import com.drarezo.imfile.utils.MsgUtil;
import com.drarezo.imfile.utils.PBFormat;
import com.drarezo.imfile.utils.ProfileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class IMFileSender {
    /**
     * Used only for debug log text: it groups thousands and drops fractions, so 1234567 prints as
     * "1,234,567".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("###,##0");

    /**
     * Hashes the whole file and reads its name and size before building the request, so the file
     * must exist at the request's path. The caller's sq frames the message so the caller can match
     * the reply to it.
     */
    public static void upload(int sq, UploadRequest request) {
        String filePath = request.getFilePath();
        String toUid = request.getToUid();
        // A thumbnail request is sent as file action 1, and a normal one as 0.
        int isThum = request.getNeedThum() ? 1 : 0;

        String fileMd5 = McFileMD5.fileMd5(filePath);
        String fromUid = FileSDK.getUsername();

        String fileName = FileUtil.getFileNameWithExt(filePath);
        long fileSize = FileUtil.getFileSize(filePath);
        //现在都是走离线
        IMFile.IMSendFileReq.Builder protobufRequest = IMFile.IMSendFileReq.newBuilder();
        protobufRequest.setAppKey(FileSDK.getAppKey());
        protobufRequest.setFileMd5(fileMd5);
        protobufRequest.setToUserId(toUid);
        protobufRequest.setFileName(fileName);
        protobufRequest.setFileSize(fileSize);
        protobufRequest.setTransMode(IMFile.FileType.FILE_TYPE_OFFLINE);
        protobufRequest.setFromUserId(fromUid);
        protobufRequest.setFromUserToken("");
        protobufRequest.setFileAction(isThum);

        IMFile.IMSendFileReq pb = protobufRequest.build();
        if (FileSDK.isDebug()) {
            FileLog.i(">>>> send (文件上传请求) cmd(51 0x33):" + PBFormat.format(pb));
        }
        byte[] sendDate = MsgUtil.assembleFileRequestBytes(sq, FileCmdType.IMSendFileReq, pb);
        FileSDK.getFileClient().sendRequest(sendDate);
    }


    /**
     * Asks the server for a file by task id, for the current option user, with the thumbnail flag
     * carried as file action 1 or 0.
     */
    public static void download(int sq, DownloadRequest request) {
        // A null task id or one beginning with "%" returns without sending anything, and the
        // caller is not told.
        if (request.getTaskId() == null || request.getTaskId().startsWith("%")) {
            return;
        }
        IMFile.IMReceiveFileReq.Builder protobufRequest = IMFile.IMReceiveFileReq.newBuilder();
        protobufRequest.setTaskId(request.getTaskId());
        protobufRequest.setRecUserId(FileSDK.getOption().userId);
        protobufRequest.setTransMode(IMFile.FileType.FILE_TYPE_OFFLINE);
        protobufRequest.setFileAction(request.isThum() ? 1 : 0);

        IMFile.IMReceiveFileReq pb = protobufRequest.build();
        if (FileSDK.isDebug()) {
            FileLog.i(">>>> send (文件信息请求) cmd(55 0x37):" + PBFormat.format(pb));
        }
        byte[] sendDate = MsgUtil.assembleFileRequestBytes(sq, FileCmdType.IMReceiveFileReq, pb);
        FileSDK.getFileClientRec().sendRequest(sendDate);
    }

    /**
     * Answers a server pull during an upload by reading the requested range from the local file
     * and sending it back with result code 0. Negative offsets or sizes throw IOException before
     * the file is opened.
     */
    public static void pullDataRsp(IMFile.IMFilePullDataReq pullDataReq, String filePath) throws IOException {
        int seq = ProfileUtil.incrementAndGet7f();
        long offset = pullDataReq.getOffset();
        long dataSize = pullDataReq.getDataSize();
        if (offset < 0 || dataSize < 0) {
            throw new IOException("invalid pull data range: offset=" + offset + ", dataSize=" + dataSize);
        }
        File file = new File(filePath);
        // The chunk is cut to the bytes left in the file: a 5000-byte file with offset 4096 and
        // dataSize 2048 gives remaining 904 and length 904. An offset past the end gives remaining
        // 0 and an empty chunk.
        long remaining = Math.max(0L, file.length() - offset);
        int length = (int) Math.min(Math.min(dataSize, remaining), Integer.MAX_VALUE);
        FileInputStream f = new FileInputStream(file);
        f.skip(offset);
        byte[] fileBuf = new byte[length];
        f.read(fileBuf);
        ByteString fileData = ByteString.copyFrom(fileBuf);
        // Failures while building or sending are printed and rethrown, and finally closes the
        // stream whether or not the send succeeded.
        try {
            IMFile.IMFilePullDataRsp.Builder protobufRequest = IMFile.IMFilePullDataRsp.newBuilder();
            protobufRequest.setFileData(fileData);
            // The offset sent back is the requested one, so the server can place the chunk.
            protobufRequest.setOffset(pullDataReq.getOffset());
            protobufRequest.setUserId(pullDataReq.getUserId());
            protobufRequest.setTaskId(pullDataReq.getTaskId());
            protobufRequest.setResultCode(0);
            IMFile.IMFilePullDataRsp rsp = protobufRequest.build();
            byte filePullDataBytes[] = MsgUtil.assembleFileRequestBytes(
                    seq,
                    FileCmdType.IMFilePullDataRsp,
                    rsp);
            FileSDK.getFileClient().sendRequest(filePullDataBytes);

            if (FileSDK.isDebug()) {
                FileLog.i(">>>> send (上传,文件数据响应) cmd(54 0x36): offset:" + decimalFormat.format(rsp.getOffset()), rsp.getTaskId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                f.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the next chunk and then advances the task. With fileSize 10000, offset 8192 and
     * dataSize 4096, it requests 1808 bytes at 8192, then stores offset 10000 and dataSize 1808.
     * When nothing is left, it returns without sending.
     */
    public static void filePullDataReq(FileTaskInfo taskInfo) {
        // 更新当前下载任务的offset和datasize
        int dataSize = (int) Math.min(taskInfo.getFileSize() - taskInfo.getOffset(), taskInfo.getDataSize());
        if (dataSize == 0) {
            return;
        }
        filePullDataReq(taskInfo.getTaskId(), taskInfo.getOffset(), dataSize);
        // The offset is advanced only after the request is sent, so the request carries the old
        // offset.
        taskInfo.setOffset(taskInfo.getOffset() + dataSize);
        // The stored chunk size shrinks to what was just requested, so a short final chunk is
        // never followed by a larger one.
        taskInfo.setDataSize(dataSize);
    }

    /**
     * Uses the same size formula as filePullDataReq: in the example above, the call after offset
     * reaches 10000 computes min(0, 1808) = 0 and returns true.
     */
    public static boolean isDone(FileTaskInfo taskInfo) {
        int dataSize = (int) Math.min(taskInfo.getFileSize() - taskInfo.getOffset(), taskInfo.getDataSize());
        return dataSize == 0;
    }

    /**
     * Sends one chunk request for the given range on the receive client, under a fresh sequence
     * number and the option user id.
     */
    public static void filePullDataReq(String taskId, long offset, int dataSize) {
        int seq = ProfileUtil.incrementAndGet7f();
        IMFile.IMFilePullDataReq.Builder protobufRequest = IMFile.IMFilePullDataReq.newBuilder();
        protobufRequest.setTaskId(taskId);
        protobufRequest.setUserId(FileSDK.getOption().userId);
        protobufRequest.setTransMode(IMFile.FileType.FILE_TYPE_OFFLINE);
        protobufRequest.setOffset(offset);
        protobufRequest.setDataSize(dataSize);
        IMFile.IMFilePullDataReq pb = protobufRequest.build();
        if (FileSDK.isDebug()) {
            FileLog.i(">>>> send (下载,文件数据请求) cmd(53 0x35):" +
                    ",offset:" + decimalFormat.format(offset) +
                    ",dataSize:" + decimalFormat.format(dataSize), taskId);
        }
        byte filePullDataBytes[] = MsgUtil.assembleFileRequestBytes(seq,
                FileCmdType.IMFilePullDataReq, pb);
        FileSDK.getFileClientRec().sendRequest(filePullDataBytes);

    }
}
