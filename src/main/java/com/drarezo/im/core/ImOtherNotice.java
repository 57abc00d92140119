/*
 * Collects service notices through handle and, in executeCallback, passes each one to every
 * registered MessageListener's serviceNo on the io scheduler. The list is never cleared, so a
 * second call resends them.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理服务通知消息
 */
public class ImOtherNotice {


    List<IMMessage> list = new ArrayList<>();

    public void handle(IMMessage message) {
        list.add(message);
    }

    public void executeCallback() {
        if (!list.isEmpty()) {
            for (IMMessage message : list) {
                ImListeners.builder()
                        .flowable(MessageListener.class)
                        .io()
                        .subscribe((listener) -> ((MessageListener) listener).serviceNo(message));
            }
        }
    }
}
