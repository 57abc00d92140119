/*
 * Runs the host side of a live broadcast. onCreate reads the StartLiveEntity extra, binds views,
 * creates the RtSdk, both fragments and the callbacks, then fetches the live's info. initRoom
 * starts the SDK with it, and PublishActivityRoomCallBack carries the join through to openLive,
 * which starts the gift socket and the praise poll. mAudioOpen and mVideoOpen hold the wanted
 * microphone and camera state, applied once self is known. release and onDestroy both release the
 * SDK.
 */
package com.lemon.live.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.callback.IMedalPraiseCallBack;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSVideoView;
import com.lemon.live.R;
import com.lemon.live.entity.LiveInfoEntity;
import com.lemon.live.entity.StartLiveEntity;
import com.lemon.live.fragment.ChatFragment;
import com.lemon.live.fragment.GiftDialogFragment;
import com.lemon.live.fragment.UserFragment;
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
 * Hosts a live broadcast: joins the live's Gensee room as organizer, opens the microphone and
 * camera, shows chat, the viewers (to mute, eject or connect as co-hosts), likes and gifts.
 */
public class PublishActivity extends BaseActivity {
    /**
     * Callers must put the StartLiveEntity under this key; onCreate dereferences it at once for
     * the liveId and accessToken.
     */
    public static final String EXTRA_ENTITY = "entity";

    /**
     * Holds every request subscription, and is cleared in onDestroy so pending responses are
     * dropped.
     */
    final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Runs on the main looper. Only message 2 does anything, starting one praise-count request,
     * and every message is reported as handled.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 2) getPraiseCount();
        return true;
    });
    StartLiveEntity mEntity;
    RtSdk rtSdk;
    InitParam rtParam;
    UserInfo self;
    long activeId;
    /**
     * Counts non-host viewers and is changed by the room callback. It can go below zero, so
     * setOnLineUserCount clamps it for display.
     */
    int mUserCount;
    /**
     * Both start true, so the host goes live with microphone and camera on unless toggled before
     * the join completes.
     */
    boolean mAudioOpen = true;
    boolean mVideoOpen = true;

    GSVideoView gsVideoView;
    TextView mTvUserName;
    TextView mTvUserCount;
    TextView mTvPraiseCount;
    TextView mTvMic;
    TextView mTvCamera;
    FavorLayout mLikeView;
    ChatFragment mChatFragment;
    UserFragment mUserFragment;
    WebSocketViewModel mWebSocket;

    LiveRoomCallBack roomCallBack;
    LiveVideoCallBack videoCallBack;
    LiveChatCallBack chatCallBack;
    /**
     * Audio events need nothing from this screen beyond a Context.
     */
    final LiveAudioCallBack audioCallBack = new LiveAudioCallBack() {
        @Override
        public Context onGetContext() {
            return PublishActivity.this;
        }
    };
    /**
     * This empty implementation is what initMedalPraise receives; the shown praise count comes
     * from the HTTP poll.
     */
    final IMedalPraiseCallBack praiseCallback = new IMedalPraiseCallBack() {
    };

    /**
     * The layout, user fragment and callbacks are built through protected methods, so a subclass
     * may swap any of them.
     */
    protected int getLayoutId() {
        return R.layout.act_publish;
    }

    protected void createCallBacks() {
        roomCallBack = new PublishActivityRoomCallBack(this);
        videoCallBack = new PublishActivityVideoCallBack(this);
        chatCallBack = new PublishActivityChatCallBack(this);
    }

    protected void addUserFragment() {
        // The fragment is given rtSdk, so this must run after the RtSdk is created.
        mUserFragment = UserFragment.newInstance(rtSdk);
        // commitNow attaches the fragment synchronously, so refreshUserList can reach it as soon
        // as onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.flUser, mUserFragment).commitNow();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mEntity = (StartLiveEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        gsVideoView = findViewById(R.id.gsVideoView);
        mTvUserName = findViewById(R.id.tvUserName);
        mTvUserCount = findViewById(R.id.tvUserCount);
        mTvPraiseCount = findViewById(R.id.tvPraiseCount);
        mTvMic = findViewById(R.id.tvMic);
        mTvCamera = findViewById(R.id.tvCamera);
        mLikeView = findViewById(R.id.likeView);

        // The SDK object is created before the fragments, since both fragments receive it.
        rtSdk = new RtSdk();
        mChatFragment = ChatFragment.newInstance(rtSdk);
        getSupportFragmentManager().beginTransaction().replace(R.id.flChat, mChatFragment).commitNow();
        addUserFragment();
        // Callbacks must exist before the live info arrives, because initRoom hands roomCallBack
        // to the SDK.
        createCallBacks();

        mTvMic.setOnClickListener(v -> {
            // The flag flips even before the room is joined. setAudioStatus then returns early,
            // and PublishActivityOpenLiveTask applies the flipped value after the join.
            mAudioOpen = !mAudioOpen;
            setAudioStatus();
        });
        mTvCamera.setOnClickListener(v -> {
            mVideoOpen = !mVideoOpen;
            setVideoStatus();
        });
        findViewById(R.id.tvEnd).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.live_end)
                .setPositiveButton("确定", (dialog, which) -> endLive())
                .setNegativeButton("取消", null)
                .show());

        mWebSocket = new WebSocketViewModel();
        mWebSocket.setLiveId(mEntity.liveId);
        mWebSocket.setToken(mEntity.accessToken);
        // The listener may be called off the UI thread, so the dialog is posted. While a gift
        // dialog is already showing, further gifts are dropped rather than queued.
        mWebSocket.setgListener(gift -> runOnUiThread(() -> {
            if (!GiftDialogFragment.isShowing)
                GiftDialogFragment.newInstance(gift.animation).show(getSupportFragmentManager(), "gift");
        }));

        // Loading stays up until a successful room join dismisses it; a failed info request toasts
        // and closes the screen instead.
        showLoading(true);
        Repository.getInstance().getLiveInfo(mEntity.accessToken, mEntity.liveId)
                .subscribe(new ApiObserver<LiveInfoEntity>(mDisposable) {
                    @Override
                    protected void onSuccess(int code, LiveInfoEntity data, String msg) {
                        initRoom(data);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        toast(msg);
                        release();
                    }
                });
    }

    /** Joins the live's room as its organizer. */
    void initRoom(LiveInfoEntity info) {
        rtParam = new InitParam();
        rtParam.setDomain(info.domain);
        rtParam.setNumber(info.genseeLiveNumber);
        rtParam.setJoinPwd(info.organizerToken);
        rtParam.setNickName(mEntity.nickname);
        rtParam.setUserId(mEntity.userId);
        // This only starts initialisation. The result arrives in roomCallBack.onInit, which sets
        // the other callbacks and joins.
        rtSdk.initWithParam("", rtParam, roomCallBack);
    }

    /** The room is joined: likes are counted and gifts received from now on. */
    void openLive() {
        mWebSocket.connectWS();
        // The first poll starts at once; each later one is chained by the praise observer 3 s
        // after the previous response.
        mHandler.sendEmptyMessage(2);
    }

    void setAudioStatus() {
        // Does nothing until a successful join sets self, so PublishActivityOpenLiveTask calls it
        // again after the join.
        if (self == null) return;
        if (mAudioOpen) rtSdk.openUserAudio(self.getId(), null);
        else rtSdk.closeUserAudio(self.getId(), null);
        // The switch's selected state follows the flag straight away, without waiting on the SDK.
        mTvMic.setSelected(mAudioOpen);
    }

    void setVideoStatus() {
        if (self == null) return;
        if (mVideoOpen) rtSdk.roomOpenUserVideo(self.getId(), null);
        else rtSdk.roomCloseUserVideo(self.getId(), null);
        mTvCamera.setSelected(mVideoOpen);
    }

    void getPraiseCount() {
        // Each call sends one request and the observer queues the next message 2, so polls run one
        // after another.
        Repository.getInstance().getLikeNum(mEntity.accessToken, mEntity.liveId)
                .subscribe(new PublishActivityPraiseCountObserver(this, mDisposable));
    }

    /** Closes the live on the server, then leaves the room and shows the end screen. */
    void endLive() {
        Repository.getInstance().endLive(mEntity.accessToken, mEntity.liveId)
                .subscribe(new ApiObserver<Void>(mDisposable) {
                    @Override
                    protected void onSuccess(int code, Void data, String msg) {
                        // The end screen is started before release finishes this activity. On
                        // failure only a toast shows and the live keeps running.
                        startActivity(new Intent(PublishActivity.this, PlayerEndActivity.class));
                        release();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    void setOnLineUserCount() {
        // Math.max keeps the display at zero or above when leaves outnumber joins; for example,
        // mUserCount -1 shows 0.
        runOnUiThread(() -> mTvUserCount.setText(getString(R.string.live_online_count, Math.max(mUserCount, 0))));
    }

    void receiveMsg(ChatMsg msg) {
        mChatFragment.receiveMsg(msg);
    }

    void refreshUserList() {
        mUserFragment.refreshUserList();
    }

    void toast(String msg) {
        // The Toast is posted with runOnUiThread, so callbacks on other threads can call this.
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_LONG).show());
    }

    void release() {
        rtSdk.release(null);
        // finish leads to onDestroy, which also stops the poll, clears the requests and closes the
        // socket.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending poll messages are removed first, so no new request starts during teardown.
        mHandler.removeCallbacksAndMessages(null);
        mDisposable.clear();
        mWebSocket.closeConnection();
        rtSdk.release(null);
        super.onDestroy();
    }
}
