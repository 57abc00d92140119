/*
 * Bridges file transfers and the chat messages that own them, turning each upload, thumbnail
 * download or file download request into at most one transfer command and fanning every transfer
 * callback out to all messages waiting on it. Requests are registered with FileTaskHelper, keyed
 * by file path for uploads and by task id for downloads, under a lock that makes the
 * check-then-enqueue step atomic. The static handler methods are the callback side: they look up
 * or pop the registered messages and post two parallel events for each, a legacy event on EventBus
 * and an IMFileEvent on RxFileBus built by parseV5FileEvent. Pause and resume read and rewrite the
 * stored FileStateInfo before issuing further commands.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.events.FileEvent;
import com.drarezo.im.api.events.FilePauseEvent;
import com.drarezo.im.api.events.FileTransDoneEvent;
import com.drarezo.im.api.events.FileTransFileInfoEvent;
import com.drarezo.im.api.events.FileTransProcessEvent;
import com.drarezo.im.api.exception.FileBisException;
import com.drarezo.im.api.exception.FileLocalException;
import com.drarezo.im.api.listener.FileListener;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.EventManager;
import com.drarezo.im.api.manager.FileBean;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.FileUtil;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.network.file.FileTaskHelper;
import com.drarezo.im.utils.McFileMD5;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.type.TranMethod;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements FileManager with instance request methods plus static handler methods, so the
 * handlers can be invoked without holding a manager instance.
 */
public class FileManagerImpl implements FileManager {

    /**
     * Static lock for the thumbnail queue; being static, it serializes thumbnail enqueues across
     * every FileManagerImpl instance.
     */
    private static final Object downThumSyn = new Object();

    /**
     * Static lock for the file-download queue, shared by downloadFile and the download branch of
     * resume so both see the same isProcessing answer for a task id.
     */
    private static final Object downFileSyn = new Object();

    /**
     * Static lock for the upload queue, which is keyed by file path rather than task id.
     */
    private static final Object uploadFileSyn = new Object();

    /**
     * Used for the legacy error and pause events raised by instance methods, while the static
     * handlers post to EventBus.getDefault() directly.
     */
    private EventManager eventManager = EventManager.get();

    /**
     * Failure path keyed by task id: every message waiting on the task receives a FileErrorEvent
     * built by buildAutoError from errCode, and the same errCode becomes the FileLocalException
     * inside the RxFileBus ERROR event.
     */
    public static void handlerError(String taskId, int errCode) {
        if (ImTextUtils.isEmpty(taskId)) {
            FileLog.e("taskId can't be null");
            return;
        }
        // Taken with the pop variant, as in handlerDone, rather than the get variant used by the
        // progress handlers, because an error ends the transfer for all waiting messages.
        Set<IMMessage> imMessages = FileTaskHelper.popAllMessagesByTaskId(taskId);
        for (IMMessage imMessage : imMessages) {
            FileEvent fileEvent = new FileErrorEvent.Builder().taskId(taskId).buildAutoError(errCode, imMessage);
            /**
             * 消息下载失败
             */
            EventBus.getDefault().post(fileEvent);
            RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, imMessage, errCode));
        }
    }

    /**
     * 发送错误消息
     */
    public static void handlerError(String taskId, Exception e) {
        if (ImTextUtils.isEmpty(taskId)) {
            FileLog.e("taskId can't be null");
            return;
        }
        if (e == null) {
            FileLog.e("Exception can't be null");
            return;
        }
        // The resource key starts as the generic download failure; SQLException and
        // FileNotFoundException each swap in a different key, and any other exception keeps the
        // default.
        int errStringId = AndroidManager.get().stringId("file_err_downfile");
        FileLog.e("FileBean ERROR---" + taskId + "---" + e.getMessage());
        if (e instanceof SQLException) {
            FileLog.e(e);
            errStringId = AndroidManager.get().stringId("file_err_not_in_db");
        } else if (e instanceof FileNotFoundException){
            FileLog.e(e);
            errStringId = AndroidManager.get().stringId("file_err_sql_exception");
        } else {
            FileLog.e(e);
        }

        // Each message popped for this task gets a local-error event carrying the task id and an
        // RxFileBus ERROR event with the same string id.
        Set<IMMessage> imMessages = FileTaskHelper.popAllMessagesByTaskId(taskId);
        for (IMMessage imMessage : imMessages) {
            EventBus.getDefault().post(new FileErrorEvent.Builder().buildLocalError(errStringId, imMessage, taskId));
            RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, imMessage, errStringId));
        }
    }

    /**
     * Upload counterpart keyed by file path, since uploads are queued by path; the null check on
     * the popped set means an unknown path posts nothing.
     */
    public static void handlerUploadError(String filepath, int errCode) {
        if (ImTextUtils.isEmpty(filepath)) {
            FileLog.e("filePath can't be null");
            return;
        }
        // Removes the path's registrations, so a later sendFileReq for the same path finds no
        // entry and issues a new command.
        Set<IMMessage> imMessages = FileTaskHelper.popUploadMessagesByFilepath(filepath);
        if (imMessages != null) {
            for (IMMessage imMessage : imMessages) {
                EventBus.getDefault().post(new FileErrorEvent.Builder().buildRemoteError(errCode, imMessage));
                RxFileBus.getDefault().post(buildErrorlEventV4(filepath, null, imMessage, errCode));
            }
        }
    }

    /**
     * 发送错误消息
     */
    public static void handlerUploadError(String filepath, Exception e) {
        if (ImTextUtils.isEmpty(filepath)) {
            FileLog.e("filePath can't be null");
            return;
        }
        if (e == null) {
            FileLog.e("Exception can't be null");
            return;
        }
        // Same key selection as the download variant, except the default key is the upload failure
        // string; the resulting id is posted with buildLocalError without a task id.
        int errStringId = AndroidManager.get().stringId("file_err_upload");

        FileLog.e("FileBean ERROR---" + filepath + "---" + e.getMessage());
        if (e instanceof SQLException) {
            FileLog.e(e);
            errStringId = AndroidManager.get().stringId("file_err_not_in_db");
        } else if (e instanceof FileNotFoundException){
            FileLog.e(e);
            errStringId = AndroidManager.get().stringId("file_err_sql_exception");
        } else {
            FileLog.e(e);
        }
        Set<IMMessage> imMessages = FileTaskHelper.popUploadMessagesByFilepath(filepath);
        for (IMMessage imMessage : imMessages) {
            EventBus.getDefault().post(new FileErrorEvent.Builder().buildLocalError(errStringId, imMessage));
            RxFileBus.getDefault().post(buildErrorlEventV4(filepath, null, imMessage, errStringId));
        }
    }

    /**
     * 准备传输文件
     */
    public static void handlerPrepare(String taskId, FileStateInfo fileStateInfo) {
        // Uses the non-removing lookup, so the messages stay registered for the progress and done
        // callbacks that follow.
        Set<IMMessage> imMessages = FileTaskHelper.getAllMessagesByTaskId(taskId);
        for (IMMessage imMessage : imMessages) {
            /**
             * 文件信息
             */
            FileTransFileInfoEvent event = new FileTransFileInfoEvent(taskId, fileStateInfo, imMessage);
            EventBus.getDefault().post(event);
            RxFileBus.getDefault().post(buildStartEventV4(taskId, fileStateInfo, imMessage));
        }
    }

    /**
     * START is tagged onto the common event shape; only the state differs between the
     * buildXxxEventV4 helpers, except the error one.
     */
    private static IMFileEvent buildStartEventV4(String taskId, FileStateInfo fileStateInfo, IMMessage imMessage) {
        IMFileEvent imFileEvent = parseV5FileEvent(taskId, fileStateInfo, imMessage);
        imFileEvent.setState(IMFileEvent.STATE.START);
        return imFileEvent;
    }

    /**
     * Called repeatedly during a transfer with the current FileStateInfo; each call reaches every
     * message still registered under the task id.
     */
    public static void handlerProcess(String taskId, FileStateInfo step) {
        Set<IMMessage> imMessages = FileTaskHelper.getAllMessagesByTaskId(taskId);
        for (IMMessage imMessage : imMessages) {
            /**
             * 传输进度
             */
            FileTransProcessEvent event = new FileTransProcessEvent(taskId, step, imMessage);
            EventBus.getDefault().post(event);
            RxFileBus.getDefault().post(buildProcessEventV4(taskId, step, imMessage));
        }
    }

    private static IMFileEvent buildProcessEventV4(String taskId, FileStateInfo fileStateInfo, IMMessage imMessage) {
        IMFileEvent imFileEvent = parseV5FileEvent(taskId, fileStateInfo, imMessage);
        imFileEvent.setState(IMFileEvent.STATE.PROCESS);
        return imFileEvent;
    }

    /**
     * 文件传输完成
     */
    public static void handlerDone(String taskId, FileStateInfo fileStateInfo) {
        // Popping here ends the task's registrations, so a later download request for this task id
        // starts a new command instead of joining this one.
        Set<IMMessage> imMessages = FileTaskHelper.popAllMessagesByTaskId(taskId);
        for (IMMessage imMessage : imMessages) {
            FileTransDoneEvent event = new FileTransDoneEvent(taskId, fileStateInfo, imMessage);
            EventBus.getDefault().post(event);
            RxFileBus.getDefault().post(buildDoneEventV4(taskId, fileStateInfo, imMessage));
        }
    }

    /**
     * Returns Object rather than IMFileEvent, which is all RxFileBus.post needs.
     */
    private static Object buildDoneEventV4(String taskId, FileStateInfo fileStateInfo, IMMessage imMessage) {
        IMFileEvent imFileEvent = parseV5FileEvent(taskId, fileStateInfo, imMessage);
        imFileEvent.setState(IMFileEvent.STATE.DONE);
        return imFileEvent;
    }

    /**
     * Used by pause, so RxFileBus subscribers see a pause as CANCEL.
     */
    private static Object buildCancelEventV4(String taskId, FileStateInfo fileStateInfo, IMMessage imMessage) {
        IMFileEvent imFileEvent = parseV5FileEvent(taskId, fileStateInfo, imMessage);
        imFileEvent.setState(IMFileEvent.STATE.CANCEL);
        return imFileEvent;
    }

    /**
     * res is wrapped in a FileLocalException and attached as the event's throwable; fileStateInfo
     * is passed as null by every caller shown, so these events carry no offset, size or path.
     */
    private static Object buildErrorlEventV4(String taskId, FileStateInfo fileStateInfo, IMMessage imMessage, int res) {
        IMFileEvent imFileEvent = parseV5FileEvent(taskId, fileStateInfo, imMessage);
        imFileEvent.setState(IMFileEvent.STATE.ERROR);
        imFileEvent.setThrowable(new FileLocalException(res));
        return imFileEvent;
    }

    /**
     * 文件传输完成
     */
    public static void handlerDone(String taskId, FileStateInfo fileStateInfo, IMFile.IMFileState imFileState, IMMessage message) {
        // Single-message variant: it neither looks up nor pops FileTaskHelper registrations, so
        // any other messages registered on the task are left untouched.
        FileTransDoneEvent event = new FileTransDoneEvent(taskId, fileStateInfo, message);
        event.setImFileState(imFileState);
        EventBus.getDefault().post(event);
        RxFileBus.getDefault().post(buildDoneEventV4(taskId, fileStateInfo, message));
    }

    /**
     * 文件传输完成
     */
    public static void handlerDone(String taskId, FileStateInfo fileStateInfo, IMFile.IMFileState imFileState) {
        // Same as the two-argument handlerDone, but each legacy event also carries the
        // IMFileState.
        Set<IMMessage> imMessages = FileTaskHelper.popAllMessagesByTaskId(taskId);
        for (IMMessage imMessage : imMessages) {
            FileTransDoneEvent event = new FileTransDoneEvent(taskId, fileStateInfo, imMessage);
            event.setImFileState(imFileState);
            EventBus.getDefault().post(event);
            RxFileBus.getDefault().post(buildDoneEventV4(taskId, fileStateInfo, imMessage));
        }
    }


    /**
     * 发送文件消息
     *
     * @throws FileNotFoundException
     * @throws SQLException
     */
    @Override
    public void sendFileReq(String toUser, String filePath, IMFile.FileType type, IMMessage imMessage) throws FileNotFoundException, SQLException {

        // Thumbnail need is decided by a case-sensitive suffix test: "a.jpg" gives 1, while
        // "a.JPG" and "a.jpeg" give 0.
        int isNeedThum = (filePath.endsWith("png") || filePath.endsWith("jpg")) ? 1 : 0;

        sendFileReq(toUser, filePath, type, isNeedThum, imMessage);
    }

    /**
     * 发送文件消息
     *
     * @throws FileNotFoundException
     * @throws SQLException
     */
    @Override
    public void sendFileReq(String toUser, String filePath, IMFile.FileType type, int isNeedThum, IMMessage imMessage) throws FileNotFoundException, SQLException {
        // Existence is checked before interception and queuing, so a missing file throws to the
        // caller and no error event is posted.
        if (!FileUtil.isExist(filePath)) {
            throw new FileNotFoundException();
        }
        // A listener veto has already posted its own error events, so the request simply stops
        // here.
        if(interceptorFileTran(imMessage, null, false)) return;

        synchronized (uploadFileSyn) {
            // containsUpload is read before addUploadQueue, so only the first request for a path
            // sends the command; later ones just join the set and receive events when the path's
            // messages are popped.
            boolean isProcessing = FileTaskHelper.containsUpload(filePath);
            FileTaskHelper.addUploadQueue(filePath, imMessage);
            FileLog.i("FileBean 上传---" + filePath + ",isProcessing:" + isProcessing);
            if (!isProcessing) {
                FileBean.Cmd.sendFileReq(toUser, filePath, type, isNeedThum);
            }
        }

    }

    /**
     * 下载缩略图
     *
     * @param taskId id
     */
    @Override
    public void downloadThum(IMMessage imMessage, String taskId) {

        if (ImTextUtils.isEmpty(taskId)) {
            FileLog.e("FileBean taskId is null");
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManager.get().stringId("file_err_task_id_null"), imMessage, taskId));
            RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, imMessage, AndroidManager.get().stringId("file_err_task_id_null")));
            return;
        }
        // 是否已下载原图
        if (FileBean.downloadCheck(taskId, imMessage)) {
            FileLog.e("FileBean 已下载原图---" + taskId);
            return;
        }
        String relTaskId = null;
        // A SQLException here is swallowed, leaving relTaskId null, which skips the
        // cached-thumbnail check below and lets the download proceed.
        try {
            relTaskId = IUserHelper.get().getFileDao().getRelTaskId(taskId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // 是否已下载缩略图
        if (!ImTextUtils.isEmpty(relTaskId) && FileBean.downloadCheck(relTaskId, imMessage)) {
            FileLog.e("FileBean 已下载缩略图---" + taskId + ",缩略图id" + relTaskId);
            return;
        }
        // Unlike downloadFile, interception runs only after the already-downloaded checks, so a
        // listener is not consulted for cached thumbnails.
        if(interceptorFileTran(imMessage, taskId, true)) return;

        // The sequence number is drawn before taking the lock and is used only when this call
        // actually sends the command.
        int sq = SqManager.get().generateSq();
        synchronized (downThumSyn) {
            boolean isProcessing = FileTaskHelper.containsThum(taskId);
            FileTaskHelper.addThumQueue(taskId, imMessage);
            FileLog.i("FileBean 下载缩略图---" + taskId + ",缩略图id:" + relTaskId + ",isProcessing:" + isProcessing);
            if (!isProcessing) {
                // The true flag requests the thumbnail; the task id sent is the original one, not
                // relTaskId.
                FileBean.Cmd.receiveFileReq(sq, taskId, true);
            }
        }
    }

    /**
     * 下载原文件
     *
     * @param taskId id
     */
    @Override
    public void downloadFile(IMMessage imMessage, String taskId) {

        if(ImTextUtils.isEmpty(taskId)){
            FileLog.e("FileBean taskId is null");
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManager.get().stringId("file_err_task_id_null"), imMessage, taskId));
            RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, imMessage, AndroidManager.get().stringId("file_err_task_id_null")));
            return;
        }

        // Interception runs before the downloaded check, so a listener can block a request even
        // when the file is already on disk.
        if(interceptorFileTran(imMessage, taskId, true)) return;

        if (FileBean.downloadCheck(taskId, imMessage)) {
            FileLog.e("FileBean 已下载文件---" + taskId);
            return;
        }
        int sq = SqManager.get().generateSq();
        // Same dedup as uploads: a second request for a task already in flight only registers its
        // message.
        synchronized (downFileSyn) {
            boolean isProcessing = FileTaskHelper.containsFile(taskId);
            FileTaskHelper.addDownFileQueue(taskId, imMessage);
            FileLog.i("FileBean 下载原文件---" + taskId + ",isProcessing:" + isProcessing);
            if (!isProcessing) {
                FileBean.Cmd.receiveFileReq(sq, taskId, false);
            }
        }
    }

    /**
     * 获取文件信息
     */
    @Override
    public FileStateInfo fetchFileInfoByTaskId(String taskId) {
        // Any exception from the lookup is swallowed, so null means either no stored record or a
        // failed read.
        FileStateInfo fileStateInfo = null;
        try {
            fileStateInfo = IUserHelper.get().getFileDao().getFileStateByTaskId(taskId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileStateInfo;
    }

    /**
     * Pausing only changes the stored state and raises events; no transfer command is sent from
     * this method.
     */
    @Override
    public void pause(String taskId, IMMessage imMessage) {
        FileLog.e("FileBean 准备暂停下载---" + taskId + "---文件");

        if(ImTextUtils.isEmpty(taskId)){
            FileLog.e("FileBean taskId is null");
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManager.get().stringId("file_err_task_id_null"), imMessage, taskId));
            return;
        }
        // The legacy error and pause events use the id from getOrgTaskId, while the database
        // lookup and the RxFileBus event use taskId as given.
        String orgTaskId = FileBean.getOrgTaskId(taskId);
        try {
            FileStateInfo fileStateInfo = IUserHelper.get().getFileDao().getFileStateByTaskId(taskId);
            if (fileStateInfo == null) {
                FileLog.e("FileBean 文件信息不在数据库");
                eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManager.get().stringId("file_err_not_in_db"), imMessage, orgTaskId));
                return;
            }
            // Only TRANSING or PREPARATION may be paused; e.g. an already PAUSE task is reported
            // with the not-in-transing error.
            if (fileStateInfo.getTransState() != FileStateInfo.TRANS_STATE.TRANSING
                    && fileStateInfo.getTransState() != FileStateInfo.TRANS_STATE.PREPARATION) {
                FileLog.e("FileBean 文件不在传输队列中");
                eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManager.get().stringId("file_err_not_in_transing"), imMessage, orgTaskId));
                return;
            }
            fileStateInfo.setTransState(FileStateInfo.TRANS_STATE.PAUSE);
            // The pause event is posted before the update is saved, so if update throws, listeners
            // see the pause followed by the SQL error event.
            eventManager.postFileEvent(new FilePauseEvent(orgTaskId, fileStateInfo, imMessage));
            IUserHelper.get().getFileDao().update(fileStateInfo);
            RxFileBus.getDefault().post(buildCancelEventV4(taskId, fileStateInfo, imMessage));
        } catch (SQLException e) {
            FileLog.e("FileBean 数据库出错!!!!!!!" + e.getMessage());
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManager.get().stringId("file_err_sql_exception"), imMessage, orgTaskId));
            e.printStackTrace();
        }
    }



    /**
     * Resuming is allowed only from PAUSE; the record is set to TRANSING and saved before the
     * transfer is re-requested.
     */
    @Override
    public void resume(String taskId, IMMessage imMessage) {
        if(ImTextUtils.isEmpty(taskId)){
            FileLog.e("FileBean taskId is null");
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManager.get().stringId("file_err_task_id_null"), imMessage, taskId));
            return;
        }
        try {
            String orgTaskId =FileBean. getOrgTaskId(taskId);
            FileLog.e("FileBean 准备续传---" + taskId + "---");
            FileStateInfo fileStateInfo = IUserHelper.get().getFileDao().getFileStateByTaskId(taskId);
            if (fileStateInfo == null) {
                FileLog.e("FileBean 文件信息不在数据库");
                eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManager.get().stringId("file_err_not_in_db"), imMessage, orgTaskId));
                return;
            }
            // The same not-in-transing error used by pause covers every state other than PAUSE.
            if (fileStateInfo.getTransState() != FileStateInfo.TRANS_STATE.PAUSE) {
                FileLog.e("FileBean 文件不在传输队列中");
                eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManager.get().stringId("file_err_not_in_transing"), imMessage, orgTaskId));
                return;
            }
            fileStateInfo.setTransState(FileStateInfo.TRANS_STATE.TRANSING);
            IUserHelper.get().getFileDao().update(fileStateInfo);
            if(fileStateInfo.getTransType() == FileStateInfo.TRANS_TYPE.UPLOAD) {
                FileLog.e("FileBean 续传(上传)---" + taskId + "---");
                // Uploads re-enter sendFileReq with the stored user, path, type and thumbnail
                // flag, so the existence check, interception and path dedup all apply again.
                sendFileReq(fileStateInfo.getToUserId(), fileStateInfo.getFilePath(), fileStateInfo.getFileType(), fileStateInfo.getNeedThum(), imMessage);
            } else {
                int sq = SqManager.get().generateSq();
                synchronized (downFileSyn) {
                    // The download branch checks the file-download map (containsFile) and enqueues
                    // into the file-download queue, so "already processing" here reflects a
                    // pending file download for the same taskId.
                    boolean isProcessing = FileTaskHelper.containsFile(taskId);
                    FileTaskHelper.addDownFileQueue(taskId, imMessage);
                    FileLog.e("FileBean 续传(下载)---" + taskId + "--- isProcessing:" + isProcessing);
                    if (!isProcessing) {
                        // The command uses the stored record's task id rather than the argument,
                        // with false selecting the full file.
                        FileBean.Cmd.receiveFileReq(sq, fileStateInfo.getTaskId(), false);
                    }
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
            handlerError(taskId, e);
        }
    }

    /**
     * 获取MD5值
     */
    @Override
    public String md5(String filePath) {
        // Delegates to McFileMD5 on a File built from the path.
        return McFileMD5.md5(new File(filePath));
    }

    /**
     * 清理文件缓存
     */
    @Override
    public void clearFileCache() {
        // The table is cleared before the download directory is deleted; an exception from either
        // is only logged, and a failure in the first skips the second.
        try {
            if(MIMClient.isDebug()) {
                FileLog.e("FileBean 文件缓存已清理");
            }
            IUserHelper.get().getFileDao().clearTable();
            FileUtil.deleteFile(FileSDK.getOption().downloadDir);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    //返回是否拦截
    public boolean interceptorFileTran(IMMessage imMessage, String taskId, boolean download){
        // Starts as true so that any exception in the listener dispatch counts as a veto; it turns
        // false only once subscribe returns without throwing.
        boolean interceptor = true;
        try {
            ImListeners.builder().flowable(FileListener.class).io()
                    .subscribe(filterListener -> ((FileListener) filterListener).onResult(imMessage, download));
            interceptor = false;
        } catch (FileBisException e) {
            e.printStackTrace();
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(e.errStringResId, imMessage, taskId));
            RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, imMessage, e.errStringResId));
        } catch (Exception e) {
            e.printStackTrace();
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManager.get().stringId("file_err_downfile"), imMessage, taskId));
            RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, imMessage, AndroidManager.get().stringId("file_err_downfile")));
        }
        return interceptor;
    }


    //-------------------------兼容v5版本文件处理 start------------------------
    public static IMFileEvent parseV5FileEvent(String taskId, FileStateInfo fileStateInfo, IMMessage imMessage){
        IMFileEvent imFileEvent = new IMFileEvent();
        imFileEvent.setImFileTask(new IMFileTask() {
            @Override
            public String getRequestId() {
                return taskId;
            }

            @Override
            public long getOffset() {
                // With a null FileStateInfo, as in error events, offset, size and progress read as
                // 0 and the path as null.
                return fileStateInfo != null?fileStateInfo.getOffset():0;
            }

            @Override
            public long getFileSize() {
                return fileStateInfo != null?fileStateInfo.getFileSize():0;
            }

            @Override
            public String getFilePath() {
                return fileStateInfo != null?fileStateInfo.getFilePath():null;
            }

            @Override
            public float getProcess() {
                return fileStateInfo != null?fileStateInfo.getProcessF():0;
            }

            // Expiry is fixed at 0 because FileStateInfo supplies no expiry.
            @Override
            public long getExpiredDay() {
                return 0;
            }
        });

        imFileEvent.setRequest(new IMFileRequest() {
            @Override
            public String getId() {
                return taskId;
            }

            // The IMMessage is exposed as the tag, letting RxFileBus subscribers map the event
            // back to its message.
            @Override
            public Object getTag() {
                return imMessage;
            }

            @Override
            public String getFilePath() {
                return fileStateInfo != null?fileStateInfo.getFilePath():null;
            }

            @Override
            public long getDoneTimestamp() {
                return 0;
            }

            // The done timestamp is fixed at 0, and setting it has no effect.
            @Override
            public void setDoneTimestamp(long timestamp) {

            }
        });
        // The method is left unset when there is no FileStateInfo; any transfer type other than
        // DOWNLOAD maps to UPLOAD.
        if(fileStateInfo != null){
            if(fileStateInfo.getTransType() == FileStateInfo.TRANS_TYPE.DOWNLOAD) {
                imFileEvent.setMethod(TranMethod.DOWNLOAD);
            } else {
                imFileEvent.setMethod(TranMethod.UPLOAD);
            }
        }
        return imFileEvent;
    }
    //-------------------------兼容v5版本文件处理 end------------------------

}
