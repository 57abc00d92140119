package com.drarezo.session.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.NonTraceMessageListener;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.ImageViewerActivity;
import com.drarezo.session.bean.AvChatBean;
import com.drarezo.session.roaming.Roaming;
import com.drarezo.session.utils.ChatPopupMenuHelper;
import com.drarezo.session.widget.anim.ChatItemAnimator;
import com.branoro.bean.MessageBuilder;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.fragment.McBaseFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.AppUtil;
import com.branoro.widget.watermark.WaterMarkDrawable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class V5ChatFragment extends McBaseFragment implements IChatFragment {

    public static final int PAGE_SIZE = 15;
    public static final int IMAGE_VIEWER_REQUEST_CODE = 1;
    private static final int IDLE = 1;
    private static final int UP_LOAD_MORE = 2;
    private static final int DOWN_LOAD_MORE = 4;
    public static final int LAST_UNREAD_RECORD = 15;//last unread record num at first display

    @BindView(R.id.chat_list_view)
    RecyclerView chatListView;
    @BindView(R.id.chat_unread_layout)
    View chatUnreadLayout;
    @BindView(R.id.chat_unread_tv)
    TextView chatUnreadTv;
    @BindView(R.id.chat_new_msg_layout)
    View chatNewMsgLayout;
    @BindView(R.id.chat_new_msg_tv)
    TextView chatNewMsgTv;
    @BindView(R.id.chat_tips_layout)
    View chatTipsLayout;
    @BindView(R.id.chat_tips_head_iv)
    ImageView chatTipsHeadIv;
    @BindView(R.id.chat_layout)
    FrameLayout chatLayout;

    private LinearLayoutManager linearLayoutManager;
    V5ChatAdapter mChatAdapter;
    private List<IMMessage> atMeMsgList;
    private IMMessage firstUnReadMsg;
    IMMessage locationMsg;
    AvChatBean avChatBean;
    boolean skipTouch = false;
    int loadingMsgData = 0;
    int noMoreData = 0;
    private boolean skipUpLoadMore = false;
    private Bundle mReenterState;
    public static V5ChatFragment newInstance() {
        return new V5ChatFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p_session_fragment_chat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setStackFromEnd(!getChatEnv().isReadOnly());
        chatListView.setLayoutManager(linearLayoutManager);
        chatListView.setHasFixedSize(false);
        avChatBean = new AvChatBean(mActivity, getChatEnv());
        chatListView.setItemAnimator(new ChatItemAnimator() {
            @Override
            public boolean needSmasherAnim(RecyclerView.ViewHolder holder) {
                try {
                    return ((V5ChatCellHolder) holder).nonTrackTips.getVisibility() == View.VISIBLE;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        chatListView.setLayoutAnimation(null);
        mChatAdapter = new V5ChatFragmentLocateFlashAdapter(this, this, getChatEnv());
        if (!getChatEnv().isReadOnly()) {
            mChatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    if (linearLayoutManager.findLastVisibleItemPosition() == (positionStart - 1)) {
                        //to the bottom
                        scrollToBottom();
                    } else if (positionStart == mChatAdapter.getItemCount() - itemCount) {
                        //in the middle
                        showNewMsgTip();
                    }
                }
            });
        }

        addWaterMarkDrawable(chatLayout, getChatEnv().getSid(), getChatEnv().getName());

        View.OnTouchListener listener = (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!skipTouch) {
                    getChatEnv().hidePanelAndKeyboard();
                }
                skipTouch = false;
            }
            return false;
        };

        chatListView.setOnTouchListener(listener);
        ((View) chatListView.getParent()).setOnTouchListener(listener);

        ChatPopupMenuHelper menuHelper = new ChatPopupMenuHelper(getChatEnv());
        menuHelper.setChatAdapter(mChatAdapter);
        mChatAdapter.setOnChatItemClickListener(new V5ChatFragmentChatItemClickListener(this, menuHelper));

        chatListView.setAdapter(mChatAdapter);

        chatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    setHasRead(firstVisibleItem, lastVisibleItem);
                    if (chatNewMsgLayout.getVisibility() == View.VISIBLE && mChatAdapter.getItemCount() - 1 == mChatAdapter.getLastBindPosition()) {
                        hideNewMsgTip();
                    }
                    if (chatUnreadLayout.getVisibility() == View.VISIBLE && firstUnReadMsg != null) {
                        IMMessage message = mChatAdapter.getItem(firstVisibleItem);
                        if (message.getTimestamp() <= firstUnReadMsg.getTimestamp()) {
                            hideUnreadTip();
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滚动到顶部，加载数据
                if (dy < 0 && linearLayoutManager.findFirstVisibleItemPosition() < 5) {
                    getIMMessageList(UP_LOAD_MORE);
                }
                if (getChatEnv().isReadOnly() && dy > 0 && mChatAdapter.getItemCount() - linearLayoutManager.findLastVisibleItemPosition() < 5) {
                    if (skipUpLoadMore) {
                        skipUpLoadMore = false;
                    } else {
                        getIMMessageList(DOWN_LOAD_MORE);
                    }
                }

                if (dy == 0 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    setHasRead(firstVisibleItem, lastVisibleItem);
                    if (locationMsg != null) {//第一次加载进来需要向下滚动
                        int index = mChatAdapter.findItemPosition(locationMsg);
                        if (index < firstVisibleItem) {
                            scrollUpTo(index);
                        }
                    } else {
                        showAtMsgTip();
                    }
                }

                if (chatNewMsgLayout.getVisibility() == View.VISIBLE) {
                    int count = mChatAdapter.getItemCount() - 1 - mChatAdapter.getLastBindPosition();
                    if (count > 0) {
                        chatNewMsgTv.setText(count > 99 ? count + "+" : String.valueOf(count));
                    } else {
                        hideNewMsgTip();
                    }
                }

            }

            private void setHasRead(int firstVisibleItem, int lastVisibleItem) {
                if (firstVisibleItem >= 0 && lastVisibleItem >= 0 && lastVisibleItem >= firstVisibleItem) {
                    List<IMMessage> visibleMessageList = mChatAdapter.getMsgList().subList(firstVisibleItem, Math.min(mChatAdapter.getMsgList().size(), lastVisibleItem + 1));
                    setMsgHasRead(visibleMessageList, true);
                }
            }

        });

        chatTipsLayout.setOnClickListener(v -> {
            if (atMeMsgList != null && atMeMsgList.size() > 0) {
                IMMessage message = atMeMsgList.remove(0);
                scrollUpTo(mChatAdapter.findItemPositionFromStart(message));
            }

            if (atMeMsgList != null && atMeMsgList.isEmpty()) {
                v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right));
                v.setVisibility(View.GONE);
            }
        });

        chatUnreadLayout.setOnClickListener(v -> {
            scrollUpTo(Math.max(0, mChatAdapter.getItemCount() - getChatEnv().getUnReadCount() - 1));
            hideUnreadTip();
        });

        chatNewMsgLayout.setOnClickListener(v -> {
            scrollToBottom();
            hideNewMsgTip();
        });

        if (!getChatEnv().isReadOnly()) {
            MIMClient.registerListener(getLifecycle(), (NonTraceMessageListener) message -> {
                int position = mChatAdapter.findItemPositionFromEnd(message);
                mChatAdapter.notifyItemChanged(position);

                if( message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE){
                    final RecyclerView.ViewHolder holder = chatListView.findViewHolderForAdapterPosition(position);
                    ImageView imageView = null;
                    if(holder != null){
                        imageView = holder.itemView.findViewById(R.id.image);
                    }
                    ImageViewerActivity.previewImage(this, imageView, message, true);
                }
            });
            MIMClient.registerListener(getLifecycle(), new V5ChatFragmentMessageListener(this));
        }

        getIMMessageList(IDLE);
        RxFileBus.getDefault().toObservable(IMFileEvent.class).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(event -> {
            if (event.getRequest().getTag() instanceof IMMessage) {
                IMMessage msg = (IMMessage) event.getRequest().getTag();
                if ((!ImMessageFileHelper.isLocalChatFile(msg) && (msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_IMAGE ||
                        msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE ||
                        msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO))) {
                    return;
                }
                if (mChatAdapter.contains(msg)) {
                    switch (event.getState()) {
                        case ERROR:
                            mChatAdapter.update(msg);
                            break;
                        case PROCESS:
                            msg.setProcess(event.getImFileTask().getProcess());
                            mChatAdapter.updateProgress(msg);
                            break;
                        case DONE:
                            msg.setProcess(1);
                            mChatAdapter.updateProgress(msg);
                            break;
                        default:
                            break;
                    }
                }
            }
        }, MLog::e);

        avChatBean.init();

        startTimer();
    }

    private void startTimer() {
        Observable.interval(0,500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            updateNonTrackMessage();
            checkReEditExpire();
        },MLog::e);
    }

    final void requestReadNonTrace(IMMessage message) {
        Observable
                .fromCallable(new Callable<JsonObject>() {
                    @Override
                    public JsonObject call() throws Exception {
                        MessageBuilder.notifyMsgBuilder().mids(message)
                                .visible(false)
                                .subType(MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE)
                                .buildAndSend();
                        return new JsonObject();
                    }
                })
                .subscribeOn(AppUtil.appPool())
                .subscribe();
    }

    private void checkReEditExpire() {
        try {
            if (isResumed()) {
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (firstVisibleItem >= 0) {
                    for (int i = firstVisibleItem; i <= lastVisibleItem && i < mChatAdapter.getItemCount(); i++) {
                        IMMessage message = mChatAdapter.getItem(i);
                        if (message != null && message.isRecalled() && MessageType.isTextType(message.getMessageSubType())
                                && !ChatMessageHelper.isInRecallTimeLimit(message)) {
                            final int position = i;
                            chatListView.post(() -> mChatAdapter.notifyItemChanged(position));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateNonTrackMessage() {
        try {
            if (getChatEnv().isGroupChat() || !isResumed()) {
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                return;
            }
            int index = mChatAdapter.getItemCount() - 1;
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            boolean flagSecure = false;

            for (int i = 0; i <= index; i++) {
                IMMessage message = mChatAdapter.getItem(i);
                if (NonTraceManagerKt.isNonTrackMsg(message)) {
                    if (!message.isSender() && i >= firstVisibleItem && i <= lastVisibleItem && NonTraceManagerKt.getReadState(message.getMid()) == 1) {
                        flagSecure = true;
                    }
                    int state = NonTraceManagerKt.getReadState(NonTraceManager.Companion.get().remainingTime(message.getMid()));
                    switch (state) {
                        case 1: {
                            final int position = i;
                            chatListView.post(() -> mChatAdapter.notifyItemChanged(position,32));
                        }
                        break;
                        case 2: {
                            mChatAdapter.delete(message);
                            Observable.just(message).subscribeOn(Schedulers.io()).subscribe(message1 -> MessageManager.get().updateVisible(message.getMid(),0), MLog::e);
                            break;
                        }
                    }
                }
            }

            if (flagSecure) {
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception e) {
        }
    }


    @Deprecated
    private void handleAudioPlay() {
        final String modeStr = getString(R.string.p_session_chat_audio_tips_mode);
        final String switchStr = getString(R.string.p_session_chat_audio_tips_switch);
        final String speakerStr = getString(R.string.p_session_chat_audio_tips_speaker);
        final String receiverStr = getString(R.string.p_session_chat_audio_tips_receiver);

        final AudioManager audioManager = AudioManager.get();
        int audioMode = audioManager.getPlayMode();
        View tips = LayoutInflater.from(getActivity()).inflate(R.layout.p_session_chat_audio_tips, null, false);
        tips.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView mode = tips.findViewById(R.id.p_session_audio_tip_mode);
        TextView switchModelTv = tips.findViewById(R.id.p_session_audio_tip_switch);
        ImageView close = tips.findViewById(R.id.p_session_audio_tip_close);
        mode.setText(String.format(modeStr, audioMode == 3 ? receiverStr : speakerStr));
        switchModelTv.setText(String.format(switchStr, audioMode == 3 ? speakerStr : receiverStr));
        RxView.clicks(close).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            tips.setVisibility(View.GONE);
        });

        RxView.clicks(switchModelTv).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            int audioMode1 = audioManager.getPlayMode();
            if (audioMode1 == 3) {
                audioManager.changeToSpeaker();
            } else {
                audioManager.changeToReceiver();
            }
            audioMode1 = audioManager.getPlayMode();
            mode.setText(String.format(modeStr, audioMode1 == 3 ? receiverStr : speakerStr));
            switchModelTv.setText(String.format(switchStr, audioMode1 == 3 ? speakerStr : receiverStr));
        });


        chatLayout.addView(tips);
        tips.setVisibility(View.GONE);
        AudioManager.OnAudioListener listener = new AudioManager.OnAudioListener() {
            @Override
            public void onPlay() {
                tips.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                tips.setVisibility(View.GONE);
            }

            @Override
            public void onChangeMode() {
                int audioMode = audioManager.getPlayMode();
                mode.setText(String.format(modeStr, audioMode == 3 ? receiverStr : speakerStr));
                switchModelTv.setText(String.format(switchStr, audioMode == 3 ? speakerStr : receiverStr));
            }

            @Override
            public void onDestroy() {
                getChatEnv().getAudioManager().removeOnAudioModeChangeListener(this);
            }
        };
        getLifecycle().addObserver(listener);
        getChatEnv().getAudioManager().addOnAudioModeChangeListener(listener);

    }

    @McAspect
    private void addWaterMarkDrawable(FrameLayout chatLayout, String sid, String username) {
        UserAppAccess.addObserver(getLifecycle(), () -> {
            if (UserAppAccess.hasBGWaterMark()) {
                String watermark = WaterMarkHelperKt.getChatWaterMarkBySid(sid, username);
                if (!TextUtils.isEmpty(watermark)) {
                    chatLayout.setForeground(new WaterMarkDrawable(watermark));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mChatAdapter.doBatchUpdate();
        updateNonTrackMessage();
    }

    private Observable<List<IMMessage>> getDataSource(final int isLoadMore) {
        if (getChatEnv().isReadOnly()) {
            if (getArguments() == null) {
                return Observable.empty();
            }
            return Observable.just((Date) getArguments().getSerializable("date")).map(new Function<Date, List<IMMessage>>() {
                @Override
                public List<IMMessage> apply(Date date) throws Exception {
                    List<IMMessage> result;
                    if (isLoadMore == UP_LOAD_MORE) {
                        result = MessageManager.get().getRoamingMessageByEndId(getChatEnv().getSid(), mChatAdapter.getItem(0).getMid(), PAGE_SIZE, Roaming.getFilterSubType());
                    } else if (isLoadMore == DOWN_LOAD_MORE) {
                        result = MessageManager.get().getRoamingMessageByBeginId(getChatEnv().getSid(), mChatAdapter.getItem(mChatAdapter.getItemCount() - 1).getMid(), PAGE_SIZE, Roaming.getFilterSubType());
                    } else {
                        result = MessageManager.get().getRoamingMessage(getChatEnv().getSid(), date.getTime() / 1000, PAGE_SIZE * 2, Roaming.getFilterSubType());
                    }
                    return result;
                }
            }).subscribeOn(Schedulers.io()).doOnNext(new Consumer<List<IMMessage>>() {
                @Override
                public void accept(List<IMMessage> imMessages) throws Exception {
                    if (isLoadMore == DOWN_LOAD_MORE && imMessages.size() > 0) {
                        imMessages.remove(0);
                    }
                    if (imMessages.size() > 0) {
                        for (IMMessage message : imMessages) {
                            message.setTimestamp(message.getTimestamp() * 1000L + message.getTimestamp_u() % 1000L);
                            message.setVisible(0);
                            message.setIsLocalRead(1);
                            message.setMsgIsRemoteRead(1);
                            message.setMsgState("3");
                        }
                        MessageManager.get().createIfNotExists(imMessages);
                    }
                }
            });
        }
        return Observable.fromCallable(() -> {
            long limitSize = PAGE_SIZE;
            // 第一次进入
            if (isLoadMore == IDLE) {
                long unRead = Math.max(limitSize, getChatEnv().getUnReadCount());

                // 群
                if (getChatEnv().isGroupChat()) {
                    // @ 我的消息
                    atMeMsgList = getChatEnv().getMessageManager().queryAtMsgList(getChatEnv().getSid(), true);
                    if (atMeMsgList.size() > 0) {
                        IMMessage message = atMeMsgList.get(0);
                        long offset = getChatEnv().getMessageManager().queryMsgOffset(message);
                        unRead = Math.max(unRead, offset);
                    }
                }

                // 定位的消息
                Bundle bundle = getArguments();
                if (bundle != null) {
                    locationMsg = (IMMessage) bundle.getSerializable("msgId");
                    if (locationMsg != null) {
                        long offset = getChatEnv().getMessageManager().getMsgOffset(getChatEnv().getSid(), locationMsg.getTimestamp());
                        unRead = Math.max(unRead, offset);
                    }
                }

                limitSize += unRead;
            }
            List<IMMessage> messageList = getChatEnv().getMessageManager().queryChatList(getChatEnv().getSid(), limitSize, mChatAdapter.getMsgList().size(), true);
            return messageList;
        });
    }

    final void getIMMessageList(final int isLoadMore) {
        if ((loadingMsgData & isLoadMore) == isLoadMore
                || (noMoreData & isLoadMore) == isLoadMore
                || (noMoreData & IDLE) == IDLE) {
            return;
        }
        loadingMsgData = loadingMsgData | isLoadMore;
        getDataSource(isLoadMore).doOnNext(new Consumer<List<IMMessage>>() {
            @Override
            public void accept(List<IMMessage> messageList) throws Exception {
                for (IMMessage message : messageList) {
                    ImMessageFileHelper.serial(message);
                }
            }
        }).subscribeOn(AppUtil.chatPool()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new McObserver<List<IMMessage>>(getContext()) {
            @Override
            public void onSuccess(List<IMMessage> messageList) {
                refreshMessageListUI(messageList, isLoadMore);
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                loadingMsgData = loadingMsgData & ~isLoadMore;
            }

            @Override
            public void report(Context context, Throwable e) {
            }
        });
    }

    private void refreshMessageListUI(List<IMMessage> messageList, int isLoadMore) {
        if (messageList != null) {
            if (messageList.size() < PAGE_SIZE) {
                noMoreData = noMoreData | isLoadMore;
            }
            if (isLoadMore == UP_LOAD_MORE) {
                mChatAdapter.addAll(0, messageList);
            } else {
                mChatAdapter.addAll(messageList);
                if (!getChatEnv().isReadOnly() && locationMsg == null) {
                    scrollToBottom();
                    showUnreadTip();
                }
            }
        }
    }

    private void showAtMsgTip() {
        if (atMeMsgList == null || atMeMsgList.isEmpty()) {
            return;
        }
        Looper.myQueue().addIdleHandler(() -> {
            if (atMeMsgList != null && atMeMsgList.size() > 0) {
                chatTipsLayout.setVisibility(View.VISIBLE);
                IMMessage message = atMeMsgList.get(0);
                GlideUtil.createContactHead(chatTipsHeadIv, message);
                chatTipsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right));
            }
            return false;
        });
    }

    private void hideAtMsgTip() {
        chatTipsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right));
        chatTipsLayout.setVisibility(View.GONE);
    }

    private void showUnreadTip() {
        Looper.myQueue().addIdleHandler(() -> {
            if (getChatEnv().getUnReadCount() > LAST_UNREAD_RECORD) {
                int unreadMsgIndex = Math.max(0, mChatAdapter.getItemCount() - getChatEnv().getUnReadCount() - 1);
                firstUnReadMsg = mChatAdapter.getItem(unreadMsgIndex);
                chatUnreadLayout.setVisibility(View.VISIBLE);
                chatUnreadTv.setText(getChatEnv().getUnReadCount() > 99 ? "99+" : String.valueOf(getChatEnv().getUnReadCount()));
                chatUnreadLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right));
            }
            return false;
        });

    }

    private void hideUnreadTip() {
        chatUnreadLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right));
        chatUnreadLayout.setVisibility(View.GONE);
    }

    private void showNewMsgTip() {
        Looper.myQueue().addIdleHandler(() -> {
            int count = mChatAdapter.getItemCount() - 1 - mChatAdapter.getLastBindPosition();
            if (count > 0) {
                chatNewMsgTv.setText(count > 99 ? "99+" : String.valueOf(count));
                if (chatNewMsgLayout.getVisibility() != View.VISIBLE) {
                    chatNewMsgLayout.setVisibility(View.VISIBLE);
                    chatNewMsgLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right));
                }
            }
            return false;
        });
    }

    private void hideNewMsgTip() {
        chatNewMsgLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right));
        chatNewMsgLayout.setVisibility(View.GONE);
    }

    private void removeAtMsgTip(List<IMMessage> messageList) {
        if (atMeMsgList == null || atMeMsgList.size() <= 0) {
            return;
        }
        for (IMMessage message : messageList) {
            if (message.getIsAtMe() == 0) {
                continue;
            }
            for (Iterator<IMMessage> iterator = atMeMsgList.iterator(); iterator.hasNext(); ) {
                IMMessage msg = iterator.next();
                if (message.equals(msg)) {
                    iterator.remove();
                    break;
                }
            }
        }
        if (atMeMsgList.isEmpty()) {
            hideAtMsgTip();
        } else {
            GlideUtil.createContactHead(chatTipsHeadIv, atMeMsgList.get(0));
        }
    }


    final void setMsgHasRead(final List<IMMessage> hasReadList, final boolean isIdle) {
        if (getChatEnv().isReadOnly()) {
            return;
        }
        removeAtMsgTip(hasReadList);
        Observable.fromIterable(hasReadList).subscribeOn(Schedulers.io()).filter(message -> {
            if (!isIdle) {
                return true;
            }
            return message.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_AUDIO
                    && message.getIsAtMe() != 0;
        }).filter(message -> {
            IMMessage.DeliveryState state = message.getDeliveryStateType();
            return state != null && (state == IMMessage.DeliveryState.MSG_SEND_SUCCESS
                    || state == IMMessage.DeliveryState.FILE_DOWNLOADING);
        }).compose(bindToLifecycle()).subscribe(new McObserver<IMMessage>(getContext()) {
            @Override
            public void onSuccess(IMMessage message) {
                ChatManager.get().hasRead(message, MucSdk.uid(), getChatEnv().getToAppkey());
                message.setIsAtMe(0);
                try {
                    if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO) {
                        message.setLocalExtValue("extra_audio_played", "1");
                        message.update();
                    }
                } catch (Exception e) {
                    MLog.e(e);
                }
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

    @Override
    public ChatEnv getChatEnv() {
        return (ChatEnv) getContext();
    }

    public void scrollToBottom() {
        if (chatListView == null || mChatAdapter == null) {
            return;
        }
        runOnUiThread(() -> {
            if (mChatAdapter.getItemCount() - linearLayoutManager.findLastVisibleItemPosition() > 10) {
                chatListView.scrollToPosition(mChatAdapter.getItemCount() - 10);
                chatListView.smoothScrollToPosition(mChatAdapter.getItemCount());
            } else {
                chatListView.smoothScrollToPosition(mChatAdapter.getItemCount());
            }
        });
    }

    public void scrollUpTo(final int index) {
        if (chatListView == null || mChatAdapter == null) {
            return;
        }
        runOnUiThread(() -> {
            skipUpLoadMore = true;
            if (linearLayoutManager.findFirstVisibleItemPosition() - index > 30) {
                chatListView.scrollToPosition(index + 30);
                chatListView.postDelayed(() -> {
                    chatListView.smoothScrollToPosition(index);
                }, 500);
            } else {
                chatListView.smoothScrollToPosition(index);
            }
        });
    }

    public void notifyMsg(IMMessage msg) {
        try {
            chatListView.post(() -> mChatAdapter.update(msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEditMode(boolean editMode) {
        if (mChatAdapter != null) {
            mChatAdapter.setEditMode(editMode);
        }
    }

    @Nullable
    public Set<IMMessage> getSelectedMessage() {
        if (mChatAdapter != null) {
            return mChatAdapter.getSelectedSet();
        }
        return null;
    }

    public void selectedMessage(IMMessage imMessage) {
        if (mChatAdapter != null) {
            mChatAdapter.selectMessage(imMessage);
            mChatAdapter.update(imMessage, 8);
        }
    }

    @Nullable
    public void setShowRightPlaceholder(boolean showRightPlaceholder) {
        mChatAdapter.setShowRightPlaceholder(showRightPlaceholder);
    }

    public V5ChatAdapter getChatAdapter() {
        return mChatAdapter;
    }

    /**
     * 当前聊天页面是不是编辑模式
     *
     * @return true or false
     */
    public boolean isEditMode() {
        return mChatAdapter != null && mChatAdapter.isEditMode();
    }

    public void showTransferMsgPopup() {
        new ChatPopupMenuHelper(getChatEnv()).showTransferMsgPopup((BaseActivity) getActivity(), getSelectedMessage());
    }

    final void previewImage(@NonNull View view, @NonNull IMMessage message, @NonNull String transitionName) {
        ImageViewerActivity.previewImage(this, view, message.getSId(), transitionName, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if(mReenterState != null) {
                    String startShareElementId = mReenterState.getString("start_share_element_id");
                    String endShareElementId = mReenterState.getString("end_share_element_id");

                    if (!TextUtils.equals(startShareElementId, endShareElementId)) {
                        View newView = chatListView.findViewWithTag(endShareElementId);
                        if (newView != null) {
                            names.clear();
                            sharedElements.clear();

                            String newTransitionName = ViewCompat.getTransitionName(newView);
                            names.add(newTransitionName);
                            sharedElements.put(newTransitionName, newView);
                        }
                    }
                    mReenterState = null;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IMAGE_VIEWER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mReenterState = data.getExtras();
        }
    }

    @McAspect
    public void clickZoomVideoItem(Activity activity, IMMessage imMessage) {

    }
}
