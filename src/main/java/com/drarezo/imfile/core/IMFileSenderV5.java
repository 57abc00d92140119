/*
 * Builds and sends the bucket-based (V5) file protocol commands: copy, upload, file-info lookup
 * for downloads, pull-data chunks in both directions, and cancel through a status update. Each
 * request is signed with a bucket id and role parsed as integers, an access time from
 * IMFileCore.getAccessTime(), and an access key derived from that time. Upload, copy and pull-data
 * responses go through FileSDK.getFileClient(). Info, pull-data requests and cancels go through
 * FileSDK.getFileClientRec(). Most sends are followed by sendStack, which records the file key
 * with IMFileKeyStack. Downloads advance in chunks through filePullDataReq(FileTaskInfoV5) until
 * isDone is true, and cancel consults IMFileTaskQueueV5 to decide whether the server must be told.
 */
package com.drarezo.imfile.core;

import com.google.protobuf.ByteString;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.model.FileTaskInfoV5;
import com.drarezo.imfile.api.pb.IMFileV5;
import com.drarezo.imfile.api.request.DownloadRequestV5;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.UploadRequestV5;
import com.drarezo.imfile.type.FileCmdV5Type;
import com.drarezo.imfile.utils.AccessKeyHelper;
import com.drarezo.imfile.utils.FileUtil;
import com.drarezo.imfile.utils.MsgUtil;
import com.drarezo.imfile.utils.PBFormat;
import com.drarezo.imfile.utils.ProfileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class IMFileSenderV5 {
    /**
     * Formats offsets and sizes for debug logs only, e.g. 2048000 becomes "2,048,000".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("###,##0");

    /**
     * Called after a message for a file key has been handed to the client, so IMFileKeyStack sees
     * each send.
     */
    private static void sendStack(String fileKey) {
        IMFileKeyStack.onSend(fileKey);
    }

    /**
     * Asks the server to copy the files listed in fileKeyList to targetKeys, inside the IM bucket.
     * The access key is computed from the first source key, so fileKeyList must not be empty;
     * get(0) throws on an empty list.
     */
    public static boolean copy(int sq, List<Integer> attributes, List<String> fileKeyList, List<String> targetKeys) {
        Bucket bucket = FileSDK.getBucket(From.IM);
        int accessTime = IMFileCore.getAccessTime();

        IMFileV5.FileCopyReq.Builder protobufRequest = IMFileV5.FileCopyReq.newBuilder();
        String accessKey = fileKeyList.get(0);
        protobufRequest.setBucketId(Integer.parseInt(bucket.getId()));
        protobufRequest.setBucketRole(Integer.parseInt(bucket.getRole()));
        protobufRequest.setFileKey(accessKey);
        protobufRequest.setAccessTime(accessTime);
        // The access key is derived from the bucket, the key and the same accessTime set just
        // above, so both values must come from one getAccessTime call.
        protobufRequest.setAccessKey(AccessKeyHelper.getAccessKey(bucket, accessKey, accessTime));

        protobufRequest.addAllOriginFileKey(fileKeyList);
        protobufRequest.addAllNewFileKey(targetKeys);
        // The attributes list is sent as the request's bucket list, next to the source and target
        // key lists.
        protobufRequest.addAllBuckets(attributes);
        protobufRequest.setFromUser(FileSDK.getUsername());

        IMFileV5.FileCopyReq pb = protobufRequest.build();
        if (FileSDK.isDebug()) {
            FileLog.i(">>>> send (文件拷贝请求) cmd(59 0x3B):" + PBFormat.format(pb));
        }
        byte[] sendDate = MsgUtil.assembleFileRequestBytes(sq, FileCmdV5Type.FILE_COPY_REQUEST, pb);
        FileSDK.getFileClient().sendRequest(sendDate);
        // The result is always false, sent or not, so it says nothing about whether the copy
        // succeeded.
        return false;
    }


    /**
     * Starts an upload of a local file under the request's file key. The file size is read from
     * disk, while the MD5 comes precomputed from the request. This send is not followed by
     * recording the key in the local path; the key is recorded by sendStack after the send.
     */
    public static void upload(int sq, UploadRequestV5 request) {
        String filePath = request.getFilePath();
        boolean needThum = request.getNeedThum();
        String fromUid = FileSDK.getUsername();
        long fileSize = FileUtil.getFileSize(filePath);
        int accessTime = IMFileCore.getAccessTime();
        String filekey = request.getFilekey();

        IMFileV5.FileUploadReq.Builder protobufRequest = IMFileV5.FileUploadReq.newBuilder();
        // Bucket id and role are strings parsed as decimal integers; a non-numeric value throws
        // NumberFormatException before anything is sent.
        protobufRequest.setBucketId(Integer.parseInt(request.getBucket().getId()));
        protobufRequest.setBucketRole(Integer.parseInt(request.getBucket().getRole()));
        protobufRequest.setFileKey(filekey);
        protobufRequest.setAccessTime(accessTime);
        protobufRequest.setAccessKey(request.getAccessKey(accessTime));
        protobufRequest.setFileMd5(request.getMd5());
        protobufRequest.setFileSize(fileSize);

        protobufRequest.setFromUser(fromUid);
        // The hostname field carries the device product model from AndroidManager.
        protobufRequest.setHostname(AndroidManager.get().roProductModel());
        // The directory is sent with a trailing separator and the file name separately, so the
        // server can rebuild the full path.
        protobufRequest.setFilePath(FileUtil.getParentPath(request.getFilePath()) + File.separator);
        protobufRequest.setFileName(FileUtil.getFileName(request.getFilePath()));
        // The action field is set only for thumbnail uploads and is otherwise left unset.
        if (needThum) {
            protobufRequest.setAction("tn1");
        }

        IMFileV5.FileUploadReq pb = protobufRequest.build();
        if (FileSDK.isDebug()) {
            FileLog.i(">>>> send (文件上传请求) cmd(51 0x33):" + PBFormat.format(pb), request.getId());
        }
        byte[] sendDate = MsgUtil.assembleFileRequestBytes(sq, FileCmdV5Type.FILE_UPLOAD_REQUEST, pb);
        FileSDK.getFileClient().sendRequest(sendDate);
        sendStack(filekey);
    }


    /**
     * Begins a download by asking for the file's info under the request's bucket and key, on the
     * receive client. A request with a null id returns without sending.
     */
    public static void download(int sq, DownloadRequestV5 request) {
        if (request.getId() == null) {
            return;
        }

        String fromUid = FileSDK.getUsername();
        int accessTime = IMFileCore.getAccessTime();
        String filekey = request.getFilekey();

        IMFileV5.FileGetInfoReq.Builder protobufRequest = IMFileV5.FileGetInfoReq.newBuilder();
        protobufRequest.setBucketId(Integer.parseInt(request.getBucket().getId()));
        protobufRequest.setBucketRole(Integer.parseInt(request.getBucket().getRole()));
        protobufRequest.setAccessTime(accessTime);
        protobufRequest.setAccessKey(request.getAccessKey(accessTime));
        protobufRequest.setFileKey(filekey);
        protobufRequest.setFromUser(fromUid);

        IMFileV5.FileGetInfoReq pb = protobufRequest.build();
        if (FileSDK.isDebug()) {
            FileLog.i(">>>> send (文件信息请求) cmd(55 0x37):" + PBFormat.format(pb), request.getId());
        }
        byte[] sendDate = MsgUtil.assembleFileRequestBytes(sq, FileCmdV5Type.FILE_GETINFO_REQUEST, pb);
        FileSDK.getFileClientRec().sendRequest(sendDate);
        sendStack(filekey);
    }

    /**
     * Serves one chunk of an uploading file when the server pulls it. Negative ranges throw
     * IOException, and the read is cut to the bytes left in the file. With a 3000-byte file,
     * offset 2048 and dataSize 4096, the chunk is 952 bytes; an offset past the end sends an empty
     * chunk.
     */
    public static void pullDataRsp(IMFileV5.FilePullDataReq pullDataReq, String filePath) throws IOException {
        int seq = ProfileUtil.incrementAndGet7f();
        long offset = pullDataReq.getDataOffset();
        long dataSize = pullDataReq.getDataSize();
        if (offset < 0 || dataSize < 0) {
            throw new IOException("invalid pull data range: offset=" + offset + ", dataSize=" + dataSize);
        }
        File file = new File(filePath);
        long remaining = Math.max(0L, file.length() - offset);
        int length = (int) Math.min(Math.min(dataSize, remaining), Integer.MAX_VALUE);
        FileInputStream f = new FileInputStream(file);
        f.skip(offset);
        byte[] fileBuf = new byte[length];
        f.read(fileBuf);
        ByteString fileData = ByteString.copyFrom(fileBuf);
        try {
            IMFileV5.FilePullDataRsp.Builder protobufRequest = IMFileV5.FilePullDataRsp.newBuilder();
            protobufRequest.setFileData(fileData);
            // The response echoes the requested offset, MD5 and key so the server can match it to
            // its pull.
            protobufRequest.setDataOffset(pullDataReq.getDataOffset());
            protobufRequest.setFileMd5(pullDataReq.getFileMd5());
            protobufRequest.setFileKey(pullDataReq.getFileKey());
            protobufRequest.setResultCode(0);

            IMFileV5.FilePullDataRsp rsp = protobufRequest.build();
            byte filePullDataBytes[] = MsgUtil.assembleFileRequestBytes(
                    seq,
                    FileCmdV5Type.FILE_PULLDATA_RESPONSE,
                    rsp);
            FileSDK.getFileClient().sendRequest(filePullDataBytes);

            if (FileSDK.isDebug()) {
                FileLog.i(">>>> send (上传,文件数据响应) cmd(54 0x36): offset:" + decimalFormat.format(rsp.getDataOffset()), rsp.getFileKey());
            }
            // The key is recorded only after a successful send; a failure is printed and rethrown,
            // and the stream is closed in finally either way.
            sendStack(pullDataReq.getFileKey());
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
     * Requests the next chunk and advances the task. With fileSize 5000, offset 4096 and dataSize
     * 4096, it requests 904 bytes at 4096, then stores offset 5000 and dataSize 904. When nothing
     * is left, it does nothing.
     */
    public static void filePullDataReq(FileTaskInfoV5 taskInfo) {
        // 更新当前下载任务的offset和datasize
        int dataSize = (int) Math.min(taskInfo.getFileSize() - taskInfo.getOffset(), taskInfo.getDataSize());
        if (dataSize == 0) {
            return;
        }

        filePullDataReq(taskInfo, taskInfo.getOffset(), dataSize);
        // The request is sent before the offset moves, so it carries the start of the chunk, and
        // later chunks never exceed the last size stored.
        taskInfo.setOffset(taskInfo.getOffset() + dataSize);
        taskInfo.setDataSize(dataSize);
    }

    /**
     * Shares the size formula with the method above: it returns true once offset has reached
     * fileSize, as in the 5000-byte example after its last chunk.
     */
    public static boolean isDone(FileTaskInfoV5 taskInfo) {
        int dataSize = (int) Math.min(taskInfo.getFileSize() - taskInfo.getOffset(), taskInfo.getDataSize());
        return dataSize == 0;
    }

    /**
     * Builds one pull request from the task's original request, which must be a DownloadRequestV5
     * or the cast throws ClassCastException. The MD5 comes from the task info, not the request.
     */
    public static void filePullDataReq(FileTaskInfoV5 taskInfo, long offset, int dataSize) {
        int sq = ProfileUtil.incrementAndGet7f();
        DownloadRequestV5 downloadRequest = (DownloadRequestV5) taskInfo.getRequest();
        String fromUid = FileSDK.getUsername();
        int accessTime = IMFileCore.getAccessTime();

        IMFileV5.FilePullDataReq.Builder protobufRequest = IMFileV5.FilePullDataReq.newBuilder();
        protobufRequest.setBucketId(Integer.parseInt(downloadRequest.getBucket().getId()));
        protobufRequest.setBucketRole(Integer.parseInt(downloadRequest.getBucket().getRole()));
        protobufRequest.setAccessTime(accessTime);
        protobufRequest.setAccessKey(downloadRequest.getAccessKey(accessTime));
        protobufRequest.setFileKey(downloadRequest.getFilekey());
        protobufRequest.setFileMd5(taskInfo.getMd5());
        protobufRequest.setDataOffset(offset);
        protobufRequest.setDataSize(dataSize);
        protobufRequest.setFromUser(fromUid);
        // The current size is always sent as 0 here, whatever the task's progress.
        protobufRequest.setCurSize(0L);

        IMFileV5.FilePullDataReq pb = protobufRequest.build();
        if (FileSDK.isDebug()) {
            FileLog.i(">>>> send (下载,文件数据请求) cmd(53 0x35):" +
                    ",offset/fileSize:" + decimalFormat.format(offset) + "/" + decimalFormat.format(taskInfo.getFileSize()) +
                    ",dataSize:" + decimalFormat.format(dataSize), taskInfo.getRequestId());
        }
        byte filePullDataBytes[] = MsgUtil.assembleFileRequestBytes(sq,
                FileCmdV5Type.FILE_PULLDATA_REQUEST, pb);
        FileSDK.getFileClientRec().sendRequest(filePullDataBytes);
        // The key recorded is read back from the built message, which holds the request's file
        // key.
        sendStack(pb.getFileKey());
    }

    /**
     * Tells the server to cancel a transfer by sending a status update with the cancel state on
     * the receive client. A request still waiting in IMFileTaskQueueV5 returns at once, with
     * nothing sent.
     */
    public static void cancel(IMFileRequest request) {
        if (IMFileTaskQueueV5.isWaiting(request.getId())) {
            return;
        }
        int sq = ProfileUtil.incrementAndGet7f();
        IMFileV5.FileUpdateStatusReq.Builder protobufRequest = IMFileV5.FileUpdateStatusReq.newBuilder();
        int accessTime = IMFileCore.getAccessTime();
        // Stays null unless one of the branches below fills it, and only a non-null message is
        // sent.
        IMFileV5.FileUpdateStatusReq pb = null;
        // For an upload, everything needed, including the MD5, comes from the request itself.
        if (request instanceof UploadRequestV5) {
            UploadRequestV5 uploadRequest = (UploadRequestV5) request;

            protobufRequest.setBucketId(Integer.parseInt(uploadRequest.getBucket().id));
            protobufRequest.setBucketRole(Integer.parseInt(uploadRequest.getBucket().getRole()));
            protobufRequest.setAccessTime(accessTime);
            protobufRequest.setAccessKey(uploadRequest.getAccessKey(accessTime));
            protobufRequest.setFileKey(uploadRequest.getFilekey());
            protobufRequest.setFileMd5(uploadRequest.getMd5());
            protobufRequest.setStatus(IMFileV5.ClientFileState.CLIENT_FILE_CANCEL);
            pb = protobufRequest.build();
        }
        // For a download, the MD5 lives in the task info. With no task for the id, pb stays null
        // and no cancel is sent.
        if (request instanceof DownloadRequestV5) {
            DownloadRequestV5 downloadRequest = (DownloadRequestV5) request;
            FileTaskInfoV5 taskInfo = IMFileTaskQueueV5.getDownloadTask(downloadRequest.getId());
            if (taskInfo != null) {
                protobufRequest.setBucketId(Integer.parseInt(downloadRequest.getBucket().id));
                protobufRequest.setBucketRole(Integer.parseInt(downloadRequest.getBucket().getRole()));
                protobufRequest.setAccessTime(accessTime);
                protobufRequest.setAccessKey(downloadRequest.getAccessKey(accessTime));
                protobufRequest.setFileKey(downloadRequest.getFilekey());
                protobufRequest.setFileMd5(taskInfo.getMd5());
                protobufRequest.setStatus(IMFileV5.ClientFileState.CLIENT_FILE_CANCEL);
                pb = protobufRequest.build();
            }
        }
        if (pb != null) {
            if (FileSDK.isDebug()) {
                FileLog.i("<<<< send 修改状态 cmd(37 0x39):" + PBFormat.format(pb), pb.getFileKey());
            }
            byte[] sendDate = MsgUtil.assembleFileRequestBytes(sq, FileCmdV5Type.FILE_UPDATESTATUS_REQUEST, pb);
            FileSDK.getFileClientRec().sendRequest(sendDate);
        }
    }
}
