/*
 * Needs self already set by onRoomJoin; before that, the two status calls return without effect.
 */
package com.lemon.live.activity;

/**
 * Posted after a successful room join: the host's microphone and camera take their switches' state and the live opens.
 */
class PublishActivityOpenLiveTask implements Runnable {
    final PublishActivityRoomCallBack roomCallBack;

    PublishActivityOpenLiveTask(PublishActivityRoomCallBack callBack) {
        roomCallBack = callBack;
    }

    @Override
    public void run() {
        roomCallBack.activity.setAudioStatus();
        roomCallBack.activity.setVideoStatus();
        roomCallBack.activity.openLive();
    }
}
