/*
 * Runs the viewer screen of a live broadcast. onCreate binds the views, creates the RtSdk and a
 * chat fragment sharing it, builds the callback objects and opens a websocket for gifts. It then
 * fetches the live info, and on success initRoom starts the SDK with roomCallBack. Fields are
 * package-private so the separate callback, countdown and observer classes, each given this
 * activity, can read and update them. Leaving the room goes through release, endLive or onDestroy,
 * all of which call rtSdk.release(null).
 */
package com.lemon.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.callback.IAsCallBack;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSVideoView;
import com.lemon.live.R;
import com.lemon.live.entity.LiveInfoEntity;
import com.lemon.live.entity.StartLiveEntity;
import com.lemon.live.fragment.ChatFragment;
import com.lemon.live.fragment.GiftDialogFragment;
import com.lemon.live.http.ApiObserver;
import com.lemon.live.http.Repository;
import com.lemon.live.live.LiveAudioCallBack;
import com.lemon.live.live.LiveChatCallBack;
import com.lemon.live.live.LiveRoomCallBack;
import com.lemon.live.live.LiveVideoCallBack;
import com.lemon.live.widgets.FavorLayout;
import com.lemon.live.widgets.WebSocketViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Watches a live broadcast: joins the Gensee room of the live, shows the host's video, chat, likes
 * and gifts, and lets the viewer raise a hand to be connected as a co-host.
 */
public class PlayerActivity extends BaseActivity {
    public static final String EXTRA_ENTITY = "entity";

    final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Runs on the main looper; only message 2 triggers a like-count fetch, and every message is
     * consumed. onCreate sends the first one.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 2) getPraiseCount();
        return true;
    });
    StartLiveEntity mEntity;
    String mAnchorId;
    RtSdk rtSdk;
    /**
     * handUp and handDown do nothing while self is null.
     */
    UserInfo self;
    long selfId;
    long hostId;
    int inviteMediaType;
    int mUserCount;
    /**
     * Seconds left on the hand-up countdown; handUp resets it to 30 before posting the countdown
     * runnable.
     */
    int time;

    GSVideoView mGSVideoView;
    GSVideoView mOtherVideoView;
    View mLocalVideoView;
    View ivConnectAudio;
    View mIvEndConnect;
    ImageView mIvClap;
    TextView mTvClapCountDown;
    TextView mTvPraiseCount;
    TextView mTvUserName;
    TextView mTvUserCount;
    TextView mTvConcern;
    ChatEditText mEtChat;
    FavorLayout mLikeView;
    ChatFragment mChatFragment;
    WebSocketViewModel mWebSocket;

    LiveRoomCallBack roomCallBack;
    LiveVideoCallBack videoCallBack;
    LiveAudioCallBack audioCallBack;
    LiveChatCallBack chatCallBack;
    /**
     * An empty anonymous implementation, relying on the interface's default methods.
     */
    IAsCallBack asCallBack = new IAsCallBack() {
    };

    protected int getLayoutId() {
        return R.layout.act_player;
    }

    /**
     * Protected, so a subclass can substitute its own callbacks; it must run before initRoom,
     * which passes roomCallBack to the SDK.
     */
    protected void createCallBacks() {
        roomCallBack = new PlayerActivityRoomCallBack(this);
        videoCallBack = new PlayerActivityVideoCallBack(this);
        audioCallBack = new PlayerActivityAudioCallBack(this);
        chatCallBack = new PlayerActivityChatCallBack(this);
    }

    protected Runnable clapCountDown() {
        return new PlayerActivityClapCountDown(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The launching intent must carry a StartLiveEntity under EXTRA_ENTITY, because later code
        // reads mEntity without a null check.
        mEntity = (StartLiveEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        mGSVideoView = findViewById(R.id.gsVideoView);
        mOtherVideoView = findViewById(R.id.otherVideoView);
        mLocalVideoView = findViewById(R.id.localVideoView);
        ivConnectAudio = findViewById(R.id.ivConnectAudio);
        mIvEndConnect = findViewById(R.id.ivEndConnect);
        mIvClap = findViewById(R.id.ivClap);
        mTvClapCountDown = findViewById(R.id.tvClapCountDown);
        mTvPraiseCount = findViewById(R.id.tvPraiseCount);
        mTvUserName = findViewById(R.id.tvUserName);
        mTvUserCount = findViewById(R.id.tvUserCount);
        mTvConcern = findViewById(R.id.tvConcern);
        mLikeView = findViewById(R.id.likeView);

        rtSdk = new RtSdk();
        mChatFragment = ChatFragment.newInstance(rtSdk);
        // commitNow attaches the fragment synchronously, so it holds the same rtSdk before any
        // callback can deliver chat to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.flChat, mChatFragment).commitNow();
        mEtChat = findViewById(R.id.etChat);
        createCallBacks();

        findViewById(R.id.ivClose).setOnClickListener(v -> release());
        findViewById(R.id.ivPraise).setOnClickListener(v -> addPraise());
        mTvConcern.setOnClickListener(v -> changeConcern());
        mIvClap.setOnClickListener(v -> handUp());
        // Stops this viewer's own video and audio by selfId, ending the co-host connection.
        mIvEndConnect.setOnClickListener(v -> {
            rtSdk.roomCloseUserVideo(selfId, null);
            rtSdk.closeUserAudio(selfId, null);
        });

        mWebSocket = new WebSocketViewModel();
        mWebSocket.setLiveId(mEntity.liveId);
        mWebSocket.setToken(mEntity.accessToken);
        // Gifts arrive off the main thread. While a gift dialog is showing, new gifts are dropped
        // rather than queued.
        mWebSocket.setgListener(gift -> runOnUiThread(() -> {
            if (!GiftDialogFragment.isShowing)
                GiftDialogFragment.newInstance(gift.animation).show(getSupportFragmentManager(), "gift");
        }));
        mWebSocket.connectWS();

        showLoading();
        // On failure the user sees the message and the screen closes, since there is no room to
        // join.
        Repository.getInstance().getLiveInfo(mEntity.accessToken, mEntity.liveId)
                .subscribe(new ApiObserver<LiveInfoEntity>(mDisposable) {
                    @Override
                    protected void onSuccess(int code, LiveInfoEntity data, String msg) {
                        initRoom(data);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        toast(msg, true);
                        release();
                    }
                });
        // Starts the like-count fetch at once, without waiting for the live info.
        mHandler.sendEmptyMessage(2);
    }

    /** Joins the live's room as an attendee. */
    void initRoom(LiveInfoEntity info) {
        // Concern actions return early until this is set.
        mAnchorId = info.createUsername;
        InitParam param = new InitParam();
        param.setDomain(info.domain);
        param.setNumber(info.genseeLiveNumber);
        param.setJoinPwd(info.attendeeToken);
        param.setNickName(mEntity.nickname);
        param.setUserId(mEntity.userId);
        // The outcome of initialisation reaches roomCallBack rather than a return value.
        rtSdk.initWithParam("", param, roomCallBack);
    }

    void joinLive() {
        // On failure the toast already posts to the UI thread, but release must be posted
        // explicitly because it finishes the activity.
        rtSdk.join((success, code, desc) -> {
            if (!success) {
                toast("加入失败", true);
                runOnUiThread(this::release);
            }
        });
    }

    void getPraiseCount() {
        Repository.getInstance().getLikeNum(mEntity.accessToken, mEntity.liveId)
                .subscribe(new PlayerActivityPraiseCountObserver(this, mDisposable));
    }

    /**
     * Only plays the heart animation after the server accepts; the count label is not updated
     * here.
     */
    void addPraise() {
        Repository.getInstance().addPraise(mEntity.accessToken, mEntity.liveId)
                .subscribe(new ApiObserver<Integer>(mDisposable) {
                    @Override
                    protected void onSuccess(int code, Integer data, String msg) {
                        mLikeView.addFavor();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        toast(msg, false);
                    }
                });
    }

    void getConcernStatus() {
        if (mAnchorId == null) return;
        Repository.getInstance().isConcernAnchor(mEntity.accessToken, mAnchorId)
                .subscribe(new ApiObserver<Boolean>(mDisposable) {
                    @Override
                    protected void onSuccess(int code, Boolean data, String msg) {
                        // Boolean.TRUE.equals treats a null result as not following.
                        setConcern(Boolean.TRUE.equals(data));
                    }

                    // Failures are ignored, leaving the follow label as it was.
                    @Override
                    protected void onFail(int code, String msg) {
                    }
                });
    }

    void changeConcern() {
        if (mAnchorId == null) return;
        Repository repository = Repository.getInstance();
        // The button's selected state stands for the current follow state, so a tap sends the
        // opposite request; the label changes only after success.
        if (mTvConcern.isSelected())
            repository.cancelConcern(mEntity.accessToken, mAnchorId).subscribe(concernObserver(false));
        else repository.addConcern(mEntity.accessToken, mAnchorId).subscribe(concernObserver(true));
    }

    /**
     * Generic so one observer fits both follow and unfollow, whatever data type each returns; the
     * data is ignored.
     */
    private <T> ApiObserver<T> concernObserver(boolean concern) {
        return new ApiObserver<T>(mDisposable) {
            @Override
            protected void onSuccess(int code, T data, String msg) {
                setConcern(concern);
            }

            @Override
            protected void onFail(int code, String msg) {
                toast(msg, false);
            }
        };
    }

    private void setConcern(boolean concern) {
        mTvConcern.setSelected(concern);
        mTvConcern.setText(concern ? R.string.live_concerned : R.string.live_concern);
    }

    /** Raises the hand to ask the host for co-hosting; it is lowered after the countdown. */
    void handUp() {
        if (self == null) return;
        rtSdk.roomHandup("", null);
        mIvClap.setSelected(true);
        // The clap button is hidden while the countdown text is shown. Posting on mIvClap runs the
        // countdown on the UI thread.
        mIvClap.setVisibility(View.GONE);
        mTvClapCountDown.setVisibility(View.VISIBLE);
        time = 30;
        mIvClap.post(clapCountDown());
    }

    void handDown() {
        // Does nothing if self is null, so it is safe to call when the hand was never raised.
        if (self != null) rtSdk.roomHanddown(false, null);
    }

    void setOnLineUserCount() {
        // Negative counts show as 0, for example -1 becomes 0; it goes through runOnUiThread, so
        // any thread may call it.
        runOnUiThread(() -> mTvUserCount.setText(getString(R.string.live_online_count, Math.max(mUserCount, 0))));
    }

    void receiveMsg(ChatMsg msg) {
        mChatFragment.receiveMsg(msg);
    }

    void toast(String msg) {
        toast(msg, true);
    }

    void toast(String msg, boolean isLong) {
        runOnUiThread(() -> Toast.makeText(this, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    /** The host ended the live: the room is left and the end screen shown. */
    void endLive() {
        // Unlike release, this also opens the end screen before finishing.
        rtSdk.release(null);
        startActivity(new Intent(this, PlayerEndActivity.class));
        finish();
    }

    void release() {
        rtSdk.release(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed first so no like fetch starts after destruction. Clearing
        // mDisposable then stops the outstanding observers. This path also runs after release or
        // endLive, so rtSdk.release(null) is called again there.
        mHandler.removeCallbacksAndMessages(null);
        mDisposable.clear();
        mWebSocket.closeConnection();
        rtSdk.release(null);
        super.onDestroy();
    }
}
