/*
 * Portrait host screen that substitutes its own layout, room, video and chat callbacks, user
 * fragment and like-count observer, while the rest of the flow stays in PublishActivity.
 */
package com.lemon.live.activity;

import com.lemon.live.R;
import com.lemon.live.fragment.VerticalUserFragment;
import com.lemon.live.http.Repository;

/**
 * The host screen of a portrait live: the same room, chat, viewers and likes as
 * {@link PublishActivity}, laid out upright.
 */
public class VerticalPublishActivity extends PublishActivity {
    /**
     * Set only by addUserFragment; refreshUserList dereferences it, so the fragment must be added
     * before any refresh.
     */
    VerticalUserFragment mVerticalUserFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_vertical_publish;
    }

    @Override
    protected void createCallBacks() {
        roomCallBack = new VerticalPublishActivityRoomCallBack(this);
        videoCallBack = new VerticalPublishActivityVideoCallBack(this);
        chatCallBack = new VerticalPublishActivityChatCallBack(this);
    }

    @Override
    protected void addUserFragment() {
        mVerticalUserFragment = VerticalUserFragment.newInstance(rtSdk);
        // commitNow attaches the fragment synchronously, so it is in place when this method
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.flUser, mVerticalUserFragment).commitNow();
    }

    @Override
    void refreshUserList() {
        mVerticalUserFragment.refreshUserList();
    }

    @Override
    void getPraiseCount() {
        Repository.getInstance().getLikeNum(mEntity.accessToken, mEntity.liveId)
                .subscribe(new VerticalPublishActivityPraiseCountObserver(this, mDisposable));
    }
}
