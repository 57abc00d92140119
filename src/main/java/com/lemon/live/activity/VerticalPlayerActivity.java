package com.lemon.live.activity;

import com.lemon.live.R;
import com.lemon.live.http.Repository;

/**
 * The player of a portrait live: the same room, chat, likes and co-hosting as {@link PlayerActivity},
 * laid out upright.
 */
public class VerticalPlayerActivity extends PlayerActivity {
    /**
     * The base onCreate looks up every view by id, so this layout needs the same ids as
     * act_player.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_vertical_player;
    }

    /**
     * The callbacks are built with this subclass, so they reach its overrides.
     */
    @Override
    protected void createCallBacks() {
        roomCallBack = new VerticalPlayerActivityClosure4(this);
        videoCallBack = new VerticalPlayerActivityClosure2(this);
        audioCallBack = new VerticalPlayerActivityClosure(this);
        chatCallBack = new VerticalPlayerActivityClosure5(this);
    }

    @Override
    protected Runnable clapCountDown() {
        return new VerticalPlayerActivityClosure17(this);
    }

    /**
     * The request matches the base class and only the observer differs.
     */
    @Override
    void getPraiseCount() {
        Repository.getInstance().getLikeNum(mEntity.accessToken, mEntity.liveId)
                .subscribe(new VerticalPlayerActivityClosure23(this, mDisposable));
    }
}
