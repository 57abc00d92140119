/*
 * Netty handler that decodes framed replies from the file server and drives upload and download
 * state. Each frame is stripped of its header and trailer, then split into a sequence number, a
 * command byte and a protobuf body, and dispatched by command. Each branch updates rows through
 * FileDao, then reports prepare, progress, done or error through FileManagerImpl. An upload is
 * matched by sequence number until the server returns a task id; the messages waiting on its file
 * path are then moved under that id. A download writes each received chunk at its offset.
 */
package com.drarezo.im.network.file;

import com.drarezo.im.api.manager.FileBean;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileCmdType;
import com.drarezo.im.api.type.TransmissionType;
import com.drarezo.im.core.ImCallBack;
import com.drarezo.im.core.ImCallBackMap;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.database.dao.FileDao;
import com.drarezo.im.impl.FileManagerImpl;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;

import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Set;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * Replies of the file server on a legacy (v4) connection: each step of an upload or download is written
 * to the file table and reported to the messages waiting on the task.
 */
public class FileClientMsgHandler extends SimpleChannelInboundHandler<byte[]> {
    /**
     * When this is null, channelInactive reports no connect failure.
     */
    private FileSocketClient fileSocketClient;

    public FileClientMsgHandler(FileSocketClient fileSocketClient) {
        this.fileSocketClient = fileSocketClient;
    }

    public void setFileSocketClient(FileSocketClient fileSocketClient) {
        this.fileSocketClient = fileSocketClient;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        if (fileSocketClient != null) {
            FileTaskHelper.onConnectFail(fileSocketClient);
        }
    }

    @Override
    protected void messageReceived(ChannelHandlerContext ctx, byte[] frame) throws Exception {
        // Short frames and frames with an unknown first byte are dropped silently. 10 is the
        // 5-byte header, the 2-byte trailer and the 3 payload bytes read below.
        if (frame.length < 10 || TransmissionType.valueOf(frame[0]) == null) {
            return;
        }
        // Drops the 5 header bytes and the last 2. For example, a 12-byte frame yields bytes 5 to
        // 9, a 5-byte payload.
        byte[] payload = Arrays.copyOfRange(frame, 5, frame.length - 2);
        // Big-endian unsigned 16-bit sequence number: payload bytes 0x01, 0x02 give 258.
        int sq = ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
        FileCmdType cmd = FileCmdType.valueOf(payload[2]);
        if (cmd == null) {
            return;
        }
        byte[] body = Arrays.copyOfRange(payload, 3, payload.length);
        // Parse and handling errors are logged and swallowed here, so they never reach the rest of
        // the pipeline.
        try {
            handle(sq, cmd, body);
        } catch (Exception e) {
            FileLog.e("FileClientMsgHandler " + cmd, e);
        }
    }

    private void handle(int sq, FileCmdType cmd, byte[] body) throws Exception {
        // Every branch shares this DAO from the current user's database helper.
        FileDao dao = IUserHelper.get().getFileDao();
        switch (cmd) {
            case IMSendFileRsp: {
                IMFile.IMSendFileRsp rsp = IMFile.IMSendFileRsp.parseFrom(body);
                // Before a task id exists, the upload row is found by the sequence number of its
                // request. A reply with an unknown sq is ignored.
                FileStateInfo state = dao.getUploadFileStateBySq(sq);
                if (state == null) {
                    return;
                }
                // A nonzero result is reported by file path rather than by task id, and the row is
                // left as it was.
                if (rsp.getResultCode() != 0) {
                    FileManagerImpl.handlerUploadError(state.getFilePath(), rsp.getResultCode());
                    return;
                }
                dao.updateUploadFileState(sq, rsp, state);
                // Messages queued under the file path are moved under the server's task id, so
                // they can be found by task id from then on.
                Set<IMMessage> messages = FileTaskHelper.popUploadMessagesByFilepath(state.getFilePath());
                if (messages != null) {
                    FileTaskHelper.addUploadFileQueue(rsp.getTaskId(), messages);
                }
                FileManagerImpl.handlerPrepare(rsp.getTaskId(), dao.getFileStateByTaskId(rsp.getTaskId()));
                break;
            }
            case IMFilePullDataReq: {
                IMFile.IMFilePullDataReq req = IMFile.IMFilePullDataReq.parseFrom(body);
                // A pull request drives the upload. The row is updated, the requested chunk is
                // sent back from the local file, and progress is reported.
                dao.updateUploadFileState(req);
                FileStateInfo state = dao.getFileStateByTaskId(req.getTaskId());
                FileBean.Cmd.filePullDataRsp(req, state.getFilePath());
                FileManagerImpl.handlerProcess(req.getTaskId(), state);
                break;
            }
            case IMFileState: {
                IMFile.IMFileState fileState = IMFile.IMFileState.parseFrom(body);
                dao.updateUploadFileState(fileState);
                // Done is reported along with the server's own state message.
                FileManagerImpl.handlerDone(fileState.getTaskId(), dao.getFileStateByTaskId(fileState.getTaskId()), fileState);
                break;
            }
            case IMReceiveFileRsp: {
                IMFile.IMReceiveFileRsp rsp = IMFile.IMReceiveFileRsp.parseFrom(body);
                // A callback registered for this sq takes the reply alone and gets true only when
                // the result code is 0. No row is updated in that case.
                ImCallBack callBack = ImCallBackMap.pop(sq);
                if (callBack != null) {
                    callBack.callback(rsp.getResultCode() == 0);
                    return;
                }
                if (rsp.getResultCode() != 0) {
                    FileManagerImpl.handlerError(rsp.getTaskId(), rsp.getResultCode());
                    return;
                }
                // The row gets the download directory and whether FileTaskHelper holds this task
                // id under containsThum. The transfer then starts in the server's transfer mode.
                dao.updateRecFileState(rsp, FileSDK.getOption().downloadDir, FileTaskHelper.containsThum(rsp.getTaskId()));
                FileManagerImpl.handlerPrepare(rsp.getTaskId(), dao.getFileStateByTaskId(rsp.getTaskId()));
                FileBean.downloadFile(rsp.getTaskId(), rsp.getTransMode());
                break;
            }
            case IMFilePullDataRsp: {
                IMFile.IMFilePullDataRsp rsp = IMFile.IMFilePullDataRsp.parseFrom(body);
                if (rsp.getResultCode() != 0) {
                    FileManagerImpl.handlerError(rsp.getTaskId(), rsp.getResultCode());
                    return;
                }
                FileStateInfo state = dao.getFileStateByTaskId(rsp.getTaskId());
                // Mode "rw" creates the file if needed and lets a write at any offset extend it.
                // The file is closed before the row is updated.
                try (RandomAccessFile file = new RandomAccessFile(state.getFilePath(), "rw")) {
                    file.seek(rsp.getOffset());
                    file.write(rsp.getFileData().toByteArray());
                }
                dao.updateRecFileState(rsp);
                // A return of 1 from downloadFile is reported as done; any other value is reported
                // as progress.
                if (FileBean.downloadFile(rsp.getTaskId(), IMFile.FileType.FILE_TYPE_OFFLINE) == 1) {
                    FileManagerImpl.handlerDone(rsp.getTaskId(), dao.getFileStateByTaskId(rsp.getTaskId()));
                } else {
                    FileManagerImpl.handlerProcess(rsp.getTaskId(), dao.getFileStateByTaskId(rsp.getTaskId()));
                }
                break;
            }
            // Any other command is ignored.
            default:
                break;
        }
    }
}
