package com.drarezo.im.api.listener;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.drarezo.im.api.model.IMMessage;

import java.util.List;

/**
 * Message events. Every method defaults to a no-op, so implementers override only what they need.
 * Callbacks run on different threads as annotated: sending, success and read-state callbacks on
 * the main thread, failure and receipt on a worker thread.
 */
public interface MessageListener extends ImListener {
    /**
     * 消息发送中回调
     *
     * @param sending
     */
    @MainThread
    default void sending(IMMessage sending) {

    }

    /**
     * 消息发送发送失败，会调用该方法
     *
     * @param message 消息
     */
    @WorkerThread
    default void sendFailed(IMMessage message, String s, String requestIp) {

    }

    /**
     * 消息发送成功会调用该方法
     *
     * @param success
     */
    @MainThread
    default void sendSuccess(IMMessage success) {

    }

    /**
     * 消息发送之前，会调用该方法
     *
     * @param msg
     * @param error
     */
    @MainThread
    default void beforeSend(IMMessage msg, Throwable error) {

    }

    /**
     * [默认不多实现]
     * 如果app收到任何未处理的消息，这边会回调出来，app如果关注这一事件，可以重写
     *
     * @param msg
     */
    default void notify(IMMessage msg) {

    }

    /**
     * 消息自己阅读了，回调该方法
     *
     * @param ids
     */
    @MainThread
    default void hasRead(String... ids) {

    }

    /**
     * @param ids
     * @param to
     */
    @MainThread
    default void mineRead(String[] ids, String[] to) {

    }

    /**
     * 消息撤回
     *
     * @param ids
     */
    @MainThread
    default void recall(List<IMMessage> ids) {

    }

    /**
     * 服务号消息推送响应方法
     *
     * @param msg
     */
    @WorkerThread
    default void serviceNo(IMMessage msg) {

    }

    /**
     * 收到了消息，会回调
     *
     * @param messages
     */
    @WorkerThread
    default void received(List<IMMessage> messages) {

    }

    /**
     * 删除消息
     *
     * @param msg
     */
    default void delete(IMMessage msg) {

    }

    /**
     * 清空当前会话消息
     *
     * @param sessionId 会话id
     */
    @MainThread
    default void clear(String sessionId) {

    }

    /**
     * 无法处理消息
     *
     * @param messages
     */
    @WorkerThread
    default void unhandled(List<IMMessage> messages) {

    }

    /**
     * 当前会话（p2p单聊的时候）自己的消息状态发生改变
     *
     * @param list
     */
    @MainThread
    default void readStatusChange4Session(List<IMMessage> list) {

    }
    /**
     * 当前message的状态发生改变
     *
     * @param message
     */
    @MainThread
    default void readStatusChange(IMMessage message) {

    }
    /**
     * AV消息通知回推
     *
     * @param message
     */
    @MainThread
    default void avNotice(IMMessage message) {

    }

    /**
     * 漫游消息拉取完成
     */
    default void roamingSyncDone(){

    }

    /**
     * 收到待办消息通知
     */
    @WorkerThread
    default void onReceiveTodoMsgNotice(@NonNull IMMessage imMessage, @Nullable List<IMMessage> imMessageList){

    }
}
