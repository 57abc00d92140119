/*
 * Static helpers behind chat message actions: forwarding, recall, local deletion, favoriting,
 * replying, opening share, task, lucky-money and video content, and building one-line message
 * summaries. Forwarding runs in two stages. The overload taking a session id drops messages
 * canForward rejects, asks for confirmation and can pack several messages into one merge message.
 * The three-argument overload then checks file availability one message at a time and opens the
 * contact chooser with the survivors under REQUEST_FORWARD. Recall picks a sender window or a
 * longer manager window by comparing IMTime.currentTimeMillis() with the message timestamp, and
 * deletion records removed mids in a per-session delIds_ config entry.
 */
package com.drarezo.session.chat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.favorites.Favorites;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.FileBean;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.MessageBuilder;
import com.branoro.bean.UserAppAccess;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.luckymoney.activity.UnPackActivity;
import com.branoro.luckymoney.type.LMType;
import com.branoro.model.TeamMngExtra;
import com.branoro.news.activity.DetailActivity;
import com.branoro.videorecord.record.VideoPlayerActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

/**
 * Holds no state; every member is static, so any running state lives in the Rx chains the methods
 * build.
 */
public class ChatMessageHelper {
    /**
     * Request code for the contact chooser started by the three-argument forwardMessage; the
     * calling activity receives it in onActivityResult when the chooser returns.
     */
    public static final int REQUEST_FORWARD = 20001;
    /**
     * Sender recall window in milliseconds: 5 * 60 * 1000 = 300000, i.e. five minutes, checked by
     * isInRecallTimeLimit.
     */
    private static final long RECALL_TIME_LIMIT = 5 * 60 * 1000;
    /**
     * Manager recall window: 30 * 60 * 1000 = 1800000 ms, i.e. thirty minutes, used when a group
     * manager recalls someone else's message.
     */
    private static final long MANAGER_RECALL_TIME_LIMIT = 30 * 60 * 1000;




    //========================================转发相关========================================
    public static boolean canForward(IMMessage item) {
        // Decides by subtype whether a message may be forwarded; voice messages are blocked only
        // when the build flag F_DISABLE_FORWARD_VOICE is set, and otherwise fall through to true.
        if (item.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO && BuildConfig.F_DISABLE_FORWARD_VOICE) {
            return false;
        }
        // Red packets and Zoom conference messages are never forwardable, whatever the flags.
        if (item.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RED_PACKET) return false;
        if (item.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE) {
            return false;
        }

        // Video forwarding depends on the user's small-video access; every other subtype is
        // allowed.
        if (item.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
            return UserAppAccess.hasSmallVideoAccess();
        }
        return true;
    }

    /**
     * Single-message shortcut: wraps the item in a one-element list and skips filtering and the
     * merge prompt, going straight to the availability check with isObscure true.
     */
    public static void forwardMessage(Activity context, IMMessage item) {
        forwardMessage(context, Collections.singletonList(item), true);
    }

    public static void forwardMessage(Activity context, Collection<IMMessage> itemList,String sid,boolean isObscure) {
        // The original size is kept so that filtering can be detected afterwards; copying into a
        // HashSet also drops entries the set treats as equal, which likewise lowers the count.
        int itemSize = itemList.size();
        Collection<IMMessage> filterItems = new HashSet<IMMessage>();
        filterItems.addAll(itemList);
        Iterator<IMMessage>iterator = filterItems.iterator();
        // Removal goes through the iterator, because removing from the set directly while looping
        // over it would throw ConcurrentModificationException.
        while (iterator.hasNext()){
            IMMessage items = iterator.next();
            if(!canForward(items)){
                iterator.remove();
            }
        }
        // When anything was dropped the user confirms first, and OK re-enters this method with the
        // filtered set, whose size now matches, so the prompt is not shown again. Example: three
        // messages including one red packet gives 3 > 2, a prompt, then a second call with two
        // items.
        if(itemSize>filterItems.size()){
            new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.p_session_forward_tib))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            forwardMessage(context,filterItems,sid,isObscure)
                    ).show();
        }else if (itemList.size() > 1) {
            // In obscure mode several messages become one merge message: sorted oldest first by
            // millisecond timestamp, serialized with IMMessage's Gson as the body, and forwarded
            // as a single item.
            if (isObscure) {
                ArrayList<IMMessage> list = new ArrayList<>(itemList);
                Collections.sort(list, (o1, o2) -> Long.compare(o1.getMillisTimestamp(), o2.getMillisTimestamp()));
                forwardMessage(context, Collections.singletonList(
                        MessageBuilder.builder().subType(MessageType.SubType.MESSAGE_CHAT_MERGE)
                                .body(IMMessage.getGson().toJson(list))
                                .build()), true);
            } else {
                // Without obscure mode the messages go individually, but the availability check is
                // still requested with isObscure true.
                forwardMessage(context, itemList, true);
            }
        } else if (itemList.size() == 1) {
            forwardMessage(context, itemList, true);
        } else {
            // Reached only when the list was empty from the start, or became empty after filtering
            // and the user confirmed; nothing is forwarded, so this dialog offers only OK.
            new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.p_session_forward_tib))
                    .setPositiveButton(android.R.string.ok, null).show();
        }

    }

    public static void forwardMessage(Activity context, Collection<IMMessage> itemList, boolean isObscure) {
        // A null or empty list ends here with a toast; no loading indicator or chooser is shown.
        if (itemList == null || itemList.size() == 0) {
            ToastUtils.showShort(context, context.getString(R.string.p_session_forward_message_null));
            return;
        }

        // Sorting oldest first fixes the order in which checks run and items are pushed, so the
        // chooser receives the messages in send order.
        if (itemList.size() > 1) {
            ArrayList<IMMessage> list = new ArrayList<>(itemList);
            Collections.sort(list, (o1, o2) -> Long.compare(o1.getMillisTimestamp(), o2.getMillisTimestamp()));
            itemList = list;
        }
        // The stack collects the messages that will be handed to the chooser. Each item is pushed
        // only once its check has passed.
        Stack<IMMessage> stack = new Stack<>();
        // concatMap handles one message at a time and waits for each file check to finish before
        // starting the next, which keeps the stack in sorted order.
        Observable.fromIterable(itemList)
                .doOnSubscribe(disposable -> {
                    // The loading indicator and its dismissal depend on BaseActivity; other
                    // activities get no indicator but still reach the chooser.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).showLoading();
                    }
                })
                .concatMap(item -> {
                    // In obscure mode a file message needs an asynchronous check that its file can
                    // still be downloaded; a false result keeps it out of the stack and is passed
                    // downstream as false.
                    if (isObscure && isFileMsg(item)) {
                       return FileBean.checkFileCanDown(item).map(can -> {
                           if (can) {
                               stack.push(item);
                           }
                           return can;
                       });
                    }
                    // Every non-file message, and every message when isObscure is false, is
                    // accepted without a check.
                    stack.push(item);
                    return Observable.just(true);
                })
                .doOnError(throwable -> {
                    // Errors are only logged here; doOnTerminate below still runs on error, so the
                    // chooser opens with whatever was pushed before the failure.
                    MLog.e(throwable);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // Placed after observeOn, so dismissing the dialog and starting the chooser
                    // happen on the main thread once the stream completes or fails. If every file
                    // check failed, the stack is empty but the chooser is still started.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).hideTipsDialog();
                    }
                    context.startActivityForResult(ChooseActivity.intent(context).actionType(0).supportCustomerTitle(true).messages(stack).get(), REQUEST_FORWARD);

                })
                .subscribe(canForward -> {
                    // Each false stands for one file message that failed the check, so the toast
                    // appears once per unavailable file.
                    if (!canForward) {
                        ToastUtils.showShort(context, R.string.mc_file_not_exist);
                    }
                });


    }

     /**
      * Delegates to the message's own file-type test and decides which messages need the download
      * check.
      */
     static boolean isFileMsg(IMMessage item) {
        return item.isFileType();
    }
    //========================================Recall相关========================================

    public static void recall(IMMessage message) {
        //超过两分钟时间，就不执行这个操作了
        if (IMTime.currentTimeMillis() - message.getTimestamp() > 120000) {
            // Returns with no feedback to the caller; e.g. a message sent 150000 ms ago gives
            // 150000 > 120000, so nothing is recalled.
            return;
        }
        String lastName = ConnectApplication.getInstance().getLastName();
        ChatManager.get().recall(message,lastName);
    }

    public static boolean isInRecallTimeLimit(@NonNull IMMessage message) {
        // Both bounds matter: the delta must be positive and at most 300000 ms. Sent 240000 ms ago
        // gives true; a timestamp equal to or ahead of the local clock gives a delta of zero or
        // less, and so false.
        long deltaTime = IMTime.currentTimeMillis() - message.getTimestamp();
        return deltaTime <= RECALL_TIME_LIMIT && deltaTime > 0; //5 minute
    }

    public static boolean isInManagerRecallTimeLimit(@NonNull IMMessage message){
        long deltaTime = IMTime.currentTimeMillis() - message.getTimestamp();
        // Same shape as isInRecallTimeLimit but with the 1800000 ms window; e.g. 20 minutes is
        // 1200000 ms, which passes here but fails the sender check.
        return deltaTime <= MANAGER_RECALL_TIME_LIMIT && deltaTime>0;
    }

    public static void recall(@NonNull Context context, @NonNull IMMessage message, ChatEnv env, Member member) {
        // The current user's last name is sent with every recall request as the name of whoever
        // recalled the message.
        String lastName = ConnectApplication.getInstance().getLastName();
        //管理员撤回的前提：不是自己发送的消息，群聊里且是管理员
        if (!message.isSender()&&env.isGroupChat()&& member!=null && !member.isGroupMember()){
            // Manager path: applies only to someone else's message in a group chat when a member
            // record is present and it does not report an ordinary group member; it uses the
            // 30-minute window.
            if (isInManagerRecallTimeLimit(message)){
                // Observable.just with no scheduler runs the mapping and the recall synchronously
                // on the calling thread during subscribe().
                Observable.just(message)
                        .map(message1 -> {
                           // Works on a deep clone, so the original keeps its sender; the clone's
                           // sender id and name become the current user's before it is recalled
                           // with the manager-specific notification subtype.
                           IMMessage iMMessage1 = message1.deepClone();
                           iMMessage1.setFId(MucSdk.uid());
                           iMMessage1.setFName(lastName);
                           return iMMessage1;
                        })
                        .doOnNext(message1 ->
                                ChatManager.get().recall(message1,lastName, MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2))
                        .subscribe();
            }else {
                // Outside the window a dialog is shown instead, with 30 as the minute count; the
                // cast means context must be an AppCompatActivity here.
                McDialogFragment.newInstance(
                        new AlertDialog.Builder(context)
                                .setMessage(context.getString(R.string.mc_recall_over2minute, 30))
                                .setPositiveButton(com.branoro.wrap.R.string.ok, null)
                                .create())
                        .show(((AppCompatActivity) context).getSupportFragmentManager());
            }

        }else {
            // Own messages, private chats, and group cases without a qualifying member record all
            // use the five-minute sender window.
            if (isInRecallTimeLimit(message)) {
                Observable.just(message).doOnNext(imMessage -> ChatManager.get().recall(imMessage,lastName)).subscribe();
            } else {
                // Same refusal dialog, with 5 as the minute count and the same AppCompatActivity
                // requirement.
                McDialogFragment.newInstance(
                        new AlertDialog.Builder(context)
                                .setMessage(context.getString(R.string.mc_recall_over2minute, 5))
                                .setPositiveButton(com.branoro.wrap.R.string.ok, null)
                                .create())
                        .show(((AppCompatActivity) context).getSupportFragmentManager());
            }
        }
    }

    //========================================删除相关========================================

    /**
     * 删除本地消息
     */
    public static void deleteMessages(BaseActivity activity, V5ChatAdapter adapter, Collection<IMMessage> messageList) {
        // Filled by the subscriber's onSuccess and handed to the adapter when the stream ends.
        ArrayList<IMMessage> deleteList = new ArrayList<>();
        Observable.fromIterable(messageList)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> activity.showLoading(false))
                .doOnNext(message -> {
                    // Runs on the io scheduler: each message is removed from MessageManager, then
                    // its mid plus a semicolon is appended to the session's delIds_ entry.
                    // Example: stored "a;" with mid "b" becomes "a;b;".
                    MessageManager.get().remove(message);
                    ConfigBean configBean = ConfigBean.getInstance();
                    String key = "delIds_" + message.getSId();
                    configBean.config(key, configBean.get(key, "", true) + message.getMid() + ";", true);
                })
                .doOnError(throwable -> MLog.e(throwable))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    activity.hideTipsDialog();
                    adapter.delete(deleteList);
                    activity.exitActionMode();
                })
                .doFinally(() ->{
                    // Takes the last message in the collection's iteration order and asks
                    // SessionManager to restore the preceding message for the session preview;
                    // doFinally also runs if the stream is disposed.
                    int size = messageList.size();
                    IMMessage last = ((IMMessage[])messageList.toArray(new IMMessage[size]))[size-1];
                    SessionManager.get().restorePreMessage(last);
                })
                .compose(activity.bindToLifecycle())
                .subscribe(new McObserver<IMMessage>(activity) {
                    @Override
                    public void onSuccess(IMMessage message) {
                        // Each message that reaches the subscriber is recorded for removal from
                        // the adapter.
                        deleteList.add(message);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void report(Context context, Throwable e) {

                    }
                });
    }

    /**
     * 收藏消息
     */
    public static void favMessages(BaseActivity activity, Collection<IMMessage> messageList) {
        // Favoriting always submits the whole collection; the session name comes from the
        // activity's "name" intent extra, and the callback ends action mode.
        DialogInterface.OnClickListener listener = (dialog, which) ->
                Favorites.Companion.getInstance(activity).addFavorite(activity, activity.getIntent().getStringExtra("name"),
                        activity::exitActionMode, messageList.toArray(new IMMessage[0]));
        // At the first unsupported subtype a confirmation appears and the method returns; OK still
        // favorites every message, including unsupported ones, and Cancel does nothing.
        for (IMMessage favoriteItems : messageList) {
            if (!Favorites.Companion.canFav(favoriteItems.getMessageSubType())) {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.p_session_not_support_fav_type_tips)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, listener).show();
                return;
            }
        }
        // When all subtypes are supported, the listener is called directly with a null dialog, so
        // it must not use its dialog argument.
        listener.onClick(null, 0);
    }

    public static Observable<IMMessage> deleteMessage(IMMessage message, int position) {
        // Cold Observable: nothing is removed until a caller subscribes, and the work then runs on
        // the io scheduler. It does the same removal and delIds_ bookkeeping as deleteMessages,
        // restores the session preview from this message and emits the message so the caller can
        // update its list.
        return Observable.just(message)
                .subscribeOn(Schedulers.io())
                .map(message1 -> {
                    MessageManager.get().remove(message1);
                    ConfigBean configBean = ConfigBean.getInstance();
                    String key = "delIds_" + message1.getSId();
                    configBean.config(key, configBean.get(key, "", true) + message1.getMid() + ";", true);
                    SessionManager.get().restorePreMessage(message1);
                    return message1;
                });
    }

    public static void reply(@NonNull Context context, @NonNull IMMessage imMessage) {
        // The reply is passed on only when context is a V5ChatActivity; any other context makes
        // this a no-op.
        if (context instanceof V5ChatActivity) {
            ((V5ChatActivity) context).reply(imMessage);
        }
    }

    public static void dealWithShare(Context context, IMMessage.ElementShareInfo shareInfo) {
        String actionType = shareInfo.actionType;
        // Only action types "1" and "0" are handled; any other value, including null, does
        // nothing.
        if ("1".equals(actionType) || "0".equals(actionType)) {
            String action = shareInfo.action;
            // openH5 opens a web widget by widgetId, with widgetExtra as its payload.
            if ("openH5".equals(action)) {
                String identifier = shareInfo.widgetId;
                String extra = shareInfo.widgetExtra;
                WebHelper.intent(context)
                        .identifier(identifier)
                        .from(From.MAIN)
                        .title(shareInfo.title)
                        .userAgent(UserAgentType.IMPush)
                        .extra(extra).start();
            } else if ("openLocal".equals(action)) {
                // openLocal opens DetailActivity natively, passing the widget id and extra under
                // "identifier" and "extra".
                String identifier = shareInfo.widgetId;
                String extra = shareInfo.widgetExtra;
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("identifier", identifier);
                intent.putExtra("extra", extra);
                context.startActivity(intent);
            } else {
                String url = shareInfo.url;
                // Any other action opens the shared URL. shareRange defaults to 0 and stays 0 when
                // the string is null or not a number, e.g. "abc".
                int shareRange = 0;
                try {
                    shareRange = Integer.valueOf(shareInfo.shareRange);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WebHelper.Builder b = WebHelper.intent(context);
                // The sid is set only when it is present and numeric; an empty or unparsable sid
                // leaves the builder without one.
                if (!TextUtils.isEmpty(shareInfo.sid)) {
                    try {
                        b.sid(Integer.parseInt(shareInfo.sid));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                b.url(url).from(From.WEB).title(shareInfo.title).imageUrl(shareInfo.imageUrl)
                        .sharePageTitle(shareInfo.sharePageTitle)
                        .shareRange(shareRange)
                        .userAgent(UserAgentType.IMPush)
                        .start();
            }
        }
    }
    public static void dealWithTaskmng(Context context,IMMessage message,String sid){
        // Messages without a task-management element are ignored.
        if (message.getElementTaskmng()!=null){
            TeamInfo team=null;
            try {
                // The team is read from local data only; a thrown exception is logged and treated
                // like a missing team.
                team=GroupManager.get().getTeam(sid,DataFetchType.LOCAL);
            } catch (Exception e) {
                MLog.e(e);
            }
            // Without a team there is no task-management id for TeamMngExtra, so the user gets a
            // toast and nothing opens.
            if (team==null){
                ToastUtils.showShort(context,R.string.error_get_team_info);
                return ;
            }
            TeamMngExtra extra = new TeamMngExtra(team.getTaskmng_id());
            // bus_type picks the target view: the three TASK types map to task, the four SHARE
            // types to share, and anything else to the team view.
            switch (message.getElementTaskmng().bus_type) {
                case "TASK_UPDATE":
                case "TASK_COMMENT":
                case "TASK":
                    extra.task();
                    break;
                case "SHARE_SAY":
                case "SHARE_COMMENT":
                case "SHARE_WEEKLY":
                case "SHARE_DAILY":
                    extra.share();
                    break;
                default:
                    extra.team();
                    break;
            }
            // bus_id becomes a string id telling the task-manager web module which item to show.
            extra.typeId(String.valueOf(message.getElementTaskmng().bus_id));
                WebHelper.intent(context)
                .identifier("com.branoro.msd.taskManagerNew")
                .extra(extra)
                .from(From.MAIN)
                .userAgent(UserAgentType.IMPush)
                .start();
        }

    }



    public static void dealWithLuckMoney(Context context, IMMessage message,String sid) {
        IMMessage.ElementLuckyMoney elementLuckyMoney = message.getElementLuckyMoney();
        // Without a lucky-money element the tap is ignored; otherwise UnPackActivity receives the
        // element's ids, type and message, plus the session id and the sender's name as
        // sendToName.
        if (elementLuckyMoney != null) {
            Intent intent =  new Intent(context, UnPackActivity.class);
            intent.putExtra("rid",elementLuckyMoney.rid);
            intent.putExtra("sid",sid);
            intent.putExtra("type", LMType.getLmType(elementLuckyMoney.lmType));
            intent.putExtra("sendRecordId",elementLuckyMoney.sendRecordId);
            intent.putExtra("message",elementLuckyMoney.message);
            intent.putExtra("sendId",elementLuckyMoney.sendId);
            intent.putExtra("sendToName",message.getFName());

            context.startActivity(intent);
        }
    }

    public static boolean isLocalChatFile(IMMessage msg) {
        // A plain substring check on the local extension string: true whenever it contains
        // extra_file_path, and false when there is no local extension.
        return msg.getMsgLocalExt()!=null && msg.getMsgLocalExt().contains("extra_file_path");
    }

    /**
     * 富文本片段的摘要文字
     */
    public static String getCommonText(@NonNull Context context, @NonNull IMMessage.ElementRichText richText) {
        // Text and remind fragments give their own text, images give a localized label, and every
        // other fragment type gives an empty string.
        switch (richText.type) {
            case "remind":
            case "text":
                return richText.text;
            case "image":
                return context.getString(R.string.message_session_type_image);
            default:
                return "";
        }
    }

    /**
     * 消息的摘要文字
     */
    public static String getCommonText(@NonNull Context context, @NonNull IMMessage message) {
        // Builds a one-line preview by subtype; most cases append a single localized label, and a
        // few append details after it.
        StringBuilder builder = new StringBuilder();
        switch (message.getMessageSubType()) {
            case MESSAGE_CHAT_TOMAN:
            case MESSAGE_CHAT_COMMON:
                builder.append(message.getBody());
                break;
            case MESSAGE_CHAT_RICHTEXT:
                // serial() is called before the element getters are read. Rich text joins each
                // fragment's summary, e.g. a text fragment "Hi " then an image gives "Hi " plus
                // the image label; only an empty or missing fragment list falls back to the
                // generic rich-text label.
                message.serial();
                List<IMMessage.ElementRichText> richTexts = message.getElementContents();
                if (richTexts != null && !richTexts.isEmpty()) {
                    for (IMMessage.ElementRichText richText : richTexts) {
                        builder.append(getCommonText(context, richText));
                    }
                    break;
                }
                builder.append(context.getString(com.branoro.wrap.R.string.message_session_type_rich_text));
                break;
            case MESSAGE_CHAT_IMAGE:
                builder.append(context.getString(R.string.message_session_type_image));
                break;
            case MESSAGE_CHAT_STICKER:
                // The parsed Sticker is cached on the message as a tag, so repeated previews parse
                // the JSON body only once.
                Sticker sticker = (Sticker) message.getTag(com.branoro.wrap.R.id.sticker_image);
                if (sticker == null) {
                    sticker = Sticker.parseFromJson(message.getBody());
                    message.setTag(com.branoro.wrap.R.id.sticker_image, sticker);
                }
                builder.append(sticker.toShortString(context));
                break;
            case MESSAGE_CHAT_SHARE:
                message.serial();
                // A link preview is the link label followed by the share title.
                builder.append(context.getString(com.branoro.wrap.R.string.message_session_type_link));
                builder.append(message.getElementShareInfo().title);
                break;
            case MESSAGE_CHAT_VIDEO:
                builder.append(context.getString(com.branoro.wrap.R.string.message_session_type_video));
                break;
            case MESSAGE_CHAT_FILE:
                message.serial();
                builder.append(context.getString(R.string.message_session_type_file));
                // A file preview appends the file name after the label only when the file element
                // can be read.
                IMElementFile file = ImMessageFileHelper.elementFile(message);
                if (file != null) {
                    builder.append(file.fName);
                }
                break;
            // Voice messages turned into TRANSFER_AUDIO by transferMergeMsg still preview with the
            // audio label.
            case MESSAGE_CHAT_TRANSFER_AUDIO:
            case MESSAGE_CHAT_AUDIO:
                builder.append(context.getString(R.string.message_session_type_audio));
                break;
            case MESSAGE_CHAT_MERGE:
                builder.append(context.getString(R.string.message_session_type_merge));
                break;
            case MESSAGE_CHAT_LOCATION:
                builder.append(context.getString(R.string.message_session_type_location));
                break;
            case MESSAGE_CHAT_VIDEO_CONFERENCE:
                builder.append(context.getString(R.string.message_session_type_video_conference));
                break;
            case MESSAGE_CHAT_TELEPHONE:
                builder.append(context.getString(R.string.message_session_type_telephone));
                break;
            case MESSAGE_CHAT_RED_PACKET:
                builder.append(context.getString(R.string.message_session_type_red_pack));
                break;
            case MESSAGE_CHAT_VIBRATE:
                builder.append(context.getString(R.string.message_session_type_vibrate));
                break;
            case MESSAGE_CHAT_AV_CHAT:
                try {
                    // chatType 2 为语音通话，否则为视频通话
                    if (new JSONObject(message.getBody()).optInt("chatType") == 2) {
                        builder.append(context.getString(com.branoro.wrap.R.string.message_session_type_audio_call));
                    } else {
                        builder.append(context.getString(com.branoro.wrap.R.string.message_session_type_video_call));
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON is logged and nothing is appended, so the
                    // preview is an empty string.
                    e.printStackTrace();
                }
                break;
            case MESSAGE_CHAT_CLOUD_DISK:
                builder.append(context.getString(com.branoro.wrap.R.string.message_session_type_netdisk));
                break;
            default:
                // Unlisted subtypes get a generic unknown-type label rather than an empty string.
                builder.append(context.getString(R.string.mc_chat_unknown_type));
                break;
        }
        return builder.toString();
    }

    public static void openVideo(Context context, String path) {
        // Starts the video player with the path and the current watermark text, under the extras
        // video_path and water_mark_str.
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_path", path);
        intent.putExtra("water_mark_str", WaterMarkHelperKt.getWaterMarkDocument());
        context.startActivity(intent);
    }

    /**
     * 合并转发消息中的语音消息改为转发语音类型，并清空其内容
     */
    @NonNull
    public static IMMessage transferMergeMsg(@NonNull IMMessage msg) {
        // Acts only when voice forwarding is disabled by the build flag, and only on chat-type
        // merge messages; any other message is returned untouched.
        if (BuildConfig.F_DISABLE_FORWARD_VOICE) {
            if (msg.getMessageType() == MessageType.MESSAGE_CHAT
                    && msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_MERGE) {
                // serial() comes before getElementMergeMsg; each inner voice message is switched
                // to TRANSFER_AUDIO and its body is cleared.
                msg.serial();
                List<IMMessage> messageList = msg.getElementMergeMsg();
                for (IMMessage mergeMsg : messageList) {
                    if (mergeMsg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO) {
                        mergeMsg.setSubType(MessageType.SubType.MESSAGE_CHAT_TRANSFER_AUDIO.getValue());
                        mergeMsg.setBody(null);
                    }
                }
                // The body is rewritten from the modified merge list, and the same instance is
                // returned, changed in place.
                msg.setBody(msg.getElementMergeMsg().toJson());
            }
        }
        return msg;
    }

}
