/*
 * Adds and removes favorite messages through a REST client that is built lazily, and reports the
 * outcome with toasts. Adding turns each eligible message into an add request that carries a copy
 * of the message, sends the requests one after another off the main thread and counts successes on
 * the main thread. Deleting sends one request per mid concurrently, pairs each result with its
 * mid, collects the confirmed mids and hands them to a callback. Both streams are bound to the
 * caller's lifecycle provider, whose context also builds the client.
 */
package com.drarezo.me.bean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.google.gson.Gson;
import com.drarezo.base.McLifecycleProvider;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.MessageType.SubType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.me.rest.RxFavouriteClient;
import com.drarezo.me.rest.request.MyFavoritesAddRequest;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.MessageBuilder;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.MD5Util;
import com.branoro.connect.R;
import com.branoro.map.sdk.model.MyFavoriteInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.model.ShareInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_AUDIO;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_CLOUD_DISK;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_COMMON;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_FILE;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_IMAGE;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_RICHTEXT;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_SHARE;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_STICKER;

public class MyFavoritesBean {

    private static RxFavouriteClient favouriteClient;
    /**
     * Subtypes that canFav accepts; the filter in add allows these eight plus
     * MESSAGE_CHAT_LOCATION.
     */
    private static MessageType.SubType[] FAVABLE_SUBTYPE = {
            MESSAGE_CHAT_FILE, MESSAGE_CHAT_IMAGE,
            MESSAGE_CHAT_CLOUD_DISK, MESSAGE_CHAT_SHARE,
            MESSAGE_CHAT_RICHTEXT, MESSAGE_CHAT_COMMON,
            MESSAGE_CHAT_AUDIO,MESSAGE_CHAT_STICKER };

    /**
     * Linear scan by identity over the eight entries; a null subType matches none and yields
     * false.
     */
    public static boolean canFav(SubType subType) {
        for (SubType s : FAVABLE_SUBTYPE) {
            if (subType == s) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built on the first call with that call's context for the HTTP builder; later calls return
     * the same instance and ignore their context.
     */
    public static RxFavouriteClient getFavouriteClient(Context context) {
        if (favouriteClient == null) {
            favouriteClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(MamSdk.httpBuilder(context))
                    .url(BuildConfigHelper.Companion.mamApi())
                    .build(RxFavouriteClient.class);
        }
        return favouriteClient;
    }

    /**
     * Wraps a share as a MESSAGE_CHAT_SHARE message whose body is the ShareInfo as JSON, with no
     * session, user or recipients set.
     */
    public static void add(@NonNull McLifecycleProvider provider, @NonNull ShareInfo shareInfo) {
        IMMessage message = MessageBuilder.builder()
                .sid(null)
                .uid(null)
                .subType(MESSAGE_CHAT_SHARE)
                .body(new Gson().toJson(shareInfo))
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(null)
                .build();
        // The mid is the MD5 of the share URL, so adding the same URL twice gives the same mid.
        message.setMid(MD5Util.getMd5(shareInfo.getUrl()));
        add(provider, message);
    }

    public static void add(@NonNull McLifecycleProvider provider, @NonNull IMMessage message) {
        add(provider, Collections.singletonList(message));
    }

    public static void add(@NonNull McLifecycleProvider provider, @NonNull Collection<IMMessage> messages) {
        // Atomic holder so that the observer lambdas and doOnTerminate can share and change one
        // counter.
        AtomicInteger success = new AtomicInteger(0);
        // subscribeOn(io) moves the filtering, request building and HTTP calls off the main
        // thread. Messages of other subtypes are dropped with no error and no toast.
        Observable.fromIterable(messages)
                .subscribeOn(Schedulers.io())
                .filter(message ->
                        message.getMessageSubType() == SubType.MESSAGE_CHAT_LOCATION
                                || message.getMessageSubType() == MESSAGE_CHAT_FILE
                                || message.getMessageSubType() == MESSAGE_CHAT_IMAGE
                                || message.getMessageSubType() == MESSAGE_CHAT_CLOUD_DISK
                                || message.getMessageSubType() == MESSAGE_CHAT_SHARE
                                || message.getMessageSubType() == MESSAGE_CHAT_RICHTEXT
                                || message.getMessageSubType() == MESSAGE_CHAT_COMMON
                                || message.getMessageSubType() == MESSAGE_CHAT_AUDIO
                                || message.getMessageSubType() == MESSAGE_CHAT_STICKER
                )
                .map(iMessage -> {
                    MyFavoritesAddRequest request = new MyFavoritesAddRequest();
                    request.setUser_id(iMessage.getFId());
                    request.setUser_name(iMessage.getFName());
                    request.setMid(iMessage.getMid());
                    // Type and subtype are joined with an underscore; for example, type T and
                    // subtype S give "T_S".
                    request.setFavorite_type(iMessage.getType() + "_" + iMessage.getSubType());
                    // The source name is set only for group chats whose team is already in the
                    // local cache; otherwise it stays unset and no network lookup is made.
                    SidType sidType = SidManager.get().getType(iMessage.getSId());
                    //group
                    if (sidType != null && sidType == SidType.GROUPCHAT) {
                        TeamInfo teamInfo = GroupManager.get().getTeam(iMessage.getSId(), DataFetchType.LOCAL);
                        if (teamInfo != null) {
                            request.setSource_name(teamInfo.getName());
                        }
                    }
                    // Copies the message's ids, scene, type, body, settings, push data, mid,
                    // timestamp and remote extension into the request content.
                    MyFavoriteInfo info = new MyFavoriteInfo();
                    info.setSId(iMessage.getSId());
                    info.setScene(iMessage.getScene());
                    info.setFId(iMessage.getFId());
                    info.setFName(iMessage.getFName());
                    info.setToId(iMessage.getToId());
                    info.setType(iMessage.getType());
                    info.setSubType(iMessage.getSubType());
                    info.setBody(iMessage.getBody());
                    info.setSetting(iMessage.getSetting());
                    info.setPush(iMessage.getPush());
                    info.setMid(iMessage.getMid());
                    info.setTimestamp(iMessage.getTimestamp());
                    info.setRemoteExt(iMessage.getRemoteExt());
                    request.setContent(info);
                    return request;
                })
                .concatMap(myFavoritesAddRequest ->
                        getFavouriteClient(provider.getContext()).myFavoritesAdd(myFavoritesAddRequest.toFiledMap())
                )
                .compose(new Retry<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // This runs before the terminal event reaches the observer, once every request
                    // has finished. The toast shows only when the success count equals the number
                    // of messages passed in; an empty collection gives 0 == 0, so the toast shows
                    // then too.
                    if (success.get() == messages.size()) {
                        ToastUtils.showShort(CommonApplication.getApp(), R.string.mc_chat_add_favorite_success);
                    }
                })
                .compose(provider.bindToLifecycle())
                .subscribe(new MapObserver<Result>() {
                    @Override
                    public void onSuccess(Result data) {
                        success.incrementAndGet();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Failures are only logged; they leave the counter short of the total,
                        // which suppresses the success toast.
                        MLog.e(e);
                    }
                });
    }

    /**
     * Deletes each mid in ids and reports how many succeeded; callback may be null. Requests run
     * concurrently, so results arrive in completion order, not list order.
     */
    public static void delete(@NonNull McLifecycleProvider provider, @NonNull List<String> ids, DelCallback callback) {
        // Holds the mids whose delete result was reported as a success.
        Stack<String> successList = new Stack<>();
        // One-slot array so the lambdas can write to it. doOnNext stores each result's mid here,
        // and onSuccess reads it for that same result, which holds because both run in turn on the
        // main thread.
        String[] currentMid = new String[1];
        Observable.fromIterable(ids)
                .flatMap(
                        mid -> {
                            // Each delete gets its own io subscription and its own Retry. Its
                            // result is paired with the mid it was sent for, because flatMap can
                            // interleave completions.
                            return getFavouriteClient(provider.getContext())
                                            .myFavoritesDel(mid).subscribeOn(Schedulers.io()).compose(new Retry<>())
                                            .map(result -> new Pair<>(mid, result));
                        }
                ).compose(provider.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pair -> currentMid[0] = pair.first)
                .map(pair -> pair.second)
                .doOnTerminate(() -> {
                    // With several ids the toast shows counts: for 5 ids with 3 confirmed, the
                    // arguments are 3 and 2. Any mid not confirmed, including ones cut off when an
                    // error ends the stream, counts as failed. One id, or none, gets the message
                    // without counts.
                    if (ids.size() > 1) {
                        ToastUtils.showShort(provider.getContext(), provider.getContext().getString(R.string.mc_chat_del_favorite_success, successList.size(), ids.size() - successList.size()));
                    } else {
                        ToastUtils.showShort(provider.getContext(), provider.getContext().getString(R.string.mc_chat_delete_favorite_success));
                    }
                    // Called after the toast. The Stack's iterator walks from the bottom up, which
                    // is the order in which successes arrived.
                    if (callback != null) {
                        // Receives the mids whose delete succeeded.
                        callback.onResult(successList.iterator());
                    }
                }).subscribe(
                        new MapObserver<Result>() {
                            @Override
                            public void onFailed(Throwable e) {
                                MLog.e(e);
                            }

                            @Override
                            public void onSuccess(Result data) {
                                successList.add(currentMid[0]);
                            }
                        }
                );
    }

    public interface DelCallback {
        void onResult(Iterator<String> success);
    }
}
