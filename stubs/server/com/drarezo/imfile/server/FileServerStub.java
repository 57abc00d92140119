// Stand-in for the file server (TCP, protobuf frames), written from the commands the file SDK sends and handles. v5:
// an upload request is checked (access key of the bucket, md5 and size), the data is pulled from the client in blocks
// and the client told when the file is complete; a download asks for the file's info and pulls its blocks; a copy
// stores files again under new keys (chat files saved to favourites). v4 (the IM
// SDK's legacy transfer): the same steps keyed by a task id the server gives. Files are kept in memory by file key or
// task id; it listens on 127.0.0.1 only.
package com.drarezo.imfile.server;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.imfile.api.pb.IMFileV5;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileServerStub implements Closeable {
    private static final byte PB = 5, JSON = 6;
    private static final int V4_SEND_REQ = 1, V4_SEND_RSP = 2, V4_REC_REQ = 3, V4_REC_RSP = 4, V4_PULL_REQ = 5, V4_PULL_RSP = 6, V4_STATE = 7;
    private static final int UPLOAD_REQ = 0x33, UPLOAD_RSP = 0x34, PULL_REQ = 0x35, PULL_RSP = 0x36,
            INFO_REQ = 0x37, INFO_RSP = 0x38, STATUS_REQ = 0x39, COPY_REQ = 0x3B, COPY_RSP = 0x3C;
    private static final int BLOCK = 16 * 1024;
    /** Result codes: bad access key, unknown file, data that does not match the announced md5. */
    public static final int ERR_ACCESS = -18001, ERR_NOT_FOUND = -18018, ERR_MD5 = -18020;

    private final String bucketId;
    private final String salt;
    private ServerSocket serverSocket;
    /** Complete files by file key. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> md5s = new ConcurrentHashMap<>();
    private final Map<String, String> names = new ConcurrentHashMap<>();

    public FileServerStub(String bucketId, String salt) {
        this.bucketId = bucketId;
        this.salt = salt;
    }

    /** A file someone has uploaded before, under its file key. */
    public void put(String fileKey, byte[] bytes) {
        files.put(fileKey, bytes);
        md5s.put(fileKey, md5(bytes));
    }

    public int start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread conn = new Thread(() -> serve(socket), "file-stub-conn");
                    conn.setDaemon(true);
                    conn.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "file-stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean accessOk(String fileKey, int accessTime, String accessKey, int bucket) {
        return String.valueOf(bucket).equals(bucketId)
                && md5((bucketId + fileKey + accessTime + salt).getBytes(StandardCharsets.UTF_8)).equals(accessKey);
    }

    /** A v4 upload in progress on one connection. */
    private static class UploadV4 {
        IMFile.IMSendFileReq req;
        String taskId;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    /** An upload in progress on one connection. */
    private static class Upload {
        IMFileV5.FileUploadReq req;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    private void serve(Socket socket) {
        Map<String, Upload> uploads = new ConcurrentHashMap<>();
        Map<String, UploadV4> uploadsV4 = new ConcurrentHashMap<>();
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte type = in.readByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                in.readShort();
                if ((type != PB && type != JSON) || payload.length < 3) {
                    continue;
                }
                int sq = ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
                int cmd = payload[2] & 0xFF;
                byte[] body = Arrays.copyOfRange(payload, 3, payload.length);
                if (cmd <= V4_STATE) {
                    serveV4(out, sq, cmd, body, uploadsV4);
                    continue;
                }
                switch (cmd) {
                    case UPLOAD_REQ: {
                        IMFileV5.FileUploadReq req = IMFileV5.FileUploadReq.parseFrom(body);
                        int code = accessOk(req.getFileKey(), req.getAccessTime(), req.getAccessKey(), req.getBucketId()) ? 0 : ERR_ACCESS;
                        send(out, sq, UPLOAD_RSP, IMFileV5.FileUploadRsp.newBuilder().setResultCode(code).setFileKey(req.getFileKey()).build());
                        if (code == 0) {
                            Upload upload = new Upload();
                            upload.req = req;
                            uploads.put(req.getFileKey(), upload);
                            pull(out, upload);
                        }
                        break;
                    }
                    case PULL_RSP: {
                        IMFileV5.FilePullDataRsp rsp = IMFileV5.FilePullDataRsp.parseFrom(body);
                        Upload upload = uploads.get(rsp.getFileKey());
                        if (upload == null) {
                            break;
                        }
                        rsp.getFileData().writeTo(upload.data);
                        if (upload.data.size() < upload.req.getFileSize()) {
                            pull(out, upload);
                        } else {
                            uploads.remove(rsp.getFileKey());
                            byte[] bytes = upload.data.toByteArray();
                            if (md5(bytes).equals(upload.req.getFileMd5())) {
                                files.put(upload.req.getFileKey(), bytes);
                                md5s.put(upload.req.getFileKey(), upload.req.getFileMd5());
                                send(out, sq, STATUS_REQ, IMFileV5.FileUpdateStatusReq.newBuilder()
                                        .setFileKey(upload.req.getFileKey()).setFileMd5(upload.req.getFileMd5())
                                        .setStatus(IMFileV5.ClientFileState.CLIENT_FILE_DONE).setExpiredDay(7).build());
                            } else {
                                send(out, sq, UPLOAD_RSP, IMFileV5.FileUploadRsp.newBuilder().setResultCode(ERR_MD5)
                                        .setFileKey(upload.req.getFileKey()).build());
                            }
                        }
                        break;
                    }
                    case INFO_REQ: {
                        IMFileV5.FileGetInfoReq req = IMFileV5.FileGetInfoReq.parseFrom(body);
                        byte[] file = files.get(req.getFileKey());
                        IMFileV5.FileGetInfoRsp.Builder rsp = IMFileV5.FileGetInfoRsp.newBuilder().setFileKey(req.getFileKey());
                        if (!accessOk(req.getFileKey(), req.getAccessTime(), req.getAccessKey(), req.getBucketId())) {
                            rsp.setResultCode(ERR_ACCESS);
                        } else if (file == null) {
                            rsp.setResultCode(ERR_NOT_FOUND);
                        } else {
                            rsp.setStatus(2).setFileSize(file.length).setFileMd5(md5s.get(req.getFileKey()));
                        }
                        send(out, sq, INFO_RSP, rsp.build());
                        break;
                    }
                    case PULL_REQ: {
                        IMFileV5.FilePullDataReq req = IMFileV5.FilePullDataReq.parseFrom(body);
                        byte[] file = files.get(req.getFileKey());
                        IMFileV5.FilePullDataRsp.Builder rsp = IMFileV5.FilePullDataRsp.newBuilder()
                                .setFileKey(req.getFileKey()).setDataOffset(req.getDataOffset());
                        if (file == null || req.getDataOffset() > file.length) {
                            rsp.setResultCode(ERR_NOT_FOUND);
                        } else {
                            int from = (int) req.getDataOffset();
                            int to = Math.min(file.length, from + req.getDataSize());
                            rsp.setFileMd5(md5s.get(req.getFileKey())).setFileData(ByteString.copyFrom(file, from, to - from));
                        }
                        send(out, sq, PULL_RSP, rsp.build());
                        break;
                    }
                    case COPY_REQ: {
                        IMFileV5.FileCopyReq req = IMFileV5.FileCopyReq.parseFrom(body);
                        int code = accessOk(req.getFileKey(), req.getAccessTime(), req.getAccessKey(), req.getBucketId()) ? 0 : ERR_ACCESS;
                        for (int i = 0; code == 0 && i < req.getOriginFileKeyCount(); i++) {
                            String origin = req.getOriginFileKey(i);
                            if (!files.containsKey(origin) || i >= req.getNewFileKeyCount()
                                    || (i < req.getBucketsCount() && !String.valueOf(req.getBuckets(i)).equals(bucketId))) {
                                code = ERR_NOT_FOUND;
                            }
                        }
                        for (int i = 0; code == 0 && i < req.getOriginFileKeyCount(); i++) {
                            String origin = req.getOriginFileKey(i), copy = req.getNewFileKey(i);
                            files.put(copy, files.get(origin));
                            md5s.put(copy, md5(files.get(origin)));
                        }
                        send(out, sq, COPY_RSP, IMFileV5.FileCopyRsp.newBuilder().setResultCode(code).build());
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (IOException ignored) {
        }
    }

    private void serveV4(OutputStream out, int sq, int cmd, byte[] body, Map<String, UploadV4> uploads) throws IOException {
        switch (cmd) {
            case V4_SEND_REQ: {
                IMFile.IMSendFileReq req = IMFile.IMSendFileReq.parseFrom(body);
                UploadV4 upload = new UploadV4();
                upload.req = req;
                upload.taskId = "task-" + Math.abs(req.getFileMd5().hashCode()) + "-" + uploads.size();
                uploads.put(upload.taskId, upload);
                send(out, sq, V4_SEND_RSP, IMFile.IMSendFileRsp.newBuilder().setTaskId(upload.taskId)
                        .setFileName(req.getFileName()).setFileSize(req.getFileSize()).setFileMd5(req.getFileMd5())
                        .setFromUserId(req.getFromUserId()).build());
                pullV4(out, upload);
                break;
            }
            case V4_PULL_RSP: {
                IMFile.IMFilePullDataRsp rsp = IMFile.IMFilePullDataRsp.parseFrom(body);
                UploadV4 upload = uploads.get(rsp.getTaskId());
                if (upload == null) {
                    break;
                }
                rsp.getFileData().writeTo(upload.data);
                if (upload.data.size() < upload.req.getFileSize()) {
                    pullV4(out, upload);
                    break;
                }
                uploads.remove(rsp.getTaskId());
                byte[] bytes = upload.data.toByteArray();
                files.put(upload.taskId, bytes);
                md5s.put(upload.taskId, md5(bytes));
                names.put(upload.taskId, upload.req.getFileName());
                send(out, 0, V4_STATE, IMFile.IMFileState.newBuilder().setTaskId(upload.taskId)
                        .setState(md5(bytes).equals(upload.req.getFileMd5()) ? IMFile.ClientFileState.CLIENT_FILE_DONE
                                : IMFile.ClientFileState.CLIENT_FILE_NONE).build());
                break;
            }
            case V4_REC_REQ: {
                IMFile.IMReceiveFileReq req = IMFile.IMReceiveFileReq.parseFrom(body);
                byte[] file = files.get(req.getTaskId());
                IMFile.IMReceiveFileRsp.Builder rsp = IMFile.IMReceiveFileRsp.newBuilder().setTaskId(req.getTaskId())
                        .setTransMode(req.getTransMode());
                if (file == null) {
                    rsp.setResultCode(ERR_NOT_FOUND);
                } else {
                    rsp.setFileSize(file.length).setFileMd5(md5s.get(req.getTaskId())).setFileName(names.get(req.getTaskId()));
                }
                send(out, sq, V4_REC_RSP, rsp.build());
                break;
            }
            case V4_PULL_REQ: {
                IMFile.IMFilePullDataReq req = IMFile.IMFilePullDataReq.parseFrom(body);
                byte[] file = files.get(req.getTaskId());
                IMFile.IMFilePullDataRsp.Builder rsp = IMFile.IMFilePullDataRsp.newBuilder().setTaskId(req.getTaskId())
                        .setUserId(req.getUserId()).setOffset(req.getOffset());
                if (file == null || req.getOffset() > file.length) {
                    rsp.setResultCode(ERR_NOT_FOUND);
                } else {
                    int from = (int) req.getOffset();
                    int to = Math.min(file.length, from + req.getDataSize());
                    rsp.setFileData(ByteString.copyFrom(file, from, to - from));
                }
                send(out, sq, V4_PULL_RSP, rsp.build());
                break;
            }
            default:
                break;
        }
    }

    private void pullV4(OutputStream out, UploadV4 upload) throws IOException {
        long offset = upload.data.size();
        int size = (int) Math.min(BLOCK, upload.req.getFileSize() - offset);
        send(out, 0, V4_PULL_REQ, IMFile.IMFilePullDataReq.newBuilder().setTaskId(upload.taskId)
                .setUserId(upload.req.getFromUserId()).setOffset(offset).setDataSize(size).build());
    }

    private void pull(OutputStream out, Upload upload) throws IOException {
        long offset = upload.data.size();
        int size = (int) Math.min(BLOCK, upload.req.getFileSize() - offset);
        send(out, 0, PULL_REQ, IMFileV5.FilePullDataReq.newBuilder().setFileKey(upload.req.getFileKey())
                .setFileMd5(upload.req.getFileMd5()).setDataOffset(offset).setDataSize(size).setCurSize(offset).build());
    }

    private static synchronized void send(OutputStream out, int sq, int cmd, MessageLite message) throws IOException {
        byte[] body = message.toByteArray();
        int length = body.length + 3;
        byte[] frame = new byte[length + 7];
        frame[0] = PB;
        frame[1] = (byte) (length >> 24);
        frame[2] = (byte) (length >> 16);
        frame[3] = (byte) (length >> 8);
        frame[4] = (byte) length;
        frame[5] = (byte) (sq >> 8);
        frame[6] = (byte) sq;
        frame[7] = (byte) cmd;
        System.arraycopy(body, 0, frame, 8, body.length);
        out.write(frame);
        out.flush();
    }
}
