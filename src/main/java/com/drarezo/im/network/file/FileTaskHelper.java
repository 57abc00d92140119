/*
 * Static registry of file messages waiting on transfers, kept in four concurrent maps of message
 * sets. The maps are keyed by task id, except waiting uploads, which are keyed by file path.
 * Callers register messages with the add methods, check them with the contains methods and
 * hasTask, and take them out with the pop methods, which remove entries under one lock. When a
 * FileSocketClient cannot connect, onConnectFail picks maps by client type: a FileSocketClientRec
 * fails thumbnail and download tasks, and any other client fails uploads. Each affected message
 * gets an error event on EventBus and on RxFileBus, and the maps are cleared.
 */
package com.drarezo.im.network.file;

import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.exception.FileLocalException;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.impl.FileManagerImpl;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class FileTaskHelper {

    /**
     * 待上传的消息, key:文件路径
     */
    public static Map<String, Set<IMMessage>> waitingUploadTaskCache = new ConcurrentHashMap<>();

    /**
     * 下载小文件的包体
     */
    public static Map<String, Set<IMMessage>> thumTaskCache = new ConcurrentHashMap<>();

    /**
     * 待下载文件任务,根据taskID缓存同个任务的消息
     */
    public static Map<String, Set<IMMessage>> downLoadFileTaskCache = new ConcurrentHashMap<>();

    /**
     * 待上传文件任务,根据taskID缓存同个任务的消息
     */
    public static Map<String, Set<IMMessage>> uploadFileTaskCache = new ConcurrentHashMap<>();

    /**
     * Held only by the two pop methods; the add and get methods do not take it.
     */
    private static final Object popSyn = new Object();

    private FileTaskHelper() {
    }

    /**
     * Rejects an empty key or a null message with a RuntimeException, and creates the key's set on
     * first use.
     */
    public static void addThumQueue(String taskKey, IMMessage message) {
        if (ImTextUtils.isEmpty(taskKey)) {
            throw new RuntimeException("taskId can't be null;");
        }
        if (message == null) {
            throw new RuntimeException("message can't be null;");
        }
        Set<IMMessage> messages = thumTaskCache.get(taskKey);
        if (messages == null) {
            messages = new HashSet<>();
            thumTaskCache.put(taskKey, messages);
        }
        messages.add(message);
    }

    public static void addDownFileQueue(String taskKey, IMMessage message) {
        if (ImTextUtils.isEmpty(taskKey)) {
            throw new RuntimeException("taskId can't be null;");
        }
        if (message == null) {
            throw new RuntimeException("message can't be null;");
        }
        Set<IMMessage> messages = downLoadFileTaskCache.get(taskKey);
        if (messages == null) {
            messages = new HashSet<>();
            downLoadFileTaskCache.put(taskKey, messages);
        }
        messages.add(message);
    }

    /**
     * Merges a whole set into the key's set. An empty set still creates the entry, which
     * containsFile then reports as absent because it checks the size.
     */
    public static void addUploadFileQueue(String taskKey, Set<IMMessage> messageSet) {
        if (ImTextUtils.isEmpty(taskKey)) {
            throw new RuntimeException("taskId can't be null;");
        }
        if (messageSet == null) {
            throw new RuntimeException("message can't be null;");
        }
        Set<IMMessage> messages = uploadFileTaskCache.get(taskKey);
        if (messages == null) {
            messages = new HashSet<>();
            uploadFileTaskCache.put(taskKey, messages);
        }
        messages.addAll(messageSet);
    }

    public static void addUploadQueue(String taskKey, IMMessage message) {
        if (ImTextUtils.isEmpty(taskKey)) {
            throw new RuntimeException("taskId can't be null;");
        }
        if (message == null) {
            throw new RuntimeException("message can't be null;");
        }
        Set<IMMessage> messages = waitingUploadTaskCache.get(taskKey);
        if (messages == null) {
            messages = new HashSet<>();
            waitingUploadTaskCache.put(taskKey, messages);

        }
        messages.add(message);
    }

    /**
     * Tests key presence only, so an entry with an empty set counts, unlike containsFile.
     */
    public static boolean containsThum(String taskKey) {
        return thumTaskCache.containsKey(taskKey);
    }

    public static boolean containsFile(String taskKey) {

        // For example, a key with one message in the download map and none in the upload map gives
        // bol2 true and the method returns true.
        boolean bol1 = uploadFileTaskCache.containsKey(taskKey) && uploadFileTaskCache.get(taskKey) != null && uploadFileTaskCache.get(taskKey).size() > 0;
        boolean bol2 = downLoadFileTaskCache.containsKey(taskKey) && downLoadFileTaskCache.get(taskKey) != null && downLoadFileTaskCache.get(taskKey).size() > 0;

        return bol1 || bol2;
    }

    public static boolean containsUpload(String taskKey) {
        return waitingUploadTaskCache.containsKey(taskKey) && waitingUploadTaskCache.get(taskKey) != null && waitingUploadTaskCache.get(taskKey).size() > 0;

    }

    /**
     * Removes the key from the three task maps but not from waitingUploadTaskCache. It returns an
     * empty set, never null, when nothing is found.
     */
    public static Set<IMMessage> popAllMessagesByTaskId(String taskKey) {
        synchronized (popSyn) {
            Set<IMMessage> taskIdMsgs = new HashSet<>(5);

            Set<IMMessage> thumMsgs = thumTaskCache.remove(taskKey);
            if (thumMsgs != null && thumMsgs.size() > 0) {
                taskIdMsgs.addAll(thumMsgs);
            }
            Set<IMMessage> fileMsgs = uploadFileTaskCache.remove(taskKey);
            if (fileMsgs != null && fileMsgs.size() > 0) {
                taskIdMsgs.addAll(fileMsgs);
            }
            Set<IMMessage> downLoadMsgs = downLoadFileTaskCache.remove(taskKey);
            if (downLoadMsgs != null && downLoadMsgs.size() > 0) {
                taskIdMsgs.addAll(downLoadMsgs);
            }
            return taskIdMsgs;
        }
    }

    public static Set<IMMessage> popUploadMessagesByFilepath(String filePath) {
        synchronized (popSyn) {
            // Returns null when no upload waits on this path.
            return waitingUploadTaskCache.remove(filePath);
        }
    }

    /**
     * Copies without removing, so the messages stay registered; the lookups do not take popSyn.
     */
    public static Set<IMMessage> getAllMessagesByTaskId(String taskKey) {
        Set<IMMessage> taskIdMsgs = new HashSet<>(5);
        Set<IMMessage> thumMsgs = thumTaskCache.get(taskKey);
        Set<IMMessage> downLoadMsgs = downLoadFileTaskCache.get(taskKey);
        Set<IMMessage> fileMsgs = uploadFileTaskCache.get(taskKey);
        if (thumMsgs != null) {
            taskIdMsgs.addAll(thumMsgs);
        }
        if (downLoadMsgs != null) {
            taskIdMsgs.addAll(downLoadMsgs);
        }
        if (fileMsgs != null) {
            taskIdMsgs.addAll(fileMsgs);
        }
        return taskIdMsgs;
    }

    public static boolean hasTask() {
        return !waitingUploadTaskCache.isEmpty()
                || !thumTaskCache.isEmpty()
                || !uploadFileTaskCache.isEmpty()
                || !downLoadFileTaskCache.isEmpty();
    }

    /**
     * A FileSocketClientRec fails only thumbnail and download work; any other client fails only
     * upload work.
     */
    public static void onConnectFail(FileSocketClient client) {
        if (client instanceof FileSocketClientRec) {
            postErrorInTask(thumTaskCache);
            postErrorInTask(downLoadFileTaskCache);
        } else {
            postErrorInFilePath(waitingUploadTaskCache);
            postErrorInTask(uploadFileTaskCache);
        }
    }

    /**
     * For each task id, the file is marked paused in the database and every message gets both
     * error events. The calling thread sleeps 500 ms per key, so two tasks with three messages
     * each take about one second and post six events to each bus.
     */
    private static void postErrorInTask(Map<String, Set<IMMessage>> taskMap) {
        if (taskMap != null) {
            for (String key : taskMap.keySet()) {
                try {
                    Thread.sleep(500);
                    IUserHelper.get().getFileDao().updateFilePause(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Set<IMMessage> msgSet = taskMap.get(key);
                if (msgSet == null) {
                    continue;
                }
                // Post error event
                for (IMMessage msg : msgSet) {
                    EventBus.getDefault().post(new FileErrorEvent.Builder().buildLocalError(AndroidManager.get().stringId("file_err_network_exception"), msg));

                    RxFileBus.getDefault().post(buildErrorlEventV4(key, null, msg, AndroidManager.get().stringId("file_err_network_exception")));
                }
            }

            // After clearing, pop and get calls for these ids return nothing.
            taskMap.clear();
        }
    }

    /**
     * Keys here are file paths, so no database pause is made; the path is passed as the task id of
     * the event.
     */
    private static void postErrorInFilePath(Map<String, Set<IMMessage>> taskMap) {
        if (taskMap != null) {
            for (String key : taskMap.keySet()) {

                Set<IMMessage> msgSet = taskMap.get(key);
                if (msgSet == null) {
                    continue;
                }
                // Post error event
                for (IMMessage msg : msgSet) {
                    EventBus.getDefault().post(new FileErrorEvent.Builder().buildLocalError(AndroidManager.get().stringId("file_err_network_exception"), msg));

                    RxFileBus.getDefault().post(buildErrorlEventV4(key, null, msg, AndroidManager.get().stringId("file_err_network_exception")));

                }
            }
            taskMap.clear();
        }
    }

    /**
     * Same substring test as in FileSocketClient, exposed for other callers.
     */
    public static boolean isLocalChatFile(IMMessage message) {
        return message.getMsgLocalExt() != null && message.getMsgLocalExt().contains("extra_file_path");
    }

    /**
     * 添加本地异常
     */
    private static Object buildErrorlEventV4(String taskId, FileStateInfo info, IMMessage message, int resId) {
        // Builds the file event from the task id and message, marks it ERROR, and attaches a
        // FileLocalException that carries the string resource id.
        IMFileEvent event = FileManagerImpl.parseV5FileEvent(taskId, info, message);
        event.setState(IMFileEvent.STATE.ERROR);
        event.setThrowable(new FileLocalException(resId));
        return event;
    }
}
