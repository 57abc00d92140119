/*
 * Keeps a throttled schedule of file transfers. Upload and download requests wait in FIFO queues
 * and are moved into per-direction running maps, keyed by request id, while fewer than LIMIT
 * transfers of that direction are running. Adding a request starts at most one waiting request.
 * Removing a running one frees a slot and promotes the next, so a finished or failed task must be
 * removed for its queue to advance. Each promoted request is published on one relay, which the
 * observe methods split by request type, and all state is static and shared by every caller.
 */
package com.drarezo.imfile.core;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import com.drarezo.imfile.api.model.FileTaskInfoV5;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.ITcpDownloadRequest;
import com.drarezo.imfile.api.request.ITcpUploadRequest;
import com.drarezo.imfile.core.dispatcher.IMFileRequestDispatcher;
import com.drarezo.imfile.type.TranMethod;
import com.drarezo.imfile.utils.IMCoreTextUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IMFileTaskQueueV5 {
    private static LinkedList<ITcpUploadRequest> waitUploadQueue = new LinkedList<>();           //等待上传缓存队列
    private static LinkedList<ITcpDownloadRequest> waitDownloadQueue = new LinkedList<>();         //等待下载缓存队列
    private static Map<String, FileTaskInfoV5> uploadIngTaskMap = new HashMap<>();                    // 上传中传输的任务map
    private static Map<String, FileTaskInfoV5> downIngTaskMap = new HashMap<>();                      // 下载中传输的任务map
    /**
     * Applied to each direction separately: up to 3 uploads and up to 3 downloads can run at once.
     */
    private static int LIMIT = 3;                                                                      //同时进行的上传或下载任务数上限
    /**
     * Serialized so accept may be called from several threads; as a publish relay it delivers each
     * request only to observers already subscribed when it is accepted.
     */
    private static Relay<Object> requestRelay = PublishRelay.create().toSerialized();                    //发布待传输的上传/下载请求

    /**
     * Drops waiting and running uploads without promoting or publishing anything.
     */
    public static void clearUpload() {
        waitUploadQueue.clear();
        uploadIngTaskMap.clear();
    }

    public static void clearDownload() {
        waitDownloadQueue.clear();
        downIngTaskMap.clear();
    }

    public static void clear() {
        waitUploadQueue.clear();
        waitDownloadQueue.clear();
        uploadIngTaskMap.clear();
        downIngTaskMap.clear();
    }

    /**
     * Returns true when a request with the same id is already waiting or running, and the new
     * request is then not queued; returns false after appending it and trying to start one
     * download. Example: with three downloads running, a fourth add returns false and waits until
     * a removal frees a slot.
     */
    public synchronized static boolean addDownloadRequest(ITcpDownloadRequest request) {
        //不在队列中才可以加入等待队列
        if (inQueue(request)) return true;
        waitDownloadQueue.add(request);
        toDownload();
        return false;
    }

    public synchronized static boolean addUploadRequest(ITcpUploadRequest request) {
        //不在队列中才可以加入等待队列
        if (inQueue(request)) return true;
        waitUploadQueue.add(request);
        toUpload();
        return false;
    }

    /**
     * Takes a request id. A running id is dropped and its slot refilled from the waiting queue.
     * Otherwise only the first waiting entry with that id is removed and nothing is started, and
     * an unknown id changes nothing.
     */
    public synchronized static void removeDownloadRequest(String request) {
        if (downIngTaskMap.containsKey(request)) {
            downIngTaskMap.remove(request);
            toDownload();
        } else {
            Iterator<ITcpDownloadRequest> iterator = waitDownloadQueue.iterator();
            while (iterator.hasNext()) {
                if (request.equals(iterator.next().getId())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Same steps as removeDownloadRequest, applied to the upload queue and map.
     */
    public synchronized static void removeUploadRequest(String request) {
        if (uploadIngTaskMap.containsKey(request)) {
            uploadIngTaskMap.remove(request);
            toUpload();
        } else {
            Iterator<ITcpUploadRequest> iterator = waitUploadQueue.iterator();
            while (iterator.hasNext()) {

                if (request.equals(iterator.next().getId())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }


    /**
     * 是否在下载队列中
     */
    private static boolean inQueue(ITcpDownloadRequest request) {
        // Duplicates are judged by id only: the waiting entries are scanned first, then the
        // running map is checked.
        for (int i = 0; i < waitDownloadQueue.size(); i++) {
            if (request.getId().equals(waitDownloadQueue.get(i).getId())) {
                return true;
            }
        }
        if (downIngTaskMap.containsKey(request.getId())) return true;
        return false;
    }

    /**
     * 是否在上传队列中
     */
    private static boolean inQueue(ITcpUploadRequest request) {
        for (int i = 0; i < waitUploadQueue.size(); i++) {
            if (request.getId().equals(waitUploadQueue.get(i).getId())) {
                return true;
            }
        }
        if (uploadIngTaskMap.containsKey(request.getId())) return true;
        return false;
    }

    /**
     * Promotes at most one request per call, taken from the head of the queue. Its task info is
     * stored under its id before it is published, so the entry already exists when subscribers
     * receive the request.
     */
    private synchronized static void toUpload() {
        //检查静态对象是否为空
        IMFileKeyStack.check();
        // Example: with LIMIT 3 and two uploads running, the check passes, one waiting request
        // moves into the map and the count becomes 3; the next call finds no free slot.
        if (uploadIngTaskMap.size() < LIMIT) {
            if (!waitUploadQueue.isEmpty()) {
                ITcpUploadRequest request = waitUploadQueue.pop();
                uploadIngTaskMap.put(request.getId(), FileTaskInfoV5.parse(request));
                requestRelay.accept(request);
            }
        }
    }

    /**
     * Download counterpart of toUpload, with the same one-per-call promotion.
     */
    private synchronized static void toDownload() {
        //检查静态对象是否为空
        IMFileKeyStack.check();
        if (downIngTaskMap.size() < LIMIT) {
            if (!waitDownloadQueue.isEmpty()) {
                ITcpDownloadRequest request = waitDownloadQueue.pop();
                downIngTaskMap.put(request.getId(), FileTaskInfoV5.parse(request));
                requestRelay.accept(request);
            }
        }
    }

    /**
     * Each subscriber receives only the uploads that toUpload publishes after it subscribes.
     */
    static Observable<ITcpUploadRequest> observeUploadRequest() {
        return requestRelay.ofType(ITcpUploadRequest.class);
    }

    static Observable<ITcpDownloadRequest> observeDownloadRequest() {
        return requestRelay.ofType(ITcpDownloadRequest.class);
    }


    /**
     * Matches on the task info's own request id rather than the map key, scanning every running
     * upload. Returns null when none matches, and waiting uploads are never found.
     */
    public static FileTaskInfoV5 fetchUploadTaskById(String requestId) {
        for (FileTaskInfoV5 requestInfo : uploadIngTaskMap.values()) {
            if (requestId.equals(requestInfo.getRequestId())) return requestInfo;
        }
        return null;
    }


    /**
     * Any id not in the running download map, including a waiting or unknown one, reports UPLOAD.
     */
    public static TranMethod getTranMethod(String id) {
        TranMethod method;
        if (downIngTaskMap.containsKey(id)) {
            method = TranMethod.DOWNLOAD;
        } else {
            method = TranMethod.UPLOAD;
        }
        return method;
    }

    public static FileTaskInfoV5 getDownloadTask(String id) {
        return downIngTaskMap.get(id);
    }

    public static FileTaskInfoV5 getUploadTask(String id) {
        return uploadIngTaskMap.get(id);
    }

    /**
     * Checks only the waiting queues, uploads first; together with isProcess it tells waiting from
     * running.
     */
    public synchronized static boolean isWaiting(String id) {
        for (ITcpUploadRequest request : waitUploadQueue) {
            if (IMCoreTextUtils.equals(request.getId(), id)) {
                return true;
            }
        }
        for (ITcpDownloadRequest request : waitDownloadQueue) {
            if (IMCoreTextUtils.equals(request.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isProcess(String id) {
        if (downIngTaskMap.containsKey(id)) return true;
        if (uploadIngTaskMap.containsKey(id)) return true;
        return false;
    }

    /**
     * 是否为获取压缩图 任务
     */
    public static boolean isThumTask(String id) {
        // Looks up the requests bound under this id in the dispatcher. A null or empty set throws
        // inside the try and yields false, and with several bound requests, whichever one the
        // set's iterator returns first decides.
        Set<ITcpDownloadRequest> requests = IMFileRequestDispatcher.getDownloadRequest(id);
        try {
            ITcpDownloadRequest request = requests.iterator().next();
            return request.isThumRequest();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 拿出某个任务，包括等待任务
     */
    public synchronized static IMFileTask popTaskById(String id) {
        // The running task is read before removal because removal drops it from the map. A running
        // download wins, and the upload side is then left alone. An id that is only waiting is
        // removed from its queue but returns null, since only the running maps are read. Removing
        // a running task may promote and publish the next waiting request of that direction.
        IMFileTask task = getDownloadTask(id);
        removeDownloadRequest(id);
        if (task != null) {
            return task;
        }
        task = getUploadTask(id);
        removeUploadRequest(id);
        return task;
    }


    /**
     * 按tag获取等待中和传输中的请求
     */
    synchronized static List<IMFileRequest> getCurRequestByTag(@NonNull Object tag) {
        // Collects in this order: waiting downloads, waiting uploads, running uploads, running
        // downloads. Tags are compared with equals called on the argument, so the tag must not be
        // null.
        List<IMFileRequest> list = new ArrayList<>();
        for (IMFileRequest request : IMFileTaskQueueV5.waitDownloadQueue) {
            if (tag.equals(request.getTag())) {
                list.add(request);
            }
        }
        for (IMFileRequest request : IMFileTaskQueueV5.waitUploadQueue) {
            if (tag.equals(request.getTag())) {
                list.add(request);
            }
        }
        for (FileTaskInfoV5 requestInfo : IMFileTaskQueueV5.uploadIngTaskMap.values()) {
            if (tag.equals(requestInfo.getRequest().getTag())) {
                list.add(requestInfo.getRequest());
            }
        }
        for (FileTaskInfoV5 requestInfo : IMFileTaskQueueV5.downIngTaskMap.values()) {
            if (tag.equals(requestInfo.getRequest().getTag())) {
                list.add(requestInfo.getRequest());
            }
        }
        return list;
    }
}
