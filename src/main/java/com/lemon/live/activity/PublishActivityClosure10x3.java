package com.lemon.live.activity;

import com.gensee.user.UserManager;

/**
 * Posted to the UI thread after a successful room join: the host's own name is shown.
 */
class PublishActivityClosure10x3 implements Runnable {
    final PublishActivityClosure10 roomCallBack;

    PublishActivityClosure10x3(PublishActivityClosure10 callBack) {
        roomCallBack = callBack;
    }

    @Override
    public void run() {
        // Shows the name the room reports for this user, not mEntity.nickname.
        roomCallBack.activity.mTvUserName.setText(UserManager.getIns().getMyUserInfo().getName());
    }
}
