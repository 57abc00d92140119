/*
 * Builds and shows the long-press menus for chat message bubbles and a full-screen forward-options
 * sheet. On creation it fills two fixed action lists: one for the main bubble, and one for the
 * extension bubble that holds a translation or speech-to-text result. showMenu and showExtMenu
 * filter the matching list through each action's suit check against the shared ChatEnv and the
 * message. They then hand the remaining actions to a SessionMenuPopupWindow placed above or below
 * the anchor. Each action supplies its label through toString, its icon and its click behavior,
 * and the async actions report progress back through the env's extension-bubble state helper and
 * notifyMsg.
 */
package com.drarezo.session.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.coco.CocoHelperKt;
import com.drarezo.coco.TaskType;
import com.drarezo.favorites.Favorites;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.network.ImResponse;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.chat.ChatEnv;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.session.chat.V5ChatAdapter;
import com.drarezo.session.chat.V5ChatCellHolder;
import com.drarezo.session.model.ChatPopupMenuAction;
import com.drarezo.tanslate.TranslateHelper;
import com.drarezo.tanslate.TranslateResult;
import com.drarezo.util.ResUtils;
import com.drarezo.util.ScreenUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.voiceConvert.ConvertHelper;
import com.drarezo.voiceConvert.ConvertResult;
import com.branoro.bean.UserAppAccess;
import com.branoro.commonui.util.ScreenUtil;
import com.branoro.connect.BuildConfig;
import com.branoro.utils.AppUtil;
import com.branoro.wrap.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 气泡Menu 点击事件处理帮助类
 */

public class ChatPopupMenuHelper {
    /**
     * Chat context used by every suit check and passed to each action on click; its context also
     * resolves all labels and icons created in init.
     */
    private ChatEnv env;

    /**
     * Main-bubble actions; after filtering, the order here is the order they appear in the menu.
     * Filled once in init, and the same instances are reused for every menu.
     */
    private List<ChatPopupMenuAction> actionList = new ArrayList<>();
    /**
     * Actions for the extension bubble that shows a finished translation or speech-to-text result.
     */
    private List<ChatPopupMenuAction> extActionList = new ArrayList<>();

    /**
     * Read only by DeleteAction when a delete completes; while null, deletes still run but no row
     * is removed from the list here.
     */
    private V5ChatAdapter chatAdapter;

    /**
     * init runs right away, so both action lists are ready before any showMenu call.
     */
    public ChatPopupMenuHelper(ChatEnv env) {
        this.env = env;
        init(env.getContext());
    }

    /**
     * DeleteAction reads this field from the enclosing helper when a delete finishes, not when the
     * action is created, so setting it after construction still takes effect.
     */
    public void setChatAdapter(V5ChatAdapter chatAdapter) {
        this.chatAdapter = chatAdapter;
    }

    /**
     * The isEmpty guards stop a repeated call from adding duplicates. The three CocoAction entries
     * differ only in label, TaskType and an icon loaded once here.
     */
    private void init(Context context) {
        if(actionList.isEmpty()) {
            actionList.add(new AudioPlayModeAction(context));
            actionList.add(new CopyAction(context));
            actionList.add(new TransferAction(context));
            actionList.add(new WithdrawnAction(context));
            actionList.add(new ReplyAction(context));
            actionList.add(new TodoAction(context));
            actionList.add(new FavoriteAction(context));
            actionList.add(new SpeechToTextAction(context));
            actionList.add(new TranslateAction(context));
            actionList.add(new DeleteAction(context));
            actionList.add(new MoreAction(context));
            actionList.add(new CocoAction(context, R.string.mc_chat_pop_menu_coco_schedule
                    , TaskType.Schedule
                    , context.getResources().getDrawable(com.branoro.connect.R.drawable.p_session_menu_transfer_schedule)));
            actionList.add(new CocoAction(context, R.string.mc_chat_pop_menu_coco_task
                    , TaskType.Mission
                    , context.getResources().getDrawable(com.branoro.connect.R.drawable.p_session_menu_transter_duty)));
            actionList.add(new CocoAction(context, R.string.mc_chat_pop_menu_coco_meeting
                    , TaskType.Meeting
                    , context.getResources().getDrawable(com.branoro.connect.R.drawable.p_session_menu_transfer_meeting)));
        }
        if(extActionList.isEmpty()) {
            extActionList.add(new ExtBubbleCopyAction(context));
            extActionList.add(new ExtBubbleTransferAction(context));
        }
    }

    /**
     * Filters the main list for this message and anchors the menu on the main bubble; when no
     * action suits, nothing is shown.
     */
    public void showMenu(BaseActivity activity, V5ChatCellHolder holder, IMMessage message, int viewType) {
        List<ChatPopupMenuAction> popupMenuActions = getPopupMenuActions(message, viewType);
        showChatItemMenu(activity, holder, holder.bubbleLayout, message, popupMenuActions);
    }

    /**
     * Same as showMenu, but it uses the extension-bubble list and anchors on the extended bubble,
     * so copy and forward act on the result shown there.
     */
    public void showExtMenu(BaseActivity activity, V5ChatCellHolder holder, IMMessage message, int viewType) {
        List<ChatPopupMenuAction> extPopupMenuActions = getExtPopupMenuActions(message, viewType);
        showChatItemMenu(activity, holder, holder.extendBubbleLayout, message, extPopupMenuActions);
    }


    /**
     * Builds a plain vertical list popup inside a CardView. A null or empty list shows nothing. A
     * tapped item runs its action with its adapter position and closes the window, and the bubble
     * stays selected until the dismiss listener clears it.
     */
    private void show(BaseActivity activity, V5ChatCellHolder holder, IMMessage message, List<ChatPopupMenuAction> popupMenuActions) {
        if (popupMenuActions == null || popupMenuActions.isEmpty()) {
            return;
        }
        Context context = holder.itemView.getContext();
        CardView cardView = new CardView(context);
        cardView.setUseCompatPadding(true);
        cardView.setCardElevation(5.0f);
        cardView.setRadius(5);
        RecyclerView recyclerView = new RecyclerView(holder.itemView.getContext());
        //气泡弹窗
        final PopupWindow window = new PopupWindow(cardView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        PopListAdapter adapter = new PopListAdapter(popupMenuActions);
        // Running the action before dismissing means its click logic runs while the window is
        // still up; the dismiss listener then clears the bubble's selected state.
        adapter.setOnClickList((v, action1, position) -> {
            action1.action(activity, holder, env, message, position);
            window.dismiss();
        });
        recyclerView.setAdapter(adapter);
        cardView.addView(recyclerView);
        // Measuring with UNSPECIFIED gives the list's full height, which is then capped at 90% of
        // the root height. For example, a 2000px root caps a 2400px list at 1800px.
        cardView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //最大高度为根视图高度的 90%
        int maxHeight = (int) ((holder.bubbleLayout.getRootView().getHeight()) * 0.9);
        int minHeight = Math.min(cardView.getMeasuredHeight(), maxHeight);
        window.setHeight(minHeight);
        window.setOnDismissListener(() -> holder.bubbleLayout.setSelected(false));
        // A non-null background plus outside-touchable lets a tap outside the window dismiss it on
        // older platform versions.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // Keeps the keyboard from appearing and from resizing the chat while the focusable popup
        // is open.
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        holder.bubbleLayout.setSelected(true);
        // The height is already set at this point, so showAtLocation compares the real pixel
        // height against the space around the bubble.
        showAtLocation(window, holder.bubbleLayout);
    }

    /**
     * 计算出气泡弹窗显示位置 显示位置计算结果
     */
    private void showAtLocation(PopupWindow window, View bubbleLayout) {
        // Positions are window-relative, so they match the root view size used in the checks. For
        // example, a bubble top at y=500 and a 300px window gives y=200, just above the bubble.
        // With y=100 and a 2000px root the window fits, so y stays 100 and the window starts at
        // the bubble's top edge. Only when neither case fits is the window centered on that axis.
        int[] location = new int[2];
        View rootView = bubbleLayout.getRootView();
        bubbleLayout.getLocationInWindow(location);
        //左右上下全都有可能显示不下，如果不想优化显示位置，则直接 showAsDropDown
        //先检查上下
        if (location[1] >= window.getHeight()) {
            //上方显示得下
            location[1] -= window.getHeight();
        } else if (location[1] + window.getHeight() > rootView.getHeight()) {
            //上下都没有足够显示空间 放中间
            location[1] = rootView.getHeight() / 2 - window.getHeight() / 2;
        }
        //再检查左右
        if (location[0] >= window.getWidth()) {
            //左方显示得下
            location[0] -= window.getWidth();
        } else if (location[0] + window.getWidth() > rootView.getWidth()) {
            //左右都没有足够显示空间 放中间
            location[0] = rootView.getWidth() / 2 - window.getWidth() / 2;
        }
        // With NO_GRAVITY, x and y act as offsets from the window's top-left corner.
        window.showAtLocation(bubbleLayout, Gravity.NO_GRAVITY, location[0], location[1]);
    }


    /**
     * 转发
     */
    public void showTransferMsgPopup(final BaseActivity activity, final Collection<IMMessage> messageList) {
        // Full-screen sheet with forward, merge-forward and cancel buttons. Both forward buttons
        // also leave selection mode through env.selectMessage(false) before closing.
        View contentView = View.inflate(activity, com.branoro.connect.R.layout.p_session_chat_transfer_message_popup, null);
        final PopupWindow popWindow = new PopupWindow(contentView);
        contentView.findViewById(com.branoro.connect.R.id.chat_transfer_msg_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The last argument selects merged forwarding: false sends the messages one by
                // one, and the merge button below passes true to send them as one combined record.
                ChatMessageHelper.forwardMessage(activity, messageList, null, false);
                env.selectMessage(false);
                popWindow.dismiss();
            }
        });
        contentView.findViewById(com.branoro.connect.R.id.chat_transfer_msg_merge_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChatMessageHelper.forwardMessage(activity, messageList, null, true);
                env.selectMessage(false);
                popWindow.dismiss();
            }
        });
        contentView.findViewById(com.branoro.connect.R.id.chat_transfer_msg_cancel_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // A tap on the sheet's background area closes it the same way cancel does.
        contentView.findViewById(com.branoro.connect.R.id.chat_transfer_rl).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable plus a background and outside-touchable let the back key or an outside tap
        // close the sheet.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.update();

        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setAnimationStyle(com.branoro.connect.R.style.SessionTransferMsgAnimStyle);

        View v = activity.getWindow().getDecorView();
        // Anchored at the bottom of the decor view with no offset, so the MATCH_PARENT sheet
        // covers the whole activity window.
        popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Counts exactly three subtypes as text: MESSAGE_CHAT_TOMAN, MESSAGE_CHAT_COMMON and
     * MESSAGE_CHAT_RICHTEXT; every other subtype returns false. CopyAction, ReplyAction,
     * TransferAction and CocoAction depend on this test.
     */
    public static boolean isTextMsg(IMMessage message) {
        if(message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TOMAN) {
            return true;
        }
        if(message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_COMMON) {
            return true;
        }
        if(message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
            return true;
        }
        return false;
    }


    //region [底部]
    private List<ChatPopupMenuAction> getPopupMenuActions(IMMessage message, int itemType) {
        // Keeps the actionList order and returns the shared action instances. An empty result
        // makes showChatItemMenu return without showing anything.
        List<ChatPopupMenuAction> popupMenuActionList = new ArrayList<>();
        for (ChatPopupMenuAction popupMenuAction : actionList) {
            if(popupMenuAction.suit(env, message, itemType)) {
                popupMenuActionList.add(popupMenuAction);
            }
        }
        return popupMenuActionList;
    }

    private List<ChatPopupMenuAction> getExtPopupMenuActions(IMMessage message, int itemType) {
        // Same filter over the extension list; both extension actions pass only once the extension
        // bubble is in its success state.
        List<ChatPopupMenuAction> popupMenuActionList = new ArrayList<>();
        for (ChatPopupMenuAction popupMenuAction : extActionList) {
            if(popupMenuAction.suit(env, message, itemType)) {
                popupMenuActionList.add(popupMenuAction);
            }
        }
        return popupMenuActionList;
    }
    //endregion


    /**
     * 一级Menu气泡弹窗
     */
    private void showChatItemMenu(BaseActivity activity, V5ChatCellHolder holder, View anchor, IMMessage message, List<ChatPopupMenuAction> actionList) {
        // Sizes the menu from the action count and chooses whether it goes above or below the
        // anchor. A row holds five items and is 60dp tall, so count is the row count rounded up: 7
        // actions give 2 rows, or 120dp. The menu goes below when 4/3 of that height exceeds the
        // anchor's top offset in the window.
        if(actionList == null || actionList.isEmpty()) return;
        Context mContext = anchor.getContext();
        SessionMenuPopupWindow menu = new SessionMenuPopupWindow(mContext, actionList, env, holder, message, activity);
        // Measured first so getMeasuredHeight is valid in the offset math below.
        menu.getContentView().measure(
                SessionMenuPopupWindow.makeDropDownMeasureSpec(menu.getWidth()),
                SessionMenuPopupWindow.makeDropDownMeasureSpec(menu.getHeight()));

        //计算最加长度 一行长度为 60  一般一行显示5个  window所显示的内容的长度
        int count = actionList.size() / 5;
        if (actionList.size() % 5 != 0) {
            count++;
        }
        // At density 3, 2 rows give 360px, and 360*4/3 = 480. A bubble whose top sits at 400px
        // therefore gets the menu below it.
        int toatlLength = ScreenUtil.dip2px(mContext, 60) * count;

        int[] location = new int[2];
        // centerDistance reduces to x + anchorWidth/2 - screenWidth/2, the horizontal offset of
        // the bubble's center from the screen's center, used to shift the menu's pointer. For
        // example, screen 1080, x=100 and width 400 give 540 - 780 = -240.
        anchor.getLocationInWindow(location);
        //气泡距离顶部的位置
        int topTotalLenght = Math.abs(location[1]);
        //气泡中心点距离中线的距离
        int centerDistance = ScreenUtils.getScreenWidth(mContext) / 2 - (ScreenUtils.getScreenWidth(mContext) - location[0] - anchor.getWidth() / 2);

        //上方空间不足时显示在气泡下方
        if (toatlLength * 4 / 3 > topTotalLenght) {
            // The formula measures y from the screen's vertical middle, which puts the menu's top
            // at the anchor's bottom edge. For example, screen 2000, menu 300, y=100 and anchor
            // 200 give -(1000-150-100-200) = -550, so the menu is centered at 450 and its top sits
            // at 300.
            menu.setDirection(2);
            menu.setTriangleOffset(centerDistance);
            int distance = -(ScreenUtils.getScreenHeight(mContext) / 2 - menu.getContentView().getMeasuredHeight() / 2 - location[1] - anchor.getHeight());
            menu.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL, 0, distance);
        } else {
            // Here the menu's bottom lands on the anchor's top edge. With screen 2000, menu 300
            // and y=800, distance = -(1000+150-800) = -350, so the menu is centered at 650 and
            // spans 500 to 800.
            menu.setDirection(4);
            menu.setTriangleOffset(centerDistance);
            int distance = -(ScreenUtils.getScreenHeight(mContext) / 2 + menu.getContentView().getMeasuredHeight() / 2 - location[1]);
            menu.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL, 0, distance);
        }
    }





    /**
     * Holds the Context that subclasses use for labels and icons; this is the env context given to
     * init, not the activity passed to action.
     */
    private static class BaseAction {
        protected Context context;

        BaseAction(Context context) {
            this.context = context;
        }
    }

    //region 支持的菜单
    //region [单条消息]
    public static class SpeechToTextAction extends BaseAction implements ChatPopupMenuAction {
        SpeechToTextAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(R.string.mc_chat_pop_menu_speech_to_text);
        }

        @Override
        public Drawable getDrawable() {
            return context.getResources().getDrawable(com.branoro.connect.R.drawable.p_session_menu_transfer_word);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int type) {
            // Shown only for audio messages when the F_SPEECH_TO_TEXT build flag is on; a null
            // message is rejected here.
            return BuildConfig.F_SPEECH_TO_TEXT && message != null && message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO;
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            convert(activity, message, env);
        }

        /**
         * Static and public, so it can run without an action instance. On subscribe it sets the
         * extension bubble to loading and redraws. It then resolves the local audio file, posts it
         * to the convert service and parses the JSON reply. On success the first result is stored
         * under the local ext key extra_speech_to_text, persisted with update and marked
         * successful. Any error marks the bubble failed, and both outcomes call notifyMsg to
         * redraw.
         */
        public static void convert(BaseActivity activity, IMMessage message, ChatEnv env) {
            Observable.just(message)
                    .doOnSubscribe(disposable -> {
                        env.getExtBubbleStateHelper().onLoading(message);
                        env.notifyMsg(message);
                    })
                    .map(message1 -> {
                        String s = ImMessageFileHelper.filePath(message1);
                        return new File(s);
                    })
                    .compose(activity.bindToLifecycle())
                    .map(amrFile -> {
                        // A blocking network call; the subscribeOn(Schedulers.io()) that follows
                        // moves the whole upstream chain, including this post, off the main
                        // thread.
                        String post = ConvertHelper.getInstance().post(amrFile);
                        return post;
                    })
                    .subscribeOn(Schedulers.io())
                    .map(s -> {
                        ConvertResult convertResult = new Gson().fromJson(s, ConvertResult.class);
                        // Returning null from map makes RxJava 2 emit an error. An unsuccessful
                        // reply therefore shows its ret_msg toast and then ends in the error
                        // branch, which marks the bubble failed.
                        if(!convertResult.isSuccess()) {
                            ToastUtils.showShort(activity, convertResult.getRet_msg());
                            return null;
                        }
                        return convertResult;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(convertResult -> {
                        // Only the first entry of the result array is kept; RxJava routes an
                        // exception thrown in this callback to the error callback below.
                        String result = convertResult.getResult()[0];
                        message.setLocalExtValue("extra_speech_to_text", result);
                        message.update();
                        env.getExtBubbleStateHelper().onSuccess(message, result);
                        env.notifyMsg(message);
                    }, throwable -> {
                        MLog.e(throwable);
                        env.getExtBubbleStateHelper().onFail(message);
                        env.notifyMsg(message);
                    });
        }
    }

    public static class TranslateAction extends BaseAction implements ChatPopupMenuAction {
        TranslateAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(R.string.mc_chat_pop_menu_translate);
        }

        @Override
        public Drawable getDrawable() {
            return context.getResources().getDrawable(com.branoro.connect.R.drawable.p_session_menu_translate);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int type) {
            // Whether the item appears is decided entirely by TranslateHelper for this context and
            // message.
            return TranslateHelper.Companion.suit(env.getContext(), message);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            translate(activity, message, env);
        }


        /**
         * Translates the message's common text, setting the bubble to loading on subscribe. A
         * successful reply stores the translation under extra_translate_content, saves the message
         * through MessageManager.createOrUpdate and marks success. An unsuccessful reply or a
         * thrown error marks the bubble failed; the unsuccessful reply also toasts its
         * description. Each outcome calls notifyMsg so the cell redraws.
         */
        public static void translate(BaseActivity context, IMMessage message, ChatEnv env) {
            TranslateHelper.Companion.translate(context, ChatMessageHelper.getCommonText(context, message))
                    .doOnSubscribe(disposable -> {
                        env.getExtBubbleStateHelper().onLoading(message);
                        env.notifyMsg(message);
                    })
                    .subscribeOn(AppUtil.chatPool())
                    .compose(context.bindToLifecycle())
                    .subscribe(new McObserver<TranslateResult>(context) {
                        @Override
                        public boolean showToast(Throwable e) {
                            return true;
                        }

                        @Override
                        public void onSuccess(TranslateResult response) throws Exception {
                            if(response.isSuccess()) {
                                message.setLocalExtValue("extra_translate_content", response.getTranslation());
                                MessageManager.get().createOrUpdate(message);
                                env.getExtBubbleStateHelper().onSuccess(message, response.getTranslation());
                                env.notifyMsg(message);
                            } else {
                                env.getExtBubbleStateHelper().onFail(message);
                                env.notifyMsg(message);
                                ToastUtils.showShort(context, response.getDesc());
                            }
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            env.getExtBubbleStateHelper().onFail(message);
                            env.notifyMsg(message);
                            MLog.e(throwable);
                        }

                        @Override
                        public void report(Context context, Throwable throwable) {

                        }
                    });
        }
    }


    /**
     * Clears the extension bubble: removes both the translation and the speech-to-text values,
     * sets the bubble state to 0 and persists the message. It is offered only while the bubble is
     * in its success state.
     */
    class ExtBubbleHideAction extends BaseAction implements ChatPopupMenuAction {
        ExtBubbleHideAction(Context context) {
            super(context);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int type) {
            return env.getExtBubbleStateHelper().isSuccess(message);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            // fromCallable defers the work until subscription so it runs on io; the redraw happens
            // on the main thread, and an error is only logged, with no redraw.
            Observable.fromCallable(() -> {
                message.removeLocalExtByKey("extra_translate_content", "extra_speech_to_text");
                env.getExtBubbleStateHelper().setState(message, 0);
                message.update();
                return message;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(env::notifyMsg, MLog::e);
        }

        @Override
        public String toString() {
            return context.getString(R.string.mc_chat_pop_menu_hide);
        }

        @Override
        public Drawable getDrawable() {
            return ContextCompat.getDrawable(context, com.branoro.connect.R.drawable.p_session_popup_menu_hide);
        }
    }

    // 音频获取声音模式
    public class AudioPlayModeAction extends BaseAction implements ChatPopupMenuAction {
        AudioPlayModeAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(R.string.mc_chat_pop_menu_audio_speaker);
        }

        @Override
        public Drawable getDrawable() {
            return context.getResources().getDrawable(com.branoro.connect.R.drawable.p_session_menu_loudspeaker);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int itemType) {
            // Offered for audio messages only when the F_ENABLE_AUDIO_PROGRESS build flag is on;
            // this subtype check is what makes asAudioHolder in action expect an audio cell.
            return message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO && BuildConfig.F_ENABLE_AUDIO_PROGRESS;
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            //触发播放
            if(holder.asAudioHolder().audioView.isPlaying()){
                // If the clip is already playing, only the output route switches to the speaker;
                // otherwise playback of this message starts.
                holder.asAudioHolder().audioView.changeToSpeaker();
            }else{
                holder.asAudioHolder().audioView.play(message);
            }
        }
    }

    // 复制
    public static class CopyAction extends BaseAction implements ChatPopupMenuAction {
        CopyAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_cop);
        }

        @Override
        public Drawable getDrawable() {
            return ContextCompat.getDrawable(context, com.branoro.connect.R.drawable.p_session_menu_copy);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int type) {
            // Offered only for the three subtypes isTextMsg accepts.
            return ChatPopupMenuHelper.isTextMsg(message);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            // The clip has a null label; if the clipboard service is unavailable, the copy is
            // skipped without a message.
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, getText(env, message)));
            }

        }

        /**
         * Overridable text source: the main bubble copies the message's common text, while
         * ExtBubbleCopyAction returns the extension bubble's result instead.
         */
        public String getText(ChatEnv env, IMMessage message) {
            return ChatMessageHelper.getCommonText(context, message);
        }
    }

    /**
     * Reuses CopyAction's clipboard logic but copies the result shown in the extension bubble, and
     * appears only after that bubble succeeded.
     */
    public static class ExtBubbleCopyAction extends ChatPopupMenuHelper.CopyAction {
        ExtBubbleCopyAction(Context context) {
            super(context);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int type) {
            return env.getExtBubbleStateHelper().isSuccess(message);
        }

        @Override
        public String getText(ChatEnv env, IMMessage message) {
            return env.getExtBubbleStateHelper().getResult(message);
        }
    }

    // 转发
    static class TransferAction extends BaseAction implements ChatPopupMenuAction {
        TransferAction(Context context) {
            super(context);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int itemType) {
            // Checks run in order. Non-trace messages and the sender's own undelivered messages
            // are refused first. Text messages are then accepted outright, skipping canForward and
            // the image access check. Other types need canForward, and images also need image
            // access.
            if(NonTraceManagerKt.isNonTrackMsg(message)) {
                return false;
            }
            if (message.isSender() && message.getDeliveryStateType() != IMMessage.DeliveryState.MSG_SEND_SUCCESS) {
                return false;
            }
            if(ChatPopupMenuHelper.isTextMsg(message)) {
                return true;
            }
            if(!ChatMessageHelper.canForward(message)){
                return false;
            }
            if(message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_IMAGE && !UserAppAccess.hasImageAccess()) {
                return false;
            }
            return true;
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            //触发转发Action动作
            ChatMessageHelper.forwardMessage(activity, message);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_transfer);
        }

        @Override
        public Drawable getDrawable() {
            return ContextCompat.getDrawable(context, com.branoro.connect.R.drawable.p_session_menu_forward);
        }
    }

    /**
     * Forwards the extension bubble's result as a plain message instead of the original; as an
     * inner class it needs an enclosing helper instance.
     */
    class ExtBubbleTransferAction extends ChatPopupMenuHelper.TransferAction {
        ExtBubbleTransferAction(Context context) {
            super(context);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int itemType) {
            return env.getExtBubbleStateHelper().isSuccess(message);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            try {
                String result = env.getExtBubbleStateHelper().getResult(message);
                // The deep clone leaves the shown message untouched. The clone becomes a
                // MESSAGE_CHAT_COMMON message whose body is the result, and its local ext is
                // cleared so the stored translation or transcript is not carried along.
                IMMessage cloneMessage = message.deepClone();
                cloneMessage.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
                cloneMessage.setMsgLocalExt(null);
                cloneMessage.setBody(result);
                ChatMessageHelper.forwardMessage(activity, cloneMessage);
            } catch (Exception e) {
                // Any failure, such as one from deepClone, is only printed, and nothing is
                // forwarded.
                e.printStackTrace();
            }
        }
    }

    // 删除
    class DeleteAction extends BaseAction implements ChatPopupMenuAction {
        DeleteAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_delete);
        }

        @Override
        public Drawable getDrawable() {
            return ContextCompat.getDrawable(context, com.branoro.connect.R.drawable.p_session_menu_del);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int type) {
            // Non-trace messages never offer delete; otherwise a null env allows it and a
            // read-only session hides it.
            if(NonTraceManagerKt.isNonTrackMsg(message)) {
                return false;
            }
            if(env == null) return true;
            return !env.isReadOnly();
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            // deleteMessage also receives the list position. The result arrives on the main
            // thread, bound to the env's lifecycle provider, and chatAdapter is read from the
            // enclosing helper at that moment.
            ChatMessageHelper.deleteMessage(message, position)
                    .compose(env.getLifecycleProvider().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(message1 -> {
                        if(chatAdapter != null) {
                            chatAdapter.delete(message1);
                        }
                    }, MLog::e);
        }
    }

    // 撤回
    class WithdrawnAction extends BaseAction implements ChatPopupMenuAction {
        WithdrawnAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_withdrawn);
        }

        @Override
        public Drawable getDrawable() {
            return context.getResources().getDrawable(com.branoro.connect.R.drawable.p_session_menu_withdraw);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int type) {
            //只读会话不支持撤回
            if(env != null && env.isReadOnly()) {
                return false;
            }

            // Red packet messages are excluded before the delivery and mid checks.
            if(message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RED_PACKET) return false;
            //未发送成功的消息不支持撤销
            if(message.getDeliveryStateType() != IMMessage.DeliveryState.MSG_SEND_SUCCESS || TextUtils.isEmpty(message.getMid())) {
                return false;
            }

            // With F_MANAGER_RECALL on in a group chat, the current user's local member record is
            // looked up. When that record exists and isGroupMember() is false, recall is offered
            // even for others' messages. Every other case allows recall only for the sender, and
            // the lookup result is kept in member for action.
            if(BuildConfig.F_MANAGER_RECALL && env != null && env.isGroupChat()) {
                member = getMember(env);
                if( member != null && !member.isGroupMember()) {
                    return true;
                }
            }
            return message.isSender();
        }

        /**
         * Local-only lookup of the current user in this session's group by sid, uid and app key;
         * any exception is logged and yields null, which leaves the sender-only rule in place.
         */
        private Member getMember(ChatEnv env) {
            try {
                return GroupManager.get().getMember(env.getSid(), MucSdk.uid(), MucSdk.appKey(), DataFetchType.LOCAL);
            }catch (Exception e) {
                MLog.e(e);
            }
            return null;
        }

        /**
         * Written by suit and read by action, so action passes whatever the most recent suit call
         * on this shared instance stored; suit assigns it only on the group-chat branch.
         */
        private Member member;
        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            ChatMessageHelper.recall(activity, message, env, member);
        }
    }


    /**
     * One class backs three menu entries: each instance carries its own label resource, TaskType
     * and icon, and creates a task of that type for the message in the current session.
     */
    static class CocoAction implements ChatPopupMenuAction {
        int nameRes;
        TaskType taskType;
        Context context;
        Drawable drawable;

        public CocoAction(Context context, int nameRes, TaskType taskType, Drawable drawable) {
            this.nameRes = nameRes;
            this.taskType = taskType;
            this.context = context;
            this.drawable = drawable;
        }

        @Override
        public String toString() {
            return context.getString(nameRes);
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int itemType) {
            return checkCocoSuit(env, message, itemType, taskType);
        }

        /**
         * Requires Coco to be enabled and a text, rich-text or image message; the taskType
         * argument does not change the result.
         */
        @McAspect
        private boolean checkCocoSuit(ChatEnv env, IMMessage message, int itemType, TaskType taskType) {
            return CocoHelperKt.isCocoEnable()
                    && (ChatPopupMenuHelper.isTextMsg(message)
                    || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RICHTEXT
                    || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_IMAGE);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            createAction(activity, env, message, taskType);
        }

        /**
         * Reads the session id from env, so action needs a non-null env.
         */
        @McAspect
        private void createAction(BaseActivity activity, ChatEnv env, IMMessage message, TaskType taskType) {
            CocoHelperKt.createTask(activity, env.getSid(), message, taskType);
        }
    }

    // 收藏
    static class FavoriteAction extends BaseAction implements ChatPopupMenuAction {
        FavoriteAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_favorite);
        }

        @Override
        public Drawable getDrawable() {
            return context.getResources().getDrawable(com.branoro.connect.R.drawable.p_session_menu_collection);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int type) {
            // Whether a message can be favorited depends only on its subtype.
            return Favorites.Companion.canFav(message.getMessageSubType());
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            // The session name from env is stored with the favorite, and the third argument is
            // passed as null.
            Favorites.Companion.getInstance(activity).addFavorite(activity, env.getName(), null, message);
        }
    }

    // 添加待办
    static class TodoAction extends BaseAction implements ChatPopupMenuAction {
        TodoAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.p_session_chat_pop_menu_msg_todo);
        }

        @Override
        public Drawable getDrawable() {
            return context.getResources().getDrawable(com.branoro.connect.R.drawable.p_session_menu_deal_later);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int type) {
            // Requires the F_MESSAGE_TODO build flag and excludes the red packet, sticker and
            // three non-trace subtypes.
            if(BuildConfig.F_MESSAGE_TODO
                    && message.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_RED_PACKET
                    && message.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_STICKER
                    && message.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE
                    && message.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_NON_TRACE_TEXT
                    && message.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_NON_TRACE_STICKER
            ) {
                return true;
            }
            return false;
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            // A message that already carries FLAG_TODO just shows the success tip again, and no
            // request is sent.
            if((message.getFlags() & IMMessage.FLAG_TODO) == IMMessage.FLAG_TODO) {
                activity.showTips(2, activity.getString(com.branoro.connect.R.string.p_session_add_todo_flag_success));
                return;
            }
            // markAsTodo runs on the chat pool, with a loading indicator shown on subscribe; the
            // response is handled on the main thread.
            Observable.fromCallable(() -> {
                return ChatManager.get().markAsTodo(true, message);
            })
                    .subscribeOn(AppUtil.chatPool())
                    .doOnSubscribe(disposable -> activity.showLoading())
                    .compose(activity.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<ImResponse>(activity){
                        @Override
                        public void onSuccess(ImResponse response) throws Exception {
                            activity.hideTipsDialog();
                            if(response.isSuccess()) {
                                activity.showTips(2, activity.getString(com.branoro.connect.R.string.p_session_add_todo_flag_success));
                            } else {
                                // An unsuccessful response is routed through onFailed, so both
                                // failure paths hide the dialog and show the same failure tip.
                                onFailed(new Exception(response.getErrorMsg()));
                            }
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            activity.hideTipsDialog();
                            activity.showTips(3, activity.getString(com.branoro.connect.R.string.p_session_add_todo_flag_failed));
                        }

                        @Override
                        public void report(Context context, Throwable throwable) {
                        }
                    });
        }
    }
    // 回复
    static class ReplyAction extends BaseAction implements ChatPopupMenuAction {
        ReplyAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_reply);
        }

        @Override
        public Drawable getDrawable() {
            return context.getResources().getDrawable(com.branoro.connect.R.drawable.p_session_menu_reply);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int type) {
            // Requires a non-null env; reply is offered only in writable sessions, for text
            // messages received from others.
            if(env.isReadOnly()) {
                return false;
            }
            if(!ChatPopupMenuHelper.isTextMsg(message)) {
                return false;
            }
            if(message.isSender()) {
                return false;
            }
            return !message.isSender();
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            ChatMessageHelper.reply(activity, message);
        }
    }

    // 多选
    static class MoreAction extends BaseAction implements ChatPopupMenuAction {
        MoreAction(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_more);
        }

        @Override
        public Drawable getDrawable() {
            return context.getResources().getDrawable(com.branoro.connect.R.drawable.p_session_muti_selection);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int type) {
            //数据不完整暂未同步成功的IMMessage
            if(TextUtils.isEmpty(message.getMid())) {
                // An empty mid marks a message that has not finished syncing, so it cannot be
                // multi-selected.
                return false;
            }
            // Red packet and non-trace messages are also excluded; a null env counts as writable.
            if(message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RED_PACKET) return false;
            if(NonTraceManagerKt.isNonTrackMsg(message)) {
                return false;
            }
            return env == null || !env.isReadOnly();
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position) {
            // Enters the env's selection mode with this message preselected; the forward buttons
            // in showTransferMsgPopup call selectMessage(false) to leave it.
            env.selectMessage(true, message);
        }
    }
    //endregion

    private static class PopListAdapter extends RecyclerView.Adapter<PopListHolder> {

        /**
         * The list passed in is kept by reference, so its order and contents are the rows shown.
         */
        private List<ChatPopupMenuAction> actions;
        private PopListAdapter.OnItemClickListener mOnClickListener;

        public PopListAdapter(List<ChatPopupMenuAction> actions) {
            this.actions = actions;
        }

        @NonNull
        @Override
        public PopListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row uses the platform simple_list_item_1 layout, whose root is a TextView that
            // PopListHolder casts to.
            return new PopListHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PopListHolder holder, int position) {
            ChatPopupMenuAction action = actions.get(position);
            // The selectableItemBackground attribute gives each row touch feedback.
            holder.text.setBackground(ResUtils.getAttrDrawable(holder.itemView.getContext(), R.attr.selectableItemBackground));
            holder.text.setText(action.toString());
            // The position is read at click time through getAdapterPosition; with no listener set,
            // a tap does nothing.
            holder.text.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(v, action, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return actions.size();
        }

        public void setOnClickList(PopListAdapter.OnItemClickListener mOnClickListener) {
            this.mOnClickListener = mOnClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, ChatPopupMenuAction action, int position);
        }
    }


    private static class PopListHolder extends RecyclerView.ViewHolder {
        TextView text;

        public PopListHolder(View itemView) {
            super(itemView);
            // The cast relies on the inflated row's root view being a TextView.
            text = (TextView) itemView;
        }
    }


    //endregion
}
