/*
 * Turns the IM client's listener callbacks into RxJava Flowables: one stream of received message
 * lists and one of read message ids. Each subscription registers its own MessageListener with
 * MIMClient against the given Lifecycle, and the listener's remove callback completes the stream.
 * The flowables use BackpressureStrategy.MISSING, so each listener buffers items itself while
 * downstream demand is zero. It flushes them ahead of the next batch that arrives with demand.
 */
package com.drarezo.im.rx;

import android.arch.lifecycle.Lifecycle;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.model.IMMessage;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public final class ImFlowable {
    public static Flowable<List<IMMessage>> msgReceived(Lifecycle life) {
        return Flowable.create(new FlowableOnSubscribe<List<IMMessage>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<List<IMMessage>> emitter) throws Exception {
                MIMClient.registerListener(life, new MessageListener() {
                    // Holds messages received while the subscriber has no outstanding requests
                    List cacheList = new Vector();

                    @Override
                    public void received(List<IMMessage> msgs) {
                        // With zero demand, onNext is not called; the batch waits in cacheList
                        // until a later callback finds requested() above zero.
                        if (emitter.requested() == 0) {
                            cacheList.addAll(msgs);
                        } else {
                            if (!cacheList.isEmpty()) {
                                // Cached messages go in front of the incoming list, which must be
                                // mutable: cache [a, b] plus msgs [c] emits [a, b, c].
                                msgs.addAll(0, cacheList);
                                cacheList.clear();
                            }
                            emitter.onNext(msgs);
                        }
                    }

                    @Override
                    public void remove() {
                        // Completes the subscriber before running the interface's default removal.
                        emitter.onComplete();
                        MessageListener.super.remove();
                    }
                });
            }
        }, BackpressureStrategy.MISSING);
    }

    public static Flowable<String[]> hasRead(Lifecycle life) {
        return Flowable.create(new FlowableOnSubscribe<String[]>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<String[]> emitter) throws Exception {
                MIMClient.registerListener(life, new MessageListener() {
                    List cacheList = new Vector();

                    @Override
                    public void hasRead(String... msgId) {
                        // Same demand check as msgReceived, buffering ids instead of message
                        // lists.
                        if (emitter.requested() == 0) {
                            cacheList.addAll(Arrays.asList(msgId));
                        } else {
                            if (!cacheList.isEmpty()) {
                                cacheList.toArray();
                                cacheList.addAll(Arrays.asList(msgId));
                                // Buffered ids come first and the new ids after: cached ["1"] plus
                                // incoming ["2", "3"] emits ["1", "2", "3"].
                                emitter.onNext((String[]) cacheList.toArray(new String[0]));
                                cacheList.clear();
                            } else {
                                emitter.onNext(msgId);
                            }
                        }
                    }

                    @Override
                    public void remove() {
                        emitter.onComplete();
                        MessageListener.super.remove();
                    }
                });
            }
        }, BackpressureStrategy.MISSING);

    }

}
