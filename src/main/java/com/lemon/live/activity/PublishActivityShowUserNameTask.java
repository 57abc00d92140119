/*
 * Sets the activity's user-name label, reached through the room callback, to the current user's
 * name as reported by UserManager when this Runnable runs.
 */
package com.lemon.live.activity;

import com.gensee.user.UserManager;

/**
 * Posted to the UI thread after a successful room join: the host's own name is shown.
 */
class PublishActivityShowUserNameTask implements Runnable {
    final PublishActivityRoomCallBack roomCallBack;

    PublishActivityShowUserNameTask(PublishActivityRoomCallBack callBack) {
        roomCallBack = callBack;
    }

    @Override
    public void run() {
        roomCallBack.activity.mTvUserName.setText(UserManager.getIns().getMyUserInfo().getName());
    }
}
