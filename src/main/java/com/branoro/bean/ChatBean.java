/*
 * Builds chat messages of many subtypes through MessageBuilder and hands them to ChatManager, and
 * drives the file uploads and downloads those messages need. File transfers take one of two
 * routes. When FileSDK.v5Sender is set, FileSDK's V5 manager runs the transfer and the listeners
 * here fill in the message body and send it on success. Otherwise FileManager runs it and the
 * EventBus handlers match transfer events against two shared sets: mUploadSet holds message ids
 * and mDownloadSet holds task ids. The singleton registers itself with EventBus when it is
 * constructed, so init() or getInstance() must run before any legacy transfer event can be
 * handled.
 */
package com.branoro.bean;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.events.FileTransDoneEvent;
import com.drarezo.im.api.events.FileTransProcessEvent;
import com.drarezo.im.api.listener.DownloadListener;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.UploadVideoListener;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.im.network.file.FileTaskHelper;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.util.ToastUtils;
import com.branoro.Wrap;
import com.branoro.assistant.event.GroupAssistantEvent;
import com.branoro.commonui.CommonApplication;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.events.ShareFileDeleteEvent;
import com.branoro.luckymoney.event.LMSplitEvent;
import com.branoro.luckymoney.event.LmChatEvent;
import com.branoro.model.OrganizationUser;
import com.branoro.model.ShareInfo;
import com.branoro.model.VideoState;
import com.branoro.type.VideoStateType;
import com.branoro.utils.AppUtil;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.FileUtil;
import com.branoro.wrap.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送消息流程类
 */
@Deprecated
public class ChatBean {

    /**
     * Lock for the lazy creation in getInstance; it is separate from the instance monitor that the
     * synchronized instance methods use.
     */
    private static final Object object = new Object();
    /**
     * The one shared instance. Its constructor registers it with EventBus and nothing unregisters
     * it, so once created it stays subscribed for the life of the process.
     */
    private static ChatBean chatBean;

    /**
     * Task ids of legacy (non-V5) downloads started by downVideo and downFile. The event handlers
     * use membership in this set to tell download events apart from upload events. Entries are
     * removed when a download completes or fails.
     */
    private Set<String> mDownloadSet = new HashSet<>();
    /**
     * Ids of messages whose files are being uploaded. Legacy transfer events are treated as
     * uploads only when the event's message id is in this set. Ids are removed once the message is
     * sent, or in onEvent(FileErrorEvent).
     */
    private Set<Integer> mUploadSet = new HashSet<>();

    /**
     * Placeholder written into IMElementFile.taskId before an upload starts.
     * onEvent(FileTransDoneEvent) replaces it in the stored body with the real task id, and a
     * message is sent only once no placeholder is left. For videos the placeholder gets the
     * hashCode of the file path appended, so the cover and the video can be told apart.
     */
    public static final String TASKID_PATTERN = "%taskid_pattern%";

    /**
     * Completion listener for V5 uploads started in chatFileObservable(IMMessage, ...). Each
     * request's tag is the IMMessage that was passed to uploadV5, and every callback that acts on
     * it casts the tag back to that message.
     */
    private IUploadListener mUploadListener = new IUploadListener() {
        @Override
        public void onStart(String taskId, IMFileRequest request) {

        }

        @Override
        public void onProcess(String taskId, IMFileRequest request, long bytesDone, long bytesTotal) {

        }

        @Override
        public void onCancel(String taskId, IMFileRequest request) {
            // Cancellation marks the message FILE_UPLOAD_FAILED and stores it through
            // createOrUpdateForNotify. pauseFile's cancelByTag ends up here for V5 uploads, which
            // is what makes a paused upload show as failed and offer a resend.
            IMMessage imMessage = (IMMessage) request.getTag();

            imMessage.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
            try {
                MessageManager.get().createOrUpdateForNotify(imMessage);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Errors are logged and then routed through onCancel, so an error and a cancellation leave
        // the message in the same FILE_UPLOAD_FAILED state.
        @Override
        public void onError(String taskId, IMFileRequest request, Throwable t) {
            MLog.e(t);
            onCancel(taskId, request);
        }

        @Override
        public void onSuccess(String taskId, IMFileRequest request, IMFileTask result) {
            // Fills the body from the finished upload task before it is persisted, so the stored
            // row holds the uploaded file's data. It then serialises the message, sets progress to
            // 1 (full) and sends it. An SQLException while storing skips the send and leaves the
            // state at MSG_SENDING.
            IMMessage imMessage = (IMMessage) request.getTag();
            imMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
            try {
                ImMessageFileHelper.fillBody(imMessage, result);
                MessageManager.get().createOrUpdate(imMessage);
                imMessage.serial();
                imMessage.setProcess(1);
                ChatManager.get().sendMsg(imMessage);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Download listener, attached only to V5 downloads started by downFile. onSuccess is the only
     * callback that does anything.
     */
    private DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onStart(String taskId, IMFileRequest request) {

        }

        @Override
        public void onProcess(String taskId, IMFileRequest request, long bytesDownloaded, long total) {

        }

        @Override
        public void onCancel(String taskId, IMFileRequest request) {

        }

        @Override
        public void onError(String taskId, IMFileRequest request, Throwable t) {
        }

        @Override
        public void onSuccess(String taskId, IMFileRequest request, IMFileTask result) {
            // Requests without an IMMessage tag are ignored, because the follow-up below needs the
            // message's sid, subtype and sender.
            if ((request.getTag() == null) || !(request.getTag() instanceof IMMessage)) {
                return;
            }
            IMMessage message = (IMMessage) request.getTag();
            SidType sidType = SidManager.get().getType(message.getSId());
            // Only a file message in a one-to-one (CONTACT) conversation triggers
            // downloadCompleted, which tells the sender the file was fetched. Images, videos and
            // group files finish silently.
            if (sidType == SidType.CONTACT
                    && message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_FILE)
            {
                downloadCompleted(message, CommonApplication.getAppContext().getLastName());
            }
        }
    };

    private ChatBean() {
        EventBus.getDefault().register(this);
    }

    public static void init() {
        // Called only for its side effect: it creates the singleton early so the EventBus
        // subscriptions exist before any transfer starts.
        getInstance();
    }

    public static ChatBean getInstance() {
        // Locking on the static object means two threads calling this for the first time still end
        // up with a single instance, and so with a single EventBus registration.
        synchronized (object) {
            if (chatBean == null) {
                chatBean = new ChatBean();
            }
            return chatBean;
        }
    }

    public void clearDownloadSet() {
        // Only the download set is cleared; entries in mUploadSet are untouched.
        if (mDownloadSet != null) {
            mDownloadSet.clear();
        }
    }

    public String escapeRegex(String regex) {
        // Puts a backslash in front of each character matched by the pattern, so that the result
        // can be used as a literal in String.split. Example: the delimiter "|" is not a letter or
        // a digit, so it becomes "\|" and split treats it as a plain bar instead of regex
        // alternation.
        return Pattern.compile("([^a-zA-z0-9]|\\\\|\\[|\\]|\\^)").matcher(regex).replaceAll("\\\\$1");
    }

    //获取发送消息观察着
    public Observable<Boolean> getSendChatMessageObservable(@NonNull Context context, @NonNull IMMessage chatMessage) {
        // Cold observable: nothing is prepared or sent until it is subscribed. prepareSendMsg and
        // then sendMsg run on the subscribing thread, and any exception from either arrives as
        // onError. Otherwise the observable emits true once sendMsg returns.
        return Observable.fromCallable(() -> {
            ChatManager.get().prepareSendMsg(chatMessage, true);
            ChatManager.get().sendMsg(chatMessage);
            return true;
        });
    }

    public Observable<Boolean> chatMessage(@NonNull Context context, final String sID, final String uid, final ShareInfo shareInfo, final String message, final String appKey) {
        // Sends the share card first, with its body being Gson's JSON of shareInfo, and then
        // optionally a plain text message, in that order. Both go straight to sendMsg inside the
        // callable and skip the prepareSendMsg step that getSendChatMessageObservable performs.
        return Observable.fromCallable(() -> {
            IMMessage chatMessage = MessageBuilder.builder()
                    .sid(sID)
                    .uid(uid)
                    .subType(MessageType.SubType.MESSAGE_CHAT_SHARE)
                    .body(new Gson().toJson(shareInfo))
                    .atIds(null)
                    .atAppkeys(null)
                    .toAppkey(appKey)
                    .build();
            ChatManager.get().sendMsg(chatMessage);

            // A null or empty message sends only the share card. Any other text follows it as a
            // separate MESSAGE_CHAT_COMMON message to the same sid.
            if (!TextUtils.isEmpty(message)) {
                chatMessage = MessageBuilder.builder()
                        .sid(sID)
                        .uid(uid)
                        .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                        .body(message)
                        .toAppkey(appKey)
                        .build();
                ChatManager.get().sendMsg(chatMessage);
            }

            return true;
        });
    }

    /**
     * @param chatMessage 普通消息体
     */
    public void sendChatMessage(@NonNull Context context, @NonNull IMMessage chatMessage) {
        // Fire-and-forget wrapper around getSendChatMessageObservable, scheduled on
        // AppUtil.chatPool(). A failure is only logged, and report is overridden to do nothing.
        // The observer is built with the application context, so it does not hold the caller's
        // context.
        getSendChatMessageObservable(context,chatMessage)
                .subscribeOn(AppUtil.chatPool())
                .subscribe(new McObserver<Boolean>(context.getApplicationContext()) {
                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e(throwable);
                    }
                    @Override
                    public void onSuccess(Boolean aBoolean) throws Exception {

                    }

                    @Override
                    public void report(Context context, Throwable throwable) {
                    }
                });
    }

    //发送普通消息
    public void chatMessage(@NonNull Context context, String sID, String uid, final String message, final String appKey) {
        // Convenience overload with no @-mentions: it forwards null for both at_ids and at_params.
        chatMessage(context, sID, uid, message, null, null, appKey);
    }

    //发送普通消息
    public void chatMessage(@NonNull Context context, String sID, String uid, final String message, final String at_ids, final String at_params, final String appKey) {
        // at_ids and at_params are stored as the message's atIds and atAppkeys. The text itself
        // becomes the body unchanged.
        IMMessage chatMessage = MessageBuilder.builder()
                .sid(sID)
                .uid(uid)
                .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                .body(message)
                .atIds(at_ids)
                .atAppkeys(at_params)
                .toAppkey(appKey)
                .build();
        sendChatMessage(context, chatMessage);
    }

    //发送公告消息
    public void chatBulletinMessage(@NonNull Context context, String sID, String uid, final String message, final String atIds, final String atAppkeys, final String appKey) {
        // Same as the common text message except for the MESSAGE_CHAT_BULLETIN subtype, which
        // carries the mention lists too.
        IMMessage chatMessage = MessageBuilder.builder()
                .sid(sID)
                .uid(uid)
                .subType(MessageType.SubType.MESSAGE_CHAT_BULLETIN)
                .body(message)
                .atIds(atIds)
                .atAppkeys(atAppkeys)
                .toAppkey(appKey)
                .build();
        sendChatMessage(context, chatMessage);
    }

    public static void notifyInput(String receiver) {
    }

    //发送位置消息
    public void chatLocationMessage(@NonNull Context context, String sID, String uid, final double latitude, final double longitude, final String addrss, final String appKey) {
        // Coordinates are stored as their String.valueOf forms, for example 31.23 becomes "31.23".
        // The address goes in desc, and the whole element becomes the JSON body.
        IMMessage.ElementLocation location = new IMMessage.ElementLocation();
        location.latitude = String.valueOf(latitude);
        location.longitude = String.valueOf(longitude);
        location.desc = addrss;
        IMMessage chatMessage = MessageBuilder.builder()
                .sid(sID)
                .uid(uid)
                .subType(MessageType.SubType.MESSAGE_CHAT_LOCATION)
                .body(location.toJson())
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(appKey)
                .build();
        sendChatMessage(context, chatMessage);
    }

    //发送红包消息
    public void chatLuckyMoneyMessage(@NonNull Context context, String sID, String uid, final String message, final String appKey) {
        // The body is taken as given. onEvent(LmChatEvent) fills it with the Gson JSON of the
        // whole event.
        IMMessage chatMessage = MessageBuilder.builder()
                .sid(sID)
                .uid(uid)
                .subType(MessageType.SubType.MESSAGE_CHAT_RED_PACKET)
                .body(message)
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(appKey)
                .build();

        sendChatMessage(context, chatMessage);
    }

    //发送视频会议消息
    public void chatVideoConferenceMessage(@NonNull Context context, String sID, String uid, final String message, final String at_ids, final String at_params, final String appKey) {
        // Video conference invitations reuse the common-message shape, with mentions, and only the
        // subtype differs.
        IMMessage chatMessage = MessageBuilder.builder()
                .sid(sID)
                .uid(uid)
                .subType(MessageType.SubType.MESSAGE_CHAT_VIDEO_CONFERENCE)
                .body(message)
                .atIds(at_ids)
                .atAppkeys(at_params)
                .toAppkey(appKey)
                .build();

        sendChatMessage(context, chatMessage);
    }

    @Deprecated
    public void chatMideaCallMessage(String sID, String uid, final String message, final String appKey) {
    }

    //发送个人会议消息
    public void zoomVideoMessage(@NonNull Context context, String sid, String atUid, String atName, String url) {
        // The url becomes the body and atName becomes the message's target app key. Mention fields
        // are set to empty strings rather than null.
        IMMessage chatMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(atUid)
                .subType(MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE)
                .body(url)
                .atIds("")
                .atAppkeys("")
                .toAppkey(atName)
                .build();
        sendChatMessage(context, chatMessage);
    }

    //发送网盘分享消息
    public void chatSkyDriveShare(Context context, String sId, String uid, String body, String appKey) {
        // Observable.empty() completes at once on AppUtil.appPool(), so the doOnTerminate block
        // runs there once per call. sendChatMessage then moves the actual send onto chatPool.
        Observable.empty()
                .subscribeOn(AppUtil.appPool())
                .doOnTerminate(() -> {
                    IMMessage chatMessage = MessageBuilder.builder()
                            .sid(sId)
                            .uid(uid)
                            .subType(MessageType.SubType.MESSAGE_CHAT_CLOUD_DISK)
                            .body(body)
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(appKey)
                            .build();
                    sendChatMessage(context, chatMessage);
                })
                .subscribe();
    }

    //发送狂鼠表情消息
    public void chatStickerMessage(@NonNull Context context, String sid, String toUid, Sticker sticker, String toAppkey, MessageType.SubType subType) {
        // The caller picks the subtype. The body is the sticker's JSON, and the push text is its
        // short string form built with the application context.
        IMMessage chatMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(toUid)
                .subType(subType)
                .body(sticker.toJson())
                .push(sticker.toShortString(CommonApplication.getAppContext()))
                .toAppkey(toAppkey)
                .build();
        sendChatMessage(context, chatMessage);
    }


    public void recall(IMMessage chatMessage, String body) {
    }

    public void recall(IMMessage chatMessage, String appKey, MessageType.SubType type) {
    }

    private void chatSplitLuckMoneyMessage(String sid, String uid, final String body) {
        // Creates the lucky-money split tip on appPool. A tip for someone else is sent normally; a
        // tip addressed to the current user is stored as already sent and delivered locally to
        // message listeners without going over the network.
        Observable.empty()
                .subscribeOn(AppUtil.appPool())
                .doOnTerminate(() -> {
                    IMMessage chatMessage = MessageBuilder.builder()
                            .sid(sid)
                            .uid(uid)
                            .subType(MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP)
                            .body(body)
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(SidManager.get().getCrossDomainAppkey(sid))
                            .build();
                    // The body is the Gson JSON of an LMSplitEvent (see onEvent(LMSplitEvent)),
                    // parsed back as ElementSplitLucyMoney. This relies on the two classes sharing
                    // field names such as sendToId.
                    final IMMessage.ElementSplitLucyMoney luckMoney = new Gson().fromJson(body, IMMessage.ElementSplitLucyMoney.class);
                    //通知给收红包人
                    if (!TextUtils.equals(luckMoney.sendToId, MIMClient.getUsername())) {
                        ChatManager.get().sendMsg(chatMessage);
                    } else {
                        //通知给发红包人，发送方
                        chatMessage.setSId(sid);
                        // The recipient id is set here by sid type. Sid types other than CONTACT
                        // and GROUPCHAT keep whatever toId the builder set.
                        SidType type = SidManager.get().getType(sid);
                        switch (type) {
                            case CONTACT:
                                // A contact sid holds two user ids joined by the delimiter. When
                                // uid is the current user, the part that is not the current user
                                // becomes toId. Example: delimiter "|", sid "u1|u2", current uid
                                // "u1" gives the parts ["u1","u2"]; the first equals me and is
                                // skipped, so "u2" becomes toId. If neither part is me, the second
                                // one wins because it is assigned last.
                                String sidDelimiter = Wrap.getSidDelimiter();
                                boolean isMe = TextUtils.equals(uid, MucSdk.uid());

                                if (isMe && sid.contains(sidDelimiter)) {
                                    // split takes a regex, so the delimiter is escaped first. An
                                    // unescaped "|" would split between every character.
                                    String[] split = sid.split(escapeRegex(sidDelimiter));
                                    if (!TextUtils.isEmpty(split[0]) && !TextUtils.equals(split[0], MucSdk.uid())) {
                                        //设置对方的ID
                                        chatMessage.setToId(split[0]);
                                    }
                                    if (!TextUtils.isEmpty(split[1]) && !TextUtils.equals(split[1], MucSdk.uid())) {
                                        //单聊为获取对方的ID
                                        chatMessage.setToId(split[1]);
                                    }
                                } else {
                                    // When uid is not the current user, or the sid has no
                                    // delimiter, uid itself is the peer.
                                    chatMessage.setToId(uid);
                                }
                                break;
                            case GROUPCHAT:
                                // In a group the sid itself is the destination.
                                chatMessage.setToId(sid);
                                break;
                        }
                        // This branch marks the message MSG_SEND_SUCCESS and stores it without
                        // calling sendMsg; the tip exists only in the local database and in the
                        // listeners notified below.
                        chatMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState());
                        MessageManager.get().createOrUpdate(chatMessage);
                        // Each registered MessageListener receives the tip on an io thread as if
                        // it had been received. The filter drops nulls and listeners of other
                        // kinds.
                        Flowable.fromIterable(MIMClient.getListeners())
                                .filter(imListener -> {
                                    return imListener != null && imListener instanceof MessageListener;
                                })
                                .observeOn(Schedulers.io())
                                .subscribe(imListener -> {
                                    ((MessageListener) imListener).received(Collections.singletonList(chatMessage));
                                });
                    }
                }).subscribe();
    }

    //发送语音消息
    public void chatAudioMessage(String sid, String uid, final String filePath, long duration, final String appKey) {
        // The message is built on an io thread. Its body is a file element with the placeholder
        // task id, online 0 and the clip duration. It then goes through chatFileObservable, with
        // uid as the sid argument. Errors are only logged. A missing file is not rejected here,
        // because File.length() simply returns 0 for it.
        Observable.fromCallable(() -> {
            File file = new File(filePath);

            IMMessage chatMessage = MessageBuilder.builder()
                    .sid(sid)
                    .uid(uid)
                    .subType(MessageType.SubType.MESSAGE_CHAT_AUDIO)
                    .body("")
                    .atIds(null)
                    .atAppkeys(null)
                    .toAppkey(appKey)
                    .build();

            IMElementFile fileInfo = new IMElementFile();
            fileInfo.fName = file.getName();
            fileInfo.fSize = file.length();
            fileInfo.online = 0;
            fileInfo.taskId = TASKID_PATTERN;
            fileInfo.duration = duration;
            chatMessage.setBody(new Gson().toJson(fileInfo));

            // extra_file_path is what reSend reads to upload the audio again. The duration is kept
            // as a decimal string.
            chatMessage.setLocalExtValue("extra_file_path", filePath,
                    "extra_duration", duration + "");
            return chatMessage;
        })
                .subscribeOn(Schedulers.io())
                .concatMap(chatMessage -> chatFileObservable(chatMessage, uid, filePath))
                .doOnError(MLog::e)
                .subscribe();
    }

    //发送图片消息
    public Observable<Boolean> chatImageObservable(@NonNull Context context, @NonNull String sid, @NonNull String uid, @NonNull final String imageFilePath, String appKey) {
        return chatImageObservable(context, sid, uid, imageFilePath, appKey, false);
    }

    public Observable<Boolean> chatImageObservable(@NonNull Context context, @NonNull String sid, @NonNull String uid, @NonNull final String imageFilePath, String appKey, boolean isOriginalPic) {
        // The chain runs a permission check, then an existence check, then builds the message and
        // starts the upload. A failed filter shows a toast and ends the stream empty, so the
        // subscriber gets onComplete with no item and no message is created.
        return Observable.just(UserAppAccess.hasImageAccess())
                .filter(hasImageAccess -> {
                    if (hasImageAccess) {
                        return true;
                    } else {
                        ToastUtils.showShort(context, R.string.no_privilege_image_access);
                        return false;
                    }
                })
                .map(o -> new File(imageFilePath))
                .filter(file -> {
                    if (file.exists()) {
                        return true;
                    } else {
                        ToastUtils.showShort(context, R.string.file_err_not_found);
                        return false;
                    }
                })
                .map(file -> {
                    // isOriginalPic here picks the subtype: true gives
                    // MESSAGE_CHAT_NON_TRACE_IMAGE and false gives MESSAGE_CHAT_IMAGE.
                    // chatImageList passes its isOriginalFile argument into this parameter.
                    MessageType.SubType subType = isOriginalPic ? MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE : MessageType.SubType.MESSAGE_CHAT_IMAGE;
                    IMMessage chatMessage = MessageBuilder.builder()
                            .sid(sid)
                            .uid(uid)
                            .subType(subType)
                            .body("")
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(appKey)
                            .build();
                    IMElementFile fileInfo = new IMElementFile();
                    fileInfo.fName = file.getName();
                    fileInfo.fSize = file.length();
                    fileInfo.online = 0;
                    fileInfo.taskId = TASKID_PATTERN;

                    // BitmapUtil returns {width, height}; index 0 is stored as width and index 1
                    // as height.
                    int[] widthHeight = BitmapUtil.getImageWidthHeight(imageFilePath);
                    fileInfo.width = widthHeight[0];
                    fileInfo.height = widthHeight[1];
                    chatMessage.setBody(fileInfo.toJson());
                    chatMessage.setLocalExtValue("extra_file_path", imageFilePath);
                    // Progress starts at 0 and is set to 1 only when the upload completes and the
                    // message is sent.
                    chatMessage.setProcess(0);
                    MLog.i(chatMessage);
                    return chatMessage;
                })
                .concatMap(chatMessage -> chatFileObservable(chatMessage, uid, imageFilePath));
    }

    public void chatImage(@NonNull Context context, @NonNull String sid, @NonNull String uid, @NonNull final String imageFilePath, String appKey) {
        // Passing true for isOriginalPic means the image is not compressed, and passing false for
        // isOriginalFile means the ordinary image subtype is used.
        chatImageList(context, sid, uid, appKey, true, false, imageFilePath);
    }

    public void chatImage(@NonNull Context context, @NonNull String sid, @NonNull String uid, @NonNull final String imageFilePath, String appKey, boolean isOriginalPic) {
        // The file is always sent uncompressed. The caller's flag only chooses the subtype,
        // through chatImageList's isOriginalFile.
        chatImageList(context, sid, uid, appKey, true, isOriginalPic, imageFilePath);
    }

    public void chatImageList(@NonNull Context context, @NonNull String sid, @NonNull String uid, final String appKey, boolean isOriginalPic, boolean isOriginalFile, String... imageFilePathList) {
        // Paths are handled one at a time on Schedulers.single(). concatMap keeps the sends in
        // argument order, so a later image never starts before an earlier one has started its
        // upload. If isOriginalPic is false, each path is replaced by the path
        // BitmapUtil.compressImage returns. An empty list completes without sending anything.
        Observable.fromArray(imageFilePathList)
                .subscribeOn(Schedulers.single())
                .map(imageFilePath -> isOriginalPic ? imageFilePath : BitmapUtil.compressImage(context, imageFilePath))
                .concatMap(imageFilePath -> chatImageObservable(context, sid, uid, imageFilePath, appKey, isOriginalFile))
                .subscribe(new McObserver<Boolean>(context) {
                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e(throwable);
                    }
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void report(Context context, Throwable throwable) {
                    }

                });
    }

    public Observable<Boolean> chatVideoObservable(@NonNull Context context, @NonNull String sid, @NonNull String uid, @NonNull final String cover, @NonNull final String videoPath, long duration, @NonNull final String appKey) {
        // Listener for the V5 combined cover-plus-video upload. The isCover flag tells the parts
        // apart. Only onDone sends the message, and only failures of the video part mark it
        // FILE_UPLOAD_FAILED; cover failures are not recorded here.
        UploadVideoListener listener = new UploadVideoListener() {

            @Override
            public void onStart(boolean isCover, String taskId, IMFileRequest request) {
                if (!isCover) {
                    IMMessage message = (IMMessage) request.getTag();
                }
            }

            @Override
            public void onProcess(boolean isCover, String taskId, IMFileRequest request, long bytesDone, long bytesTotal) {
                if (isCover) {
                    IMMessage message = (IMMessage) request.getTag();
                }
            }

            @Override
            public void onCancel(boolean isCover, String taskId, IMFileRequest request) {
                // Cancelling the video part stores FILE_UPLOAD_FAILED. A cancelled cover changes
                // nothing.
                if (!isCover) {
                    IMMessage message = (IMMessage) request.getTag();
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
                    try {
                        MessageManager.get().createOrUpdate(message);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDone(IMFileRequest request, IMFileTask cover, IMFileTask video) {
                // Runs once both tasks have finished. fillVideoBody puts the video and the cover
                // results into the body before it is persisted; then the message is serialised,
                // progress is set to 1 and it is sent. An SQLException skips the send.
                IMMessage message = (IMMessage) request.getTag();
                message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                try {
                    ImMessageFileHelper.fillVideoBody(message, video, cover);
                    MessageManager.get().createOrUpdate(message);
                    message.serial();
                    message.setProcess(1);
                    ChatManager.get().sendMsg(message);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(boolean isCover, String taskId, IMFileRequest request, IMFileTask result) {
            }

            @Override
            public void onError(boolean isCover, String taskId, IMFileRequest request, Throwable t) {
                // Mirrors onCancel: only an error on the video itself changes the stored state.
                if (!isCover) {
                    IMMessage message = (IMMessage) request.getTag();
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
                    try {
                        MessageManager.get().createOrUpdate(message);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The permission check and the existence check on both files come before any work. Failing
        // either shows a toast and ends the stream with no item. The rest of the chain moves to
        // Schedulers.io().
        return Observable.just(UserAppAccess.hasSmallVideoAccess())
                .filter(hasSmallVideoAccess -> {
                    if (hasSmallVideoAccess) {
                        return true;
                    } else {
                        ToastUtils.showShort(context, R.string.no_privilege_video_access);
                        return false;
                    }
                })
                .map(aBoolean -> {
                    File cvFile = new File(cover);
                    File vdFile = new File(videoPath);
                    File[] result = new File[]{cvFile, vdFile};
                    return result;
                })
                .filter(filePair -> {
                    File cvFile = filePair[0];
                    File vdFile = filePair[1];
                    if (cvFile.exists() && vdFile.exists()) {
                        return true;
                    } else {
                        ToastUtils.showShort(context, R.string.file_err_not_found);
                        return false;
                    }
                })
                .observeOn(Schedulers.io())
                .concatMap(filePair -> {
                    File cvFile = filePair[0];
                    File vdFile = filePair[1];
                    // The message is built and prepared before any upload starts, so it exists
                    // locally while the cover and the video are being uploaded.
                    IMMessage chatMessage = MessageBuilder.builder()
                            .sid(sid)
                            .uid(uid)
                            .subType(MessageType.SubType.MESSAGE_CHAT_VIDEO)
                            .body("")
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(appKey)
                            .build();
                    // Both paths and the duration are kept in the local extras. reSend reads
                    // extra_file_path (the cover) and extra_video_file_path to upload again
                    // through the legacy path.
                    chatMessage.setLocalExtValue("extra_file_path", cover, "extra_video_file_path", videoPath,
                            "extra_duration", "" + duration);

                    IMElementFile element = new IMElementFile();
                    element.fName = vdFile.getName();
                    element.fSize = vdFile.length();
                    element.coverFName = cvFile.getName();
                    element.online = 0;
                    // Each part gets its own placeholder, made from TASKID_PATTERN plus the
                    // hashCode of its path. onEvent(FileTransDoneEvent) rebuilds the same string
                    // from the finished file's path, so it only matches when the event reports the
                    // very path string given here.
                    element.taskId = TASKID_PATTERN + cover.hashCode();
                    element.videoTaskId = TASKID_PATTERN + videoPath.hashCode();
                    element.duration = duration;
                    int[] widthHeight = BitmapUtil.getImageWidthHeight(cover);
                    element.width = widthHeight[0];
                    element.height = widthHeight[1];

                    chatMessage.setBody(element.toJson());

                    ChatManager.get().prepareSendMsg(chatMessage, true);

                    // With V5, the stream emits true as soon as the upload has started; whether it
                    // succeeds is reported only through the listener above.
                    if (FileSDK.v5Sender) {
                        FileSDK.getImFileManagerV5()
                                .uploadVideoV5(From.IM, new File(videoPath), new File(cover), chatMessage)
                                .listener(listener)
                                .start();
                        return Observable.just(true);
                    } else {

                        // Legacy route: the cover path is passed before the video path, so two
                        // separate FileManager requests are made, whose done events are matched by
                        // the path-hash placeholders.
                        mUploadSet.add(chatMessage.getId());
                        return chatFileObservable(chatMessage, uid, cover, videoPath);
                    }
                });
    }

    //发送小视频消息
    public void chatVideo(@NonNull Context context, @NonNull String sid, @NonNull String uid, @NonNull final String cover, @NonNull final String videoPath, long duration, @NonNull final String appKey) {
        // Subscribes on Schedulers.io(); failures are logged and there is no other feedback to the
        // caller.
        chatVideoObservable(context, sid, uid, cover, videoPath, duration, appKey)
                .subscribeOn(Schedulers.io())
                .subscribe(new McObserver<Boolean>(context) {
                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e(throwable);
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) throws Exception {
                    }

                    @Override
                    public void report(Context context, Throwable throwable) {
                    }

                });
    }

    public Observable<Boolean> chatFileObservable(@NonNull Context context, @NonNull String sid, @NonNull String uid, @NonNull String filePath, String appKey) {
        // General file send. It checks that the file exists and is within the size limit, builds a
        // MESSAGE_CHAT_FILE message, then uploads the file. A failed check shows a toast and ends
        // the stream with no item.
        return Observable.just(new File(filePath))
                .filter(file -> {
                    if (!file.exists()) {
                        ToastUtils.showShort(context, R.string.file_err_not_found);
                        return false;
                    }
                    return true;
                })
                .filter(file -> {
                    // getFileLimit is in megabytes, and a value of 0 or less turns the check off.
                    // Example: with a limit of 20 the threshold is 20*1024*1024 = 20971520 bytes,
                    // so a 25 MB file is rejected with a toast naming the file and the 20 MB
                    // limit.
                    int limitSize = UserAppAccess.getFileLimit();
                    if (limitSize > 0 && file.length() > limitSize * 1024 * 1024) {
                        ToastUtils.showShort(context, String.format(context.getString(R.string.send_file_limit_msg), file.getName(), limitSize));
                        return false;
                    }
                    return true;
                })
                .map(file -> {
                    IMMessage chatMessage = MessageBuilder.builder()
                            .sid(sid)
                            .uid(uid)
                            .subType(MessageType.SubType.MESSAGE_CHAT_FILE)
                            .body("")
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(appKey)
                            .build();
                    IMElementFile fileInfo = new IMElementFile();
                    fileInfo.fName = file.getName();
                    fileInfo.fSize = file.length();
                    fileInfo.online = 0;
                    fileInfo.taskId = TASKID_PATTERN;

                    // inJustDecodeBounds reads only the image header into outWidth and outHeight,
                    // without allocating pixels. Any exception is swallowed, so a file that is not
                    // an image is still sent, with whatever dimensions the options hold.
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(filePath, options);
                        fileInfo.height = options.outHeight;
                        fileInfo.width = options.outWidth;
                    } catch (Exception e) {

                    }

                    chatMessage.setBody(fileInfo.toJson());
                    chatMessage.setLocalExtValue("extra_file_path", filePath);
                    return chatMessage;
                })
                .concatMap(chatMessage -> chatFileObservable(chatMessage, uid, filePath));
    }

    public void chatFile(@NonNull Context context, @NonNull String sid, @NonNull String uid, @NonNull String filePath, String appKey) {
        // Subscribes on Schedulers.io(); errors are only logged.
        chatFileObservable(context, sid, uid, filePath, appKey)
                .subscribeOn(Schedulers.io())
                .subscribe(new McObserver<Boolean>(context) {
                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e(throwable);
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) throws Exception {
                    }

                    @Override
                    public void report(Context context, Throwable throwable) {
                    }

                });
    }


    //发送文件消息、视频
    public Observable<Boolean> chatFileObservable(@NonNull IMMessage message, @NonNull String sid, String... files) {
        // Core upload step shared by every file message. The first map prepares the message and
        // records its id in mUploadSet. The second starts one upload per path, in the order given.
        // The stream emits true once the uploads have started, not when they finish; completion
        // goes through mUploadListener (V5) or onEvent(FileTransDoneEvent) (legacy). The sid
        // parameter is used only by the legacy FileManager request.
        return Observable.just(message)
                .map(message1 -> {
                    ChatManager.get().prepareSendMsg(message1, true);
                    mUploadSet.add(message.getId());
                    return files;
                })
                .map(strings -> {
                    for (String file : strings) {
                        if (FileSDK.v5Sender) {
                            // The V5 upload is tagged with the message, so mUploadListener can
                            // fill the body and send it when the upload succeeds.
                            FileSDK.getImFileManagerV5().uploadV5(From.IM, file, message)
                                    .listener(mUploadListener, null)
                                    .start();
                        } else {
                            // The legacy request is an offline file transfer. Its progress,
                            // completion and failure arrive later as EventBus events and are
                            // matched through mUploadSet.
                            FileManager.get().sendFileReq(sid, file, IMFile.FileType.FILE_TYPE_OFFLINE, message);
                        }
                    }
                    return true;
                });
    }

    public void downVideo(IMMessage message) {
        // V5 messages download by video id from the message's bucket, with no listener attached.
        // Legacy messages set FILE_DOWNLOADING, persist it, and add the video task id to
        // mDownloadSet before starting, so that the done and progress events are recognised as
        // downloads. The chain has no scheduler, so the work runs on the caller's thread.
        if (ImMessageFileHelper.isWithV5File(message)) {
            FileSDK.getImFileManagerV5()
                    .downloadV5(From.IM, ImMessageFileHelper.videoId(message), message)
                    .bucket(ImMessageFileHelper.getBucket(message))
                    .start();
        } else {
            // A legacy download already in progress is not started a second time.
            if (message.getDeliveryStateType() == IMMessage.DeliveryState.FILE_DOWNLOADING) {
                return;
            }
            Observable.just(message)
                    .map(message1 -> {
                        message1.setMsgDeliveryState(IMMessage.DeliveryState.FILE_DOWNLOADING.getState());
                        MessageManager.get().createOrUpdate(message);

                        IMElementFile fileInfo = ImMessageFileHelper.elementFile(message);
                        mDownloadSet.add(fileInfo.videoTaskId);
                        FileManager.get().downloadFile(message, fileInfo.videoTaskId);
                        return true;
                    })
                    .doOnError(MLog::e)
                    .subscribe();
        }
    }

    //下载文件
    public void downFile(IMMessage message) {
        // V5 file downloads carry mDownloadListener, which sends a download receipt when the
        // download succeeds, and they keep the original file name. Legacy downloads use
        // ImMessageFileHelper.id as the task id, which is the key the event handlers later look up
        // in mDownloadSet.
        if (ImMessageFileHelper.isWithV5File(message)) {
            FileSDK.getImFileManagerV5()
                    .downloadV5(
                            From.IM,
                            ImMessageFileHelper.fileKey(message), message)
                    .bucket(ImMessageFileHelper.getBucket(message))
                    .listener(mDownloadListener)
                    .fileName(ImMessageFileHelper.elementFile(message).fName)
                    .start();
        } else {
            // Calling again while the message is in FILE_DOWNLOADING does nothing, which avoids
            // starting a second transfer and adding the task id twice.
            if (message.getDeliveryStateType() == IMMessage.DeliveryState.FILE_DOWNLOADING) {
                return;
            }
            Observable.just(message)
                    .map(message1 -> {
                        message1.setMsgDeliveryState(IMMessage.DeliveryState.FILE_DOWNLOADING.getState());
                        MessageManager.get().createOrUpdate(message1);
                        String taskId = ImMessageFileHelper.id(message1);
                        mDownloadSet.add(taskId);
                        FileManager.get().downloadFile(message1, taskId);
                        return true;
                    })
                    .doOnError(MLog::e)
                    .subscribe();
        }
    }

    //暂停，暂停上传或者下载
    public void pauseFile(IMMessage message) {
        // V5 cancels every task tagged with this message. For an upload, mUploadListener.onCancel
        // then marks it FILE_UPLOAD_FAILED. Legacy pauses the FileManager task and clears the
        // messages queued under its task id; this runs on the caller's thread.
        if (ImMessageFileHelper.isWithV5File(message)) {
            FileSDK.getImFileManagerV5()
                    .cancelByTag(message);
        } else {
            Observable.fromCallable(() -> {
                String taskId = ImMessageFileHelper.id(message);
                FileManager.get().pause(taskId, message);
                FileTaskHelper.popAllMessagesByTaskId(taskId);
                return true;
            })
                    .doOnError(MLog::e)
                    .subscribe();
        }
    }

    public Observable<Boolean> reSend(@NonNull Context context, @NonNull IMMessage message) {
        // The bitwise check adds FLAG_RESEND only when it is not already set, so resending twice
        // leaves the flags unchanged.
        if ((message.getFlags() & IMMessage.FLAG_RESEND) != IMMessage.FLAG_RESEND) {
            message.addFlags(IMMessage.FLAG_RESEND);
        }
        // Only MSG_SEND_FAILED and FILE_UPLOAD_FAILED can be resent. Both set the delivery state
        // to 2 before retrying. Any other state, or an upload failure with no local extras,
        // returns an observable of false.
        switch (message.getDeliveryStateType()) {
            case MSG_SEND_FAILED: {
                message.setMsgDeliveryState(2);
                // A text-level failure simply goes through the prepare-and-send path again.
                return getSendChatMessageObservable(context, message);
            }
            case FILE_UPLOAD_FAILED: {
                // The local extras are parsed into a raw Map. A key that is missing yields a null
                // path, which is passed on to the upload as it is.
                Map exts = new Gson().fromJson(message.getMsgLocalExt(), Map.class);
                message.setMsgDeliveryState(2);
                if (exts != null) {
                    // A legacy video needs both the cover and the video uploaded again to fill
                    // both placeholders. With v5Sender on, videos take the single-path call below,
                    // like every other file. getToId is passed as the sid argument.
                    if (!FileSDK.v5Sender && message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
                        return chatFileObservable(message, message.getToId(), (String) exts.get("extra_file_path"), (String) exts.get("extra_video_file_path"));
                    }
                    return chatFileObservable(message, message.getToId(), (String) exts.get("extra_file_path"));
                }
            }
            break;
        }
        return Observable.just(false);
    }



    @WorkerThread
    public void forwardMsg(Collection<IMMessage> chatMessages, String text, boolean isGroupMessage,
                           String targetSid, String toAppKey) throws Exception {
        // Messages are forwarded one by one, in collection order. An exception from any of them
        // stops the rest and skips the text.
        for (IMMessage imMessage : chatMessages) {
            forwardMsg(imMessage, isGroupMessage, targetSid, toAppKey);
        }
        boolean hasText = !TextUtils.isEmpty(text);
        if (hasText) {
            // The optional comment is built as a plain text message whose sid and uid are both
            // targetSid. forwardMsg then rewrites its sid, toId and scene like any other forwarded
            // message.
            IMMessage imMessage = MessageBuilder.builder()
                    .sid(targetSid)
                    .uid(targetSid)
                    .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                    .body(text)
                    .toAppkey(toAppKey)
                    .build();
            forwardMsg(imMessage, isGroupMessage, targetSid, toAppKey);
        }
    }

    @WorkerThread
    public void forwardMsg(IMMessage chatMessage, boolean isGroupChat,
                           String targetSid, String toAppKey) throws Exception {
        // The message is deep-cloned first, so changing its sid, recipient and sender never
        // touches the caller's stored message.
        chatMessage = chatMessage.deepClone();
        if (!isGroupChat) {
            // For a one-to-one forward with no app key, the key is taken from the organisation
            // user record for targetSid. If no record is found, it stays empty.
            if (TextUtils.isEmpty(toAppKey)) {
                OrganizationUser user = OrganizationUserDao.getInstance().queryForId(targetSid, toAppKey);
                if (user != null) {
                    toAppKey = user.getAppkey();
                }
            }

            // The chat sid is derived from the target and the current user, and is then passed to
            // createUniqueSid together with the local and target app keys. The second call depends
            // on the first call's result, so their order matters.
            chatMessage.setSId(SidManager.get().getChatSid(targetSid, CommonApplication.getAppContext().getLastUid()));
            chatMessage.setSId(SidManager.get().createUniqueSid(chatMessage.getSId(), MIMClient.getAppKey(), toAppKey));
            chatMessage.setToId(targetSid);
            chatMessage.setApp_key(toAppKey);
            // Forwarding to yourself uses scene "p2p_pc", any other user uses "p2p", and groups
            // use "team_g" with the group id as both sid and recipient.
            if (TextUtils.equals(targetSid, CommonApplication.getAppContext().getLastUid())) {
                chatMessage.setScene("p2p_pc");
            } else {
                chatMessage.setScene("p2p");
            }
        } else {
            chatMessage.setSId(targetSid);
            chatMessage.setToId(targetSid);
            chatMessage.setScene("team_g");
            chatMessage.setApp_key(toAppKey);
        }
        ImMessageFileHelper.serial(chatMessage);
        // The clone is re-attributed to the current user, so the forwarded copy appears to come
        // from the forwarder and not from the original author.
        chatMessage.setFId(CommonApplication.getAppContext().getLastUid());
        chatMessage.setFName(CommonApplication.getAppContext().getLastName());
        ChatManager.get().forwardMsg(chatMessage);
    }

    /**
     * Completion handler for legacy transfers. Task ids found in mDownloadSet are treated as
     * downloads, and message ids found in mUploadSet as uploads. The method is synchronized, so
     * two completions never interleave their changes to the sets or to the message body.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.BACKGROUND)
    public synchronized void onEvent(FileTransDoneEvent event) {
        if (event.getFileStateInfo() != null) {
            String downLoadedTaskId = event.getTaskId();
            if (mDownloadSet.contains(downLoadedTaskId)) {
                // A video download finishes twice, once for the cover and once for the video. The
                // entry stays in mDownloadSet until the finished path is a video file, so the
                // later video events are still recognised.
                if (event.getMessage() != null && event.getMessage().getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
                    if (event.getFileStateInfo() == null) {
                        return;
                    }
                    if (FileUtil.isVideoFile(event.getFileStateInfo().getFilePath().toLowerCase())) {
                        mDownloadSet.remove(downLoadedTaskId);
                    }
                } else {
                    // Any non-video download is complete after a single event. A one-to-one file
                    // download also sends a receipt to the sender.
                    mDownloadSet.remove(downLoadedTaskId);
                    IMMessage message = event.getMessage();
                    if (message != null) {
                        SidType sidType = SidManager.get().getType(message.getSId());
                        if (sidType == SidType.CONTACT
                                && message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_FILE) {
                            downloadCompleted(message, CommonApplication.getAppContext().getLastName());
                        }
                    }
                }
            } else {
                IMMessage imMessage = event.getMessage();
                //这是上传
                if (imMessage != null && mUploadSet.contains(imMessage.getId())) {//是否在上传集合中
                    try {
                        if (imMessage.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
                            //视频
                            String cTaskId = TASKID_PATTERN + event.getFileStateInfo().getFilePath().hashCode();
                            imMessage.setBody(imMessage.getBody().replace(cTaskId, downLoadedTaskId));
                            MessageManager.get().createOrUpdate(imMessage);
                            ImMessageFileHelper.serial(imMessage);
                            if (!imMessage.getBody().contains(TASKID_PATTERN)) {//封面和视频都已上传完
                                imMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                                imMessage.setProcess(1);
                                ChatManager.get().sendMsg(imMessage);
                                mUploadSet.remove(imMessage.getId());
                            }
                        } else {
                            //图片、文件
                            imMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                            // Images and files have a single placeholder, so every TASKID_PATTERN
                            // occurrence becomes this task id and the message is sent at once.
                            imMessage.setBody(imMessage.getBody().replace(TASKID_PATTERN, downLoadedTaskId));
                            MessageManager.get().createOrUpdate(imMessage);
                            ImMessageFileHelper.serial(imMessage);
                            imMessage.setProcess(1);
                            ChatManager.get().sendMsg(imMessage);
                            mUploadSet.remove(imMessage.getId());
                        }
                    } catch (Exception e) {
                        // Any exception while filling the body or sending marks the message
                        // FILE_UPLOAD_FAILED. An SQLException while storing that state is only
                        // printed.
                        imMessage.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
                        try {
                            MessageManager.get().createOrUpdate(imMessage);
                        } catch (SQLException sqlE) {
                            sqlE.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(FileTransProcessEvent event) throws SQLException {
        FileStateInfo fileStateInfo = event.getFileStateInfo();
        if (fileStateInfo != null) {
            // Progress is recorded only for transfers this class started. The upload check calls
            // getMessage().getId() directly, so the event's message must be non-null whenever the
            // task id is not a tracked download.
            if (mDownloadSet.contains(fileStateInfo.getTaskId())
                    || mUploadSet.contains(event.getMessage().getId())) {
                //视频分为缩略图和视频本身 缩略图下载完就会有后续的过程但是这时候进度已经满了 所以要过滤掉直到下载了 视频本身之后再将进度展示出来
                if (event.getMessage().getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
                    if (FileUtil.isVideoFile(event.getFileStateInfo().getFilePath().toLowerCase())) {
                        // Only video-file progress is applied. Events for the cover leave the old
                        // value, although the message is still written back below.
                        float p = event.getFileStateInfo().getProcessF();
                        event.getMessage().setProcess(p);
                    }
                } else if (event.getMessage().getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_FILE) {
                    float p = event.getFileStateInfo().getProcessF();
                    event.getMessage().setProcess(p);
                } else {
                    float p = event.getFileStateInfo().getProcessF();
                    event.getMessage().setProcess(p);
                }
                // The message is stored after every matching progress event, so the persisted
                // progress follows the transfer as it goes.
                MessageManager.get().createOrUpdate(event.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(FileErrorEvent fileErrorEvent) throws SQLException {
        MLog.d("ChatBean#FileErrorEvent" + " ErrorCode: " + fileErrorEvent.getDes());
        String downLoadedTaskId = fileErrorEvent.getTaskId();
        IMMessage imMessage = fileErrorEvent.getMessage();
        if (mDownloadSet.contains(downLoadedTaskId)) {
            // Error code 18008 maps to FILE_DOWNLOAD_OUT_OF_DATE, and every other code to
            // FILE_DOWNLOAD_FAILED.
            if (fileErrorEvent.getCode() == 18008) {
                imMessage.setMsgDeliveryState(IMMessage.DeliveryState.FILE_DOWNLOAD_OUT_OF_DATE.getState());
            } else {
                imMessage.setMsgDeliveryState(IMMessage.DeliveryState.FILE_DOWNLOAD_FAILED.getState());
            }
            mDownloadSet.remove(downLoadedTaskId);
            MessageManager.get().createOrUpdate(imMessage);
        } else if (mUploadSet.contains(imMessage.getId())) {
            mUploadSet.remove(imMessage.getId());
            imMessage.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
            MessageManager.get().createOrUpdate(imMessage);
        }
    }

    //下载完成通知对方
    public synchronized void downloadCompleted(IMMessage message, String authorName) {
        // Builds a p2p file-receipt notification to the original sender and sends it. Example
        // body: {"sid":"<original sid>","fName":"a.pdf","taskId":"t1"}. taskId and fileKey are
        // included only when not empty. The message comes from the current user, goes to the
        // message's fId, and uses the sender's app key (fApp) as the target key.
        String authorId = CommonApplication.getAppContext().getLastUid();
        IMMessage imMessage = new IMMessage();
        JSONObject json = new JSONObject();
        try {
            // The sid is passed through SidManager.getOriginalSid before it is written into the
            // receipt body.
            String uid = SidManager.get().getOriginalSid(message.getSId());
            IMElementFile fileInfo = ImMessageFileHelper.elementFile(message);
            json.put("sid", uid);
            if (fileInfo != null) {
                json.put("fName", fileInfo.fName);
                if (!TextUtils.isEmpty(fileInfo.taskId)) {
                    json.put("taskId", fileInfo.taskId);
                }
                if (!TextUtils.isEmpty(fileInfo.fileKey)) {
                    json.put("fileKey", fileInfo.fileKey);
                }
            }

            imMessage.setBody(json.toString());
            imMessage.setFId(authorId);
            imMessage.setFName(authorName);
            imMessage.setfApp(MIMClient.getAppKey());
            imMessage.setApp_key(message.getfApp());
            imMessage.setScene("p2p");
            // The timestamp comes from IMTime rather than the device clock.
            imMessage.setTimestamp(IMTime.currentTimeMillis());

            imMessage.setToId(message.getFId());
            imMessage.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
            imMessage.setSubType(MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // sendMsg runs even after a JSONException, so a receipt with a partly built body can still
        // be sent.
        ChatManager.get().sendMsg(imMessage);
    }

    public synchronized void hasRead(IMMessage chatMessage, String srcUid, String sid) {
    }

    public synchronized void hasMineRead(IMMessage chatMessage, String sID) {
    }

    public synchronized void hasMineRead(String sID, String packId, boolean isScene2022) {

    }

    public synchronized void hasMineRead(Set<String> packIDs, String sID) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ShareFileDeleteEvent event) {
        // The event body is JSON whose "mids" field is a string holding a JSON array of message
        // ids. Each id that is found locally is set to FILE_REMOTE_DELETE in the database, and on
        // the queried copy. Empty ids are skipped, and an empty event body returns at once.
        String json = event.getBody();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject body = new JSONObject(json);
            String mids = body.optString("mids");
            String[] array = new Gson().fromJson(mids, String[].class);
            for (String mid : array) {
                if (!TextUtils.isEmpty(mid)) {
                    IMMessage chatMessage = MessageManager.get().queryByMid(mid);
                    if (chatMessage != null) {
                        MessageManager.get().updateDeliveryState(chatMessage.getMid(), IMMessage.DeliveryState.FILE_REMOTE_DELETE.getState());
                        chatMessage.setMsgDeliveryState(IMMessage.DeliveryState.FILE_REMOTE_DELETE.getState());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onEvent(LmChatEvent chatEvent) {
        // The whole event is serialised as the red-packet body. receiveId is used as the sid,
        // receiveUid as the peer, and the cross-domain app key is looked up from receiveUid. The
        // handler runs on the main thread, while the send itself moves to chatPool through
        // sendChatMessage.
        chatLuckyMoneyMessage(CommonApplication.getApp(), chatEvent.getReceiveId(), chatEvent.getReceiveUid(), new Gson().toJson(chatEvent), SidManager.get().getCrossDomainAppkey(chatEvent.getReceiveUid()));
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onEvent(LMSplitEvent chatEvent) {
        // Serialises the split event so that chatSplitLuckMoneyMessage can parse it back as
        // ElementSplitLucyMoney.
        chatSplitLuckMoneyMessage(chatEvent.getSid(), chatEvent.getUid(), new Gson().toJson(chatEvent));
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onEvent(GroupAssistantEvent chatEvent) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // UserIdentifierInfo objects rather than maps.
        Type type1 = new TypeToken<ArrayList<UserIdentifierInfo>>() {
        }.getType();
        ArrayList<UserIdentifierInfo> reciverList = new Gson().fromJson(chatEvent.getUids(), type1);
        ArrayList<IMMessage> chatMsgList = null;
        // One plain text message is built per receiver, addressed by that receiver's account and
        // app key. All of them go out in one sendGroupAssistantMsg call. A null or empty list
        // leaves chatMsgList null, and null is what gets passed.
        if (reciverList != null && reciverList.size() > 0) {
            chatMsgList = new ArrayList<>();
            for (UserIdentifierInfo uid : reciverList) {
                IMMessage message = MessageBuilder.builder()
                        .sid(SidManager.get().getChatSid(uid.getAccount(), MIMClient.getUsername()))
                        .uid(uid.getAccount())
                        .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                        .body(chatEvent.getContent())
                        .atIds(null)
                        .atAppkeys(null)
                        .toAppkey(uid.getAppKey())
                        .build();
                chatMsgList.add(message);
            }
        }
        ChatManager.get().sendGroupAssistantMsg(chatMsgList);
    }

    HashMap<IMMessage, VideoState> cache = new HashMap<>();

    public Observable<VideoState> getVideoState(IMMessage message) {
        // Emits exactly one VideoState and then completes. It checks in order: the sender's own
        // local video file, which gives EXIST with that path; then the download state DONE, which
        // gives EXIST with the stored path; then PROCESS, which gives DOWNLOAD with the current
        // progress; anything else gives NO_EXIST at 0. The check runs on io and the result is
        // delivered on the main thread.
        return Observable.<VideoState>create(emitter -> {
            VideoState videoState = cache.get(message);
            if (videoState == null) {
                videoState = new VideoState();
            }

            //如果是自己发的 直接读取路径
            String videoPath = message.getLocalExtValue("extra_video_file_path");
            // A message sent from this device keeps its video path in the local extras, so it can
            // play without being downloaded, as long as the file still exists.
            if (!TextUtils.isEmpty(videoPath) && com.drarezo.util.FileUtil.isExist(videoPath)) {
                videoState.setStateType(VideoStateType.EXIST);
                videoState.setVideoPath(videoPath);
                videoState.setProcess(1.0f);
                emitter.onNext(videoState);
                emitter.onComplete();
                return;
            }

            //如果下载过，直接读取路径，如果没下载过则需要触发下载
            FileState fileState = ImMessageFileHelper.getFileState(message);

            switch (fileState) {
                case DONE: {
                    videoState.setStateType(VideoStateType.EXIST);
                    videoState.setVideoPath(ImMessageFileHelper.filePath(message));
                    videoState.setProcess(1.0f);
                    emitter.onNext(videoState);
                    emitter.onComplete();
                }
                break;
                case PROCESS: {
                    videoState.setStateType(VideoStateType.DOWNLOAD);
                    videoState.setProcess(ImMessageFileHelper.getDownloadProcess(message));
                    videoState.setVideoPath("");
                    emitter.onNext(videoState);
                    emitter.onComplete();
                }
                break;
                default: {
                    videoState.setStateType(VideoStateType.NO_EXIST);
                    videoState.setProcess(0f);
                    videoState.setVideoPath("");
                    emitter.onNext(videoState);
                    emitter.onComplete();
                }
                break;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void chatExCommon(@NonNull Context context) {
        // Sends a custom-subtype message to the fixed account "demo_user" with the local app key.
        // The subtype and push text are set after build(), overriding what the builder chose.
        String sid = SidManager.get().getChatSid(MIMClient.getUsername(), "demo_user");
        IMMessage chatMessage = MessageBuilder.builder()
                //自定义sid
                .sid(sid)
                //要发送人的 uid
                .uid("demo_user")
                .body("{'exCommonName':'testName','exCommonValue':1}")
                .atIds(null)//不用可为null
                .atAppkeys(null)//不用可为null
                .toAppkey(MIMClient.getAppKey())//要发送人的 appKey
                .build();
        chatMessage.setSubType(30);//自定义type类型
        chatMessage.setPush("{'exCommonName':'testName','exCommonValue':1}");//自定义body参数
        chatMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
        //此方法和普通消息发送一致
        sendChatMessage(context, chatMessage);
    }

    public void chatExOther(BaseInfo message) {
        // sendExtendMsg runs once on appPool, and the returned message id is only logged.
        Observable.empty()
                .subscribeOn(AppUtil.appPool())
                .doOnTerminate(() -> {
                    String msgId = ChatManager.get().sendExtendMsg(message);
                    MLog.d("result1:" + msgId);
                })
                .subscribe();
    }

    public void chatExFile(String filePath, String push) {
        // Same flow as chatFileObservable(Context, ...), but it runs on appPool, sends to
        // "demo_user" with custom subtype 31, and uses the caller's push text as both the initial
        // body and the push. The body is then replaced with the file-element JSON before the
        // upload.
        Observable.empty()
                .subscribeOn(AppUtil.appPool())
                .doOnTerminate(() -> {
                    File file = new File(filePath);
                    if (file.exists()) {
                        // limitSize is a long, so the product is computed in long arithmetic. A
                        // limit of 20 gives 20971520 bytes, and 0 or less turns the check off.
                        long limitSize = UserAppAccess.getFileLimit();
                        if (limitSize > 0 && file.length() > limitSize * 1024 * 1024) {
                            ToastUtils.showShort(CommonApplication.getApp(), String.format(CommonApplication.getApp().getString(R.string.send_file_limit_msg), file.getName(), limitSize));
                            return;
                        }
                        IMMessage chatMessage = MessageBuilder.builder()
                                .sid(SidManager.get().getChatSid("demo_user", MIMClient.getUsername()))
                                .uid("demo_user")
                                .body(push)
                                .atIds(null)
                                .atAppkeys(null)
                                .toAppkey(MIMClient.getAppKey())
                                .build();
                        IMElementFile fileInfo = new IMElementFile();
                        fileInfo.fName = file.getName();
                        fileInfo.fSize = file.length();
                        fileInfo.online = 0;
                        fileInfo.taskId = TASKID_PATTERN;

                        try {
                            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            android.graphics.BitmapFactory.decodeFile(filePath, options);
                            fileInfo.height = options.outHeight;
                            fileInfo.width = options.outWidth;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        chatMessage.setBody(fileInfo.toJson());
                        chatMessage.setLocalExtValue("extra_file_path", filePath);
                        chatMessage.setSubType(31);//自定义type类型
                        chatMessage.setPush(push);//自定义body参数
                        chatMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                        chatMessage.setBody(fileInfo.toJson());

                        // The upload starts on its own io subscription; its result is not
                        // observed, and completion is handled by the upload listeners or transfer
                        // events.
                        chatFileObservable(chatMessage, "demo_user", filePath)
                                .subscribeOn(Schedulers.io())
                                .subscribe();
                    } else {
                        ToastUtils.showShort(CommonApplication.getApp(), R.string.file_err_not_found);
                    }
                })
                .subscribe();
    }
}
