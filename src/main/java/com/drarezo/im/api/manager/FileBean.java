/*
 * Runs the client side of file transfer: checking whether a file can be downloaded, requesting it
 * in chunks, and serving chunks of local files. `downloadFile` reads the stored `FileStateInfo`,
 * works out the next byte range and sends a pull request. `downloadCheck` brings the stored
 * transfer state back in line with what is on disk. Files reported missing are remembered in one
 * MMKV string of "mid-taskId" entries, which later checks read before asking the server. `Cmd`
 * builds the protobuf requests, frames each with a sequence number through `RequestBytesWrapper`,
 * and sends them from a shared thread pool.
 */
package com.drarezo.im.api.manager;

import com.google.protobuf.ByteString;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileCmdType;
import com.drarezo.im.api.type.PullFileDataResultCode;
import com.drarezo.im.api.utils.FileUtil;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImCallBack;
import com.drarezo.im.core.ImCallBackMap;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.impl.FileManagerImpl;
import com.drarezo.im.network.file.FileHelper;
import com.drarezo.im.network.file.FileSocketClientRec;
import com.drarezo.im.utils.McFileMD5;
import com.drarezo.im.utils.PBFormat;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FileBean {
    /**
     * MMKV key of the not-found cache. Its value is a single string with "mid-taskId" entries
     * appended one after another.
     */
    private static final String FILE_NOT_FOUND_KEY_LIST = "fileNotExistCacheList";
    /**
     * Cached pool that runs every `Cmd` request off the caller's thread, reusing idle threads.
     */
    private static final Executor threads = Executors.newCachedThreadPool();

    /**
     * Returns 0 after a pull request is queued or when no record exists, 1 when nothing remains to
     * fetch, or an `AndroidManager` string resource id on an I/O, space or SQL failure.
     */
    public static int downloadFile(String task, IMFile.FileType fileType) {
        int result = 0;
        // Makes sure the download directory exists before its free space is measured.
        String fileDir = FileSDK.getOption().downloadDir;
        File file = new File(fileDir);
        if (!file.exists()) file.mkdirs();
        FileStateInfo fileInfo = null;
        try {
            // A null result means there is no stored record, so nothing is requested.
            fileInfo = FileManager.get().fetchFileInfoByTaskId(task);
            if (fileInfo == null) return result;
            String filePath = fileInfo.getFilePath();
            File downloadFile = new File(filePath);
            // Creates the empty target file and its parent directories before any data is
            // requested.
            if (!downloadFile.exists()) {
                try {
                    downloadFile.getParentFile().mkdirs();
                    downloadFile.createNewFile();
                } catch (IOException e) {
                    FileLog.e("下载文件 创建文件失败", task, e);
                    return AndroidManager.get().stringId("file_err_io_exception");
                }
            }
            long fileSize = fileInfo.getFileSize();
            long availableSpace = AndroidManager.get().availableSize(fileDir);
            if (availableSpace < fileSize) {
                //提示内存不足
                result = AndroidManager.get().stringId("file_err_not_enough_space");
            }
            // The next byte to fetch is the stored offset plus the bytes already received.
            // Example: offset 0, dataSize 120000, fileSize 130000 gives offset 120000 and remain
            // 10000.
            long offset = fileInfo.getOffset() + fileInfo.getDataSize();
            long remain = fileInfo.getFileSize() - offset;
            // Chunks are capped at 50000 bytes, so remain 130000 asks for 50000 and remain 10000
            // asks for 10000. The int cast only runs when remain is at most 50000.
            int dataSize = (remain > 50000) ? 50000 : (int) remain;
            // Zero or negative remainder marks the record done in the DAO and returns without
            // sending anything.
            if (remain <= 0) {
                //已完成
                IUserHelper.get().getFileDao().updateReceiveFileState(task, IMFile.ClientFileState.CLIENT_FILE_DONE);
                return 1;
            }
            // The request is sent asynchronously on the pool, so the caller gets its result before
            // any data arrives.
            Cmd.filePullDataReq(task, MIMClient.getUsername(), fileType, offset, dataSize);
        } catch (SQLException e) {
            result = AndroidManager.get().stringId("file_err_sql_exception");
            FileLog.e("下载文件 数据库操作失败", task, e);
        }
        return result;
    }

    /**
     * Looks up the org task id in the DAO. On a SQL failure it returns the given task id
     * unchanged.
     */
    public static String getOrgTaskId(String task) {
        try {
            return IUserHelper.get().getFileDao().getOrgTaskId(task);
        } catch (SQLException e) {
            e.printStackTrace();
            return task;
        }
    }

    public static boolean downloadCheck(String task) {
        return downloadCheck(task, null);
    }

    /**
     * Returns true only when the record is `DONE` and the file on disk exists with exactly the
     * stored size, after passing it to `FileManagerImpl.handlerDone`. States are tested one after
     * another: a `DONE` record whose file is gone becomes `PREPARATION`, `TRANSING` returns false,
     * `PAUSE` is switched to `TRANSING`, and `ERROR` is reset and its file deleted. Every path
     * except the first returns false.
     */
    public static boolean downloadCheck(String task, IMMessage imMessage) {
        // Looked up before the try block, so its own SQL failure falls back to the plain task id.
        String orgTaskId = getOrgTaskId(task);
        try {
            FileStateInfo fileInfo = FileManager.get().fetchFileInfoByTaskId(task);
            if (fileInfo == null) return false;
            //已经下载完成
            if (fileInfo.getTransState() == FileStateInfo.TRANS_STATE.DONE) {
                boolean exists = new File(fileInfo.getFilePath()).exists();
                long fileSize = FileUtil.getFileSize(fileInfo.getFilePath());
                if (exists && fileSize == fileInfo.getFileSize()) {
                    FileLog.i("#文件检查 本地已存在对应文件", task);
                    FileManagerImpl.handlerDone(orgTaskId, fileInfo, null, imMessage);
                    return true;
                } else {
                    //文件不存在,需要重新下载
                    FileLog.e("#文件检查 文件已被删除 正在重新下载", task);
                    // Zeroing offset and data size makes the next `downloadFile` call start again
                    // from byte 0.
                    fileInfo.setDataSize(0L);
                    fileInfo.setOffset(0L);
                    fileInfo.setTransState(FileStateInfo.TRANS_STATE.PREPARATION);
                    IUserHelper.get().getFileDao().update(fileInfo);
                }
            }
            //正在下载
            if (fileInfo.getTransState() == FileStateInfo.TRANS_STATE.TRANSING) {
                FileLog.e("#文件检查 文件正在下载中", task);
                return false;
            }
            //暂停下载
            if (fileInfo.getTransState() == FileStateInfo.TRANS_STATE.PAUSE) {
                //可以重新开始下载
                FileLog.e("#文件检查 文件暂停下载", task);
                // The paused record is saved as `TRANSING`, but the method still returns false.
                fileInfo.setTransState(FileStateInfo.TRANS_STATE.TRANSING);
                IUserHelper.get().getFileDao().update(fileInfo);
            }

            //下载失败
            if (fileInfo.getTransState() == FileStateInfo.TRANS_STATE.ERROR) {
                //文件出错,需要重新下载
                FileLog.e("#文件检查 文件出错,正在重新下载", task);
                // The record is reset and saved before the partial file is deleted.
                fileInfo.setOffset(0L);
                fileInfo.setDataSize(0L);
                fileInfo.setTransState(FileStateInfo.TRANS_STATE.PREPARATION);
                IUserHelper.get().getFileDao().update(fileInfo);
                FileUtil.deleteFile(fileInfo.getFilePath());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Also reached after a `SQLException`, which is only printed.
        return false;
    }

    /**
     * 查缓存,取得文件是否删除的状态
     *
     * @return true 缓存记录文件已被删除， false 缓存中无删除记录
     */
    public static Observable<Boolean> checkFileRemoteDelByCache(final IMMessage msg) {
        // Answers from the not-found cache alone, emitting one value on the `AndroidManager` io
        // scheduler and then completing.
        return Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            e.onNext(isFileNotExistCacheP(msg));
            e.onComplete();
        }).subscribeOn(AndroidManager.get().io());
    }

    /**
     * 群聊 文件 同步检查
     */
    private static boolean checkGroupFileCanDownP(IMMessage msg) throws Exception {
        // V5 files skip every check and always count as downloadable.
        if (ImMessageFileHelper.isWithV5File(msg)) return true;

        final String task = ImMessageFileHelper.id(msg);
        // A null id or one starting with "%" is rejected with a `RuntimeException`.
        if (task == null || task.startsWith("%")) {
            throw new RuntimeException("task is null!");
        }
        final String groupId = msg.getSId();
        //缓存已记录文件不存在
        if (isFileNotExistCacheP(msg)) {
            return false;
        }
        // The group check is a blocking `GroupManager` call and can throw `ImResponseException` to
        // the caller.
        return GroupManager.get().checkFileExist(groupId, task);
    }

    /**
     * 单聊
     * 文件检查 获取下载信息是否成功
     */
    private static void checkFileCanDownP(IMMessage msg, final ImCallBack<Boolean> cb) {
        // The one-to-one result comes back through `cb` rather than as a return value.
        if (ImMessageFileHelper.isWithV5File(msg)) {
            cb.callback(true);
            return;
        }
        // The same id rules as the group check apply: null or "%"-prefixed ids throw.
        final String task = ImMessageFileHelper.id(msg);
        if (task == null || task.startsWith("%")) {
            throw new RuntimeException("task is null!");
        }
        //缓存已记录文件不存在
        if (isFileNotExistCacheP(msg)) {
            cb.callback(false);
            return;
        }
        //检查文件是否存在
        Cmd.receiveFileReq(MIMClient.getManager(SqManager.class).generateSq(), MIMClient.getUsername(), task, IMFile.FileType.FILE_TYPE_OFFLINE,
                0, cb);
    }

    /**
     * @return True can be downloaded, false the file has been deleted.
     */
    public static Observable<Boolean> checkFileCanDown(final IMMessage msg) {
        // Wraps the callback check in an `Observable` and emits only while the subscriber is not
        // disposed.
        return Observable.create((ObservableOnSubscribe<Boolean>) e -> checkFileCanDownP(msg, b -> {           //检查文件是否存在
            if (!e.isDisposed()) {
                e.onNext(b);
                e.onComplete();
            }
        })).subscribeOn(AndroidManager.get().io()).map(b -> {
            if (!b) {
                updateFileNotExistP(msg);
            }
            return b;
        });
    }

    /**
     * Appends "mid-taskId" to the cached string, for example mid "m1" and id "t9" add "m1-t9". An
     * entry already contained in the string is not added twice.
     */
    private static void updateFileNotExistP(IMMessage msg) {
        //V5 文件不需存缓存
        if (ImMessageFileHelper.isWithV5File(msg)) return;

        // An empty default means the first entry starts a new string.
        String cacheFileList = MmkvManager.Companion.get().mmkv().getString(FILE_NOT_FOUND_KEY_LIST, "");
        if (cacheFileList.contains(msg.getMid() + "-" + ImMessageFileHelper.id(msg))) {
            return;
        }
        cacheFileList += msg.getMid() + "-" + ImMessageFileHelper.id(msg);
        MmkvManager.Companion.get().mmkv().putString(FILE_NOT_FOUND_KEY_LIST, cacheFileList);
    }

    private static boolean isFileNotExistCacheP(IMMessage msg) {
        // V5 files are never reported as cached-missing, which matches `updateFileNotExistP` never
        // storing them.
        if (ImMessageFileHelper.isWithV5File(msg)) return false;
        // `requireNonNull` throws `NullPointerException` if MMKV returns null despite the empty
        // default.
        return Objects.requireNonNull(MmkvManager.Companion.get().mmkv().getString(FILE_NOT_FOUND_KEY_LIST, ""))
                .contains(msg.getMid() + "-" + ImMessageFileHelper.id(msg));
    }

    /**
     * Request builders for the file server. Each one assembles a protobuf body, frames it with a
     * sequence number and `FileCmdType` through `RequestBytesWrapper`, and sends it on a file
     * socket client.
     */
    public static class Cmd {
        /**
         * 发送文件请求,这里的请求会发给文件服务器，告诉文件服务器文件的基本信息
         */
        public static void sendFileReq(final String toUserId, final String filePath, final IMFile.FileType transMode, final int fileAction) {
            // MD5 and size are computed on the pool thread because hashing reads the whole file.
            threads.execute(() -> {
                // The sequence number is generated first so it can key the saved upload state.
                int sq = SqManager.get().generateSq();
                //计算md5
                long beginTime = System.currentTimeMillis();
                String fileMd5 = McFileMD5.md5(new File(filePath));
                long endTime = System.currentTimeMillis();
                FileLog.i("md5 cost : " + (endTime - beginTime) + "ms");
                String fromUserId = MIMClient.getUsername();
                String fileName = FileUtil.getFileNameWithExt(filePath);
                long fileSize = FileUtil.getFileSize(filePath);
                if (MIMClient.isDebug()) {
                    FileLog.d("sendFileReq sq:" + sq + "," + filePath);
                }
                try {
                    IMFile.IMSendFileReq.Builder builder = IMFile.IMSendFileReq.newBuilder();
                    builder.setAppKey(MIMClient.getAppKey());
                    builder.setFileMd5(fileMd5);
                    builder.setToUserId(toUserId);
                    builder.setFileName(fileName);
                    builder.setFileSize(fileSize);
                    builder.setTransMode(transMode);
                    builder.setFromUserId(fromUserId);
                    builder.setFromUserToken("");
                    builder.setFileAction(fileAction);

                    IMFile.IMSendFileReq body = builder.build();
                    //保存上传文件状态到本地数据库
                    IUserHelper.get().getFileDao().saveUploadFileState(sq, filePath, body);

                    if (MIMClient.isDebug()) {
                        FileLog.i("fileTran send 3.2.1 上传文件信息 :" + PBFormat.format(body));
                    }
                    byte[] bytes = RequestBytesWrapper.assembleFileRequestBytes(sq, FileCmdType.IMSendFileReq,
                            body);
                    FileHelper.getFileClient().sendRequest(bytes);
                } catch (Exception e) {
                    FileLog.e("3.2.1 上传文件信息", e);
                    FileManagerImpl.handlerUploadError(filePath, e);
                }
            });
        }

        /**
         * 接收文件请求 申请下载请求,这里从文件服务器申请下载
         */
        public static void receiveFileReq(int sq, String fileTaskId, boolean isCheckFile) {
            // An empty username is replaced by the literal "null". isCheckFile maps to fileAction
            // 1, otherwise 0, and no callback is registered.
            String username = MIMClient.getUsername();
            if (ImTextUtils.isEmpty(username)) {
                username = "null";
            }
            receiveFileReq(sq, username, fileTaskId, IMFile.FileType.FILE_TYPE_OFFLINE,
                    isCheckFile ? 1 : 0, null);
        }

        private static void receiveFileReq(final int sq, final String recUserId, final String taskId, final IMFile.FileType
                transMode, final int fileAction, final ImCallBack cb) {
            threads.execute(() -> {
                // Invalid ids are dropped quietly on the pool thread, before any callback is
                // stored.
                if (taskId == null || taskId.startsWith("%")) {
                    return;
                }
                if (cb != null) {
                    // The callback is stored before sending, so it is already in the map when the
                    // request leaves.
                    ImCallBackMap.put(sq, cb);
                }
                IMFile.IMReceiveFileReq.Builder builder = IMFile.IMReceiveFileReq.newBuilder();
                builder.setTaskId(taskId);
                builder.setRecUserId(recUserId);
                builder.setTransMode(transMode);
                builder.setFileAction(fileAction);
                IMFile.IMReceiveFileReq body = builder.build();
                if (MIMClient.isDebug()) {
                    FileLog.i("fileTran send 3.2.3 获取文件信息(下载) :" + PBFormat.format(body));
                }
                byte[] bytes = RequestBytesWrapper.assembleFileRequestBytes(sq, FileCmdType.IMReceiveFileReq,
                        body);
                FileSocketClientRec client = FileHelper.getFileClientRec();
                // Without a receive client the request is skipped without error.
                if (client != null) {
                    client.sendRequest(bytes);
                }
            });
        }

        /**
         * 文件数据请求
         */
        private static void filePullDataReq(final String taskId, final String userId, final IMFile.FileType transMode, final long offset,
                                            final int dataSize) {
            // Each chunk request gets its own sequence number and registers no callback.
            threads.execute(() -> {
                int sq = SqManager.get().generateSq();
                IMFile.IMFilePullDataReq.Builder builder = IMFile.IMFilePullDataReq.newBuilder();
                builder.setTaskId(taskId);
                builder.setUserId(userId);
                builder.setTransMode(transMode);
                builder.setOffset(offset);
                builder.setDataSize(dataSize);

                IMFile.IMFilePullDataReq body = builder.build();
                if (MIMClient.isDebug()) {
                    FileLog.i("fileTran send 3.2.5 下载请求 :" + ",offset:" + offset + "," +
                            "dataSize:" + dataSize, taskId);
                }
                byte[] bytes = RequestBytesWrapper.assembleFileRequestBytes(sq, FileCmdType.IMFilePullDataReq,
                        body);
                FileSocketClientRec client = FileHelper.getFileClientRec();
                if (client != null) {
                    client.sendRequest(bytes);
                }
            });
        }

        /**
         * 文件数据请求的响应
         */
        public static void filePullDataRsp(IMFile.IMFilePullDataReq body, String filePath) {
            // Serves a pull request from a local file. It reads up to dataSize bytes starting at
            // the requested offset and replies on `getFileClient`, echoing offset, user and task
            // id, always with result code `SUCCESS`.
            int resultCode = PullFileDataResultCode.SUCCESS;
            int sq = SqManager.get().generateSq();
            FileInputStream inputStream = null;
            try {
                File file = new File(filePath);
                inputStream = new FileInputStream(file);
                long offset = body.getOffset();
                int dataSize = body.getDataSize();
                long fileLength = file.length();
                // An out-of-range request raises `IOException`, which is logged below, and no
                // reply is sent.
                if (offset < 0 || offset > fileLength || dataSize < 0) {
                    throw new IOException("invalid pull range offset:" + offset + ",dataSize:" + dataSize);
                }
                inputStream.skip(offset);
                // The buffer is clamped to the bytes left. Example: a 1000-byte file, offset 900
                // and dataSize 500 give a 100-byte buffer, and offset 1000 gives an empty one.
                byte[] data = new byte[(int) Math.min(dataSize, fileLength - offset)];
                inputStream.read(data);
                ByteString fileData = ByteString.copyFrom(data);

                IMFile.IMFilePullDataRsp.Builder builder = IMFile.IMFilePullDataRsp.newBuilder();
                builder.setFileData(fileData);
                builder.setOffset(body.getOffset());
                builder.setUserId(body.getUserId());
                builder.setTaskId(body.getTaskId());
                builder.setResultCode(resultCode);

                IMFile.IMFilePullDataRsp proto = builder.build();
                byte[] bytes = RequestBytesWrapper.assembleFileRequestBytes(sq, FileCmdType.IMFilePullDataRsp,
                        proto);
                FileHelper.getFileClient().sendRequest(bytes);
                if (MIMClient.isDebug()) {
                    FileLog.i("3.2.6.文件数据请求的响应 offset:" + proto.getOffset(), proto.getTaskId());
                }
            } catch (FileNotFoundException e) {
                FileLog.e("3.2.6.文件数据请求的响应 FileNotFoundException offset:" + body.getOffset(), body.getTaskId(), e);
            } catch (IOException e) {
                FileLog.e("3.2.6.文件数据请求的响应 IOException offset:" + body.getOffset(), body.getTaskId(), e);
            } finally {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
