/*
 * Holds the room callback rather than the activity, and reaches the activity through its activity
 * field.
 */
package com.lemon.live.activity;

/**
 * Posted to the UI thread after a successful room join: the loading dialog goes.
 */
class PublishActivityDismissLoadingTask implements Runnable {
    final PublishActivityRoomCallBack roomCallBack;

    PublishActivityDismissLoadingTask(PublishActivityRoomCallBack callBack) {
        roomCallBack = callBack;
    }

    @Override
    public void run() {
        roomCallBack.activity.dismissLoading();
    }
}
