/*
 * Turns a one-way send over the chat connection into a blocking call that waits up to 30 seconds
 * for the reply with the same sequence number. request registers a one-slot queue in the static
 * map under the request's sq, sends the bytes and then blocks on that queue. addResponse, fed by
 * the response dispatcher, drops the matching reply into the queue. The success, error-reply,
 * timeout and send-failure paths all remove the map entry before returning or throwing, so later
 * replies with that sq find nothing to fill. clear empties the map for every wrapper at once.
 */
package com.drarezo.im.core;

import com.google.gson.Gson;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.exception.ImSocketException;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.type.ImResponseCode;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.network.ImResponse;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class RequestWrapper {
    private BaseInfo baseInfo;
    private byte[] data;
    /**
     * Upper bound for each poll in the request methods; when it passes without a reply, poll
     * returns null and the caller gets IM_1004.
     */
    private static final int TIMEOUT = 30;//单位秒
    /**
     * Shared by all instances and threads, keyed by sq, so a reply can reach the waiting caller
     * without holding the wrapper. A concurrent map lets registration, lookup from addResponse and
     * removal overlap without locking.
     */
    private static final ConcurrentHashMap<Integer, TimeQueue> RESPONSE_MAP = new ConcurrentHashMap<>();

    public RequestWrapper(BaseInfo baseInfo, byte[] data) {
        this.baseInfo = baseInfo;
        this.data = data;
    }

    public int getSq() {
        return baseInfo.getSq();
    }

    /**
     * 判断是否存在请求
     */
    public boolean existRequest() {
        // Matches on cid and sid only, not on sq, so any in-flight request of the same kind
        // counts, including this wrapper's own entry once it is registered.
        Iterator iterator = RESPONSE_MAP.keySet().iterator();
        while (iterator.hasNext()) {
            int sq = (int) iterator.next();
            // The key set's iterator does not block other writers, so an entry can be removed
            // between next and get; a null lookup is skipped instead of dereferenced.
            TimeQueue queue = RESPONSE_MAP.get(sq);
            if (queue == null) {
                continue;
            }
            if (ImTextUtils.equals(queue.baseInfo.getCid(), baseInfo.getCid())
                    && ImTextUtils.equals(queue.baseInfo.getSid(), baseInfo.getSid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the state of one pending request: the slot the reply lands in, plus the request bytes,
     * used to build an error response when the reply is null.
     */
    private class TimeQueue {

        private LinkedBlockingQueue<ImResponse> queue;
        private long createTime;
        private BaseInfo baseInfo;
        private byte[] data;

        private TimeQueue(BaseInfo baseInfo, byte[] data) {
            this.baseInfo = baseInfo;
            // Capacity one means a second reply for the same sq makes add throw
            // IllegalStateException, which set catches and logs, so only the first reply is kept.
            queue = new LinkedBlockingQueue<>(1);
            createTime = System.currentTimeMillis();
            this.data = data;
        }

        private void set(ImResponse response) {
            try {
                // A null reply becomes an IM_1004 response, so the waiting caller wakes at once
                // with an error code instead of waiting out the whole timeout.
                if (response == null) {
                    response = new ImResponse(data, ImResponseCode.IM_1004);
                }
                queue.add(response);
            } catch (Exception e) {
                LogManager.get().e(e);
            }
        }

        /**
         * Checked by addResponse before delivering; a constructed TimeQueue always has a queue and
         * a creation time from currentTimeMillis.
         */
        private boolean isNotNull() {
            return queue != null && createTime > 0;
        }
    }

    /**
     * Returns the raw reply on success; otherwise throws ImResponseException with the response
     * attached: IM_1007 when sending fails, the server's code on an error reply, IM_1004 when
     * nothing arrives in time.
     */
    public ImResponse request() throws ImResponseException {
        // 设置队列，将sq号和队列存入
        // 发送消息，等待接收并根据sq号拿到对应队列，哪个收快用哪个
        // 把响应结果放入队列
        TimeQueue timeQueue = new TimeQueue(baseInfo, data);
        // Registration comes before the send so a reply that arrives while sendBytes is still
        // returning already finds its queue.
        RESPONSE_MAP.putIfAbsent(baseInfo.getSq(), timeQueue);

        try {
            ChatManager.get().sendBytes(data);
        } catch (ImSocketException e) {
            ImResponse response = new ImResponse(data, ImResponseCode.IM_1007);
            ImResponseException exception = new ImResponseException(response.getErrorCode(), response.getErrorMsg());
            exception.setObject(response);
            // The request never left, so its entry is dropped before the exception propagates.
            removeReq(baseInfo.getSq());
            throw exception;//未连接直接抛出异常
        }
        ImResponse imResponse = null;
        try {
            imResponse = timeQueue.queue.poll(TIMEOUT, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogManager.get().e(e);
            // An interrupted wait is turned into an IM_1005 response, which then goes through the
            // same success check below.
            imResponse = new ImResponse(data, ImResponseCode.IM_1005);
            ImResponseException exception = new ImResponseException(imResponse.getErrorCode(), imResponse.getErrorMsg());
            exception.setObject(imResponse);
        }
        if (imResponse != null && !imResponse.isSuccess()) {
            ImResponseException e = new ImResponseException(imResponse.getErrorCode(), imResponse.getErrorMsg());
            e.setObject(imResponse);
            removeReq(baseInfo.getSq());
            throw e;
        } else if (imResponse != null) {
            removeReq(baseInfo.getSq());
            return imResponse;//当前消息不抛出异常
        } else {
            // A null here means poll timed out, so an IM_1004 response is built from the request
            // bytes and attached to the thrown exception.
            imResponse = new ImResponse(data, ImResponseCode.IM_1004);
            ImResponseException imResponseException = new ImResponseException(imResponse.getErrorCode(), imResponse.getErrorMsg());
            imResponseException.setObject(imResponse);
            removeReq(baseInfo.getSq());
            throw imResponseException;
        }
    }

    private void removeReq(int sq) {
        RESPONSE_MAP.remove(sq);
    }

    /**
     * Same send-and-wait flow as request(), but on success Gson parses the reply's data into
     * dataClass. For example, data {"id":"t1"} with a class that has a String field id gives an
     * instance whose id is "t1". Unlike request(), a timeout throws with IM_1004 code and message
     * but no response object attached.
     */
    public <T> T request(Class<T> dataClass) throws ImResponseException {
        // 设置队列，将sq号和队列存入
        // 发送消息，等待接收并根据sq号拿到对应队列，哪个收快用哪个
        // 把响应结果放入队列


        TimeQueue timeQueue = new TimeQueue(baseInfo, data);
        RESPONSE_MAP.putIfAbsent(baseInfo.getSq(), timeQueue);

        ImResponse response = null;
        try {
            try {
                ChatManager.get().sendBytes(data);
            } catch (ImSocketException e) {
                ImResponse imResponse = new ImResponse(data, ImResponseCode.IM_1007);
                ImResponseException exception = new ImResponseException(imResponse.getErrorCode(), imResponse.getErrorMsg());
                exception.setObject(imResponse);
                removeReq(baseInfo.getSq());
                throw exception;//未连接直接抛出异常
            }
            // This sits inside the outer try so an interrupt during poll lands in the catch below;
            // the ImResponseException thrown for a send failure is not an InterruptedException and
            // passes straight out.
            response = timeQueue.queue.poll(TIMEOUT, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogManager.get().e(e);
            response = new ImResponse(data, ImResponseCode.IM_1005);
            ImResponseException exception = new ImResponseException(response.getErrorCode(), response.getErrorMsg());
            exception.setObject(response);
        }

        if (response == null) {
            removeReq(baseInfo.getSq());
            throw new ImResponseException(ImResponseCode.IM_1004.getCode(), ImResponseCode.IM_1004.getMsg());
        }

        if (!response.isSuccess()) {
            ImResponseException imResponseException = new ImResponseException(response.getErrorCode(), response.getErrorMsg());
            imResponseException.setObject(response);
            removeReq(baseInfo.getSq());
            throw imResponseException;
        } else {
            Gson gson = new Gson();
            // A new Gson is made for each call; field names in dataClass must match the JSON keys
            // or their SerializedName values.
            T t = gson.fromJson(response.getData(), dataClass);
            removeReq(baseInfo.getSq());
            return t;
        }
    }

    /**
     * Replies whose sq has no entry are dropped silently, whether that request already timed out,
     * was removed, or was never sent through a blocking call.
     */
    static void addResponse(int sq, ImResponse response) {
        TimeQueue timeQueue = RESPONSE_MAP.get(sq);
        if (timeQueue != null && timeQueue.isNotNull()) {
            timeQueue.set(response);
        }
    }

    /**
     * Callers already polling keep their own queue reference, but no reply can reach them once
     * their entry is gone, so they end with the timeout error.
     */
    public static void clear() {
        RESPONSE_MAP.clear();
    }

}
