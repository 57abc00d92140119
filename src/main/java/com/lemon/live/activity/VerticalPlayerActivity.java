/*
 * Portrait subclass of PlayerActivity that overrides only its hooks: the layout id, the four SDK
 * callback objects, the clap countdown task and the like-count request, each wired to its
 * Vertical* counterpart.
 */
package com.lemon.live.activity;

import com.lemon.live.R;
import com.lemon.live.http.Repository;

/**
 * The player of a portrait live: the same room, chat, likes and co-hosting as {@link PlayerActivity},
 * laid out upright.
 */
public class VerticalPlayerActivity extends PlayerActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.act_vertical_player;
    }

    @Override
    protected void createCallBacks() {
        // These fields must be set before the SDK init completes, since
        // VerticalPlayerActivityRoomCallBack.onInit reads them to register with rtSdk.
        roomCallBack = new VerticalPlayerActivityRoomCallBack(this);
        videoCallBack = new VerticalPlayerActivityVideoCallBack(this);
        audioCallBack = new VerticalPlayerActivityAudioCallBack(this);
        chatCallBack = new VerticalPlayerActivityChatCallBack(this);
    }

    @Override
    protected Runnable clapCountDown() {
        return new VerticalPlayerActivityClapCountDown(this);
    }

    @Override
    void getPraiseCount() {
        Repository.getInstance().getLikeNum(mEntity.accessToken, mEntity.liveId)
                .subscribe(new VerticalPlayerActivityPraiseCountObserver(this, mDisposable));
    }
}
