/*
 * Limits concurrent file transfers to three uploads and three downloads. New requests wait in FIFO
 * lists and are deduplicated by file path for uploads and task id for downloads. When a slot is
 * free, one waiting request is promoted: its key is put in the active map with a null value, and
 * the request is published on a relay that observeUploadRequest and observeDownloadRequest filter
 * by type. Observers later swap the null for a real FileTaskInfo through bindUploadTask or
 * bindDownloadTask. Removing an active task frees its slot and promotes the next waiting one, and
 * sqMap links sequence numbers to task ids until fetchBySq consumes them.
 */
package com.drarezo.imfile.core;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import com.drarezo.imfile.api.model.FileTaskInfo;
import com.drarezo.imfile.api.request.DownloadRequest;
import com.drarezo.imfile.api.request.ITcpDownloadRequest;
import com.drarezo.imfile.api.request.UploadRequest;
import com.drarezo.imfile.core.dispatcher.IMFileRequestDispatcher;
import com.drarezo.imfile.type.TranMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * @desc 请求队列
 */
public class IMFileTaskQueue {
    /**
     * Requests not yet started, kept in arrival order; pop takes from the front.
     */
    private static LinkedList<UploadRequest> waitUploadQueue = new LinkedList<>();
    private static LinkedList<DownloadRequest> waitDownloadQueue = new LinkedList<>();
    /**
     * Active uploads keyed by file path. A key present with a null value is a task that has been
     * started but not yet bound.
     */
    private static Map<String, FileTaskInfo> uploadTaskMap = new HashMap<>();
    /**
     * Active downloads keyed by task id, with the same null placeholder rule as uploads.
     */
    private static Map<String, FileTaskInfo> downTaskMap = new HashMap<>();
    private static Map<Integer, String> sqMap = new HashMap<>();
    /**
     * The maximum number of active tasks per direction; the map size counts placeholders too.
     */
    private static int LIMIT = 3;

    /**
     * A publish relay reaches only observers subscribed when a request is emitted, so observers
     * must subscribe before any request is added. A request emitted earlier still holds its slot.
     */
    private static Relay<Object> requestRelay = PublishRelay.create().toSerialized();


    public static void clearUpload() {
        waitUploadQueue.clear();
        uploadTaskMap.clear();
        sqMap.clear();
    }

    public static void clearDownload() {
        waitDownloadQueue.clear();
        downTaskMap.clear();
    }

    public static void clear() {
        waitDownloadQueue.clear();
        waitUploadQueue.clear();
        uploadTaskMap.clear();
        downTaskMap.clear();
        sqMap.clear();
    }

    /**
     * Returns true, and adds nothing, when the same task id is already waiting or active.
     * Otherwise it queues the request, tries to start one download, and returns false.
     */
    public static synchronized boolean addDownloadRequest(final DownloadRequest downloadRequest) {
        if (inQueue(downloadRequest)) {
            return true;
        }
        waitDownloadQueue.add(downloadRequest);
        toDownload();
        return false;
    }

    /**
     * 返回一个同类的文件在队列中
     */
    public static synchronized boolean addUploadRequest(final UploadRequest uploadRequest) {
        if (inQueue(uploadRequest)) {
            return true;
        }
        waitUploadQueue.add(uploadRequest);
        toUpload();
        return false;
    }

    /**
     * An active task is removed and its slot refilled from the queue. Otherwise only the first
     * waiting request with that id is dropped, and nothing is promoted.
     */
    public static synchronized void removeDownloadRequest(String taskId) {
        if(downTaskMap.containsKey(taskId)){
            downTaskMap.remove(taskId);
            toDownload();
        }else{
            Iterator<DownloadRequest> iterator = waitDownloadQueue.iterator();
            while (iterator.hasNext()) {
                DownloadRequest request = iterator.next();
                if (taskId.equals(request.getTaskId())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Works like removeDownloadRequest, but keyed by file path.
     */
    public static synchronized void removeUploadRequest(String filePath) {
        if(uploadTaskMap.containsKey(filePath)){
            uploadTaskMap.remove(filePath);
            toUpload();
        }else{
            Iterator<UploadRequest> iterator = waitUploadQueue.iterator();
            while (iterator.hasNext()) {
                UploadRequest request = iterator.next();
                if (filePath.equals(request.getFilePath())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Checks the waiting list first, then the active map, so a duplicate is caught in either
     * stage.
     */
    private static boolean inQueue(DownloadRequest downloadRequest) {
        for (int i = 0; i < waitDownloadQueue.size(); i++) {
            DownloadRequest tempDownloadRequest = waitDownloadQueue.get(i);
            if (downloadRequest.getTaskId().equals(tempDownloadRequest.getTaskId())) {
                return true;
            }
        }
        return downTaskMap.containsKey(downloadRequest.getTaskId());
    }

    private static boolean inQueue(UploadRequest uploadRequest) {
        for (int i = 0; i < waitUploadQueue.size(); i++) {
            UploadRequest tempUploadRequest = waitUploadQueue.get(i);
            if (uploadRequest.getFilePath().equals(tempUploadRequest.getFilePath())) {
                return true;
            }
        }
        return uploadTaskMap.containsKey(uploadRequest.getFilePath());
    }

    /**
     * Promotes at most one request per call, so each add or remove can start at most one transfer.
     */
    private static synchronized void toUpload() {
        if (uploadTaskMap.size() < LIMIT && !waitUploadQueue.isEmpty()) {
            UploadRequest uploadRequest = waitUploadQueue.pop();
            // The null placeholder reserves the slot, and marks the path as in the queue, before
            // any observer has bound its task info.
            uploadTaskMap.put(uploadRequest.getFilePath(), null);
            requestRelay.accept(uploadRequest);
        }
    }

    private static synchronized void toDownload() {
        if (downTaskMap.size() < LIMIT && !waitDownloadQueue.isEmpty()) {
            DownloadRequest downloadRequest = waitDownloadQueue.pop();
            downTaskMap.put(downloadRequest.getTaskId(), null);
            requestRelay.accept(downloadRequest);
        }
    }

    static Observable<UploadRequest> observeUploadRequest() {
        return requestRelay.ofType(UploadRequest.class);
    }

    static Observable<DownloadRequest> observeDownloadRequest() {
        return requestRelay.ofType(DownloadRequest.class);
    }

    static void bindSq(int sq, String taskId) {
        sqMap.put(sq, taskId);
    }

    /**
     * One-shot lookup: the mapping is removed, so a second call with the same sq returns null.
     */
    public static String fetchBySq(int sq) {
        String taskId = sqMap.get(sq);
        sqMap.remove(sq);
        return taskId;
    }

    public static void bindUploadTask(String filePath, FileTaskInfo taskInfo) {
        uploadTaskMap.put(filePath, taskInfo);
    }

    public static void bindDownloadTask(String taskId, FileTaskInfo taskInfo) {
        downTaskMap.put(taskId, taskInfo);
    }

    public static FileTaskInfo fetchUploadTaskByTaskId(String taskId) {
        // A placeholder mapped to null is skipped here.
        for (FileTaskInfo task : uploadTaskMap.values()) {
            if (task != null && taskId.equals(task.getTaskId())) {
                return task;
            }
        }
        return null;
    }

    /**
     * Any id not active as a download, including unknown ids, is reported as UPLOAD.
     */
    public static TranMethod getTranMethod(String id) {
        if (downTaskMap.containsKey(id)) {
            return TranMethod.DOWNLOAD;
        } else {
            return TranMethod.UPLOAD;
        }
    }

    public static FileTaskInfo getDownloadTask(String taskId) {
        return downTaskMap.get(taskId);
    }

    public static FileTaskInfo getUploadTask(String fileName) {
        return uploadTaskMap.get(fileName);
    }

    /**
     * Checks the first download request the dispatcher holds for the task. Any failure, such as no
     * request, a null result or a failed cast, yields false.
     */
    public static boolean isThumTask(String taskId) {
        try {
            ITcpDownloadRequest request = (ITcpDownloadRequest) IMFileRequestDispatcher.getDownloadRequest(taskId).iterator().next();
            return request.isThumRequest();
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * The download map is tried first, and its entry is removed, which also promotes the next
     * download. If that gives no task, including a slot that still holds a null placeholder, the
     * id is then used as an upload file-path key.
     */
    public static FileTaskInfo popTaskById(String id) {
        FileTaskInfo task = getDownloadTask(id);
        removeDownloadRequest(id);
        if (task != null) {
            return task;
        } else {
            task = getUploadTask(id);
            removeUploadRequest(id);
        }
        return task;
    }

}
