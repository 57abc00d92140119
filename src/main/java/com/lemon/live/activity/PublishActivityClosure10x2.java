package com.lemon.live.activity;

/**
 * Posted after a successful room join: the host's microphone and camera take their switches' state and the live opens.
 */
class PublishActivityClosure10x2 implements Runnable {
    final PublishActivityClosure10 roomCallBack;

    PublishActivityClosure10x2(PublishActivityClosure10 callBack) {
        roomCallBack = callBack;
    }

    @Override
    public void run() {
        // self must be set before this runs, or both status calls return without effect. The live
        // opens either way.
        roomCallBack.activity.setAudioStatus();
        roomCallBack.activity.setVideoStatus();
        roomCallBack.activity.openLive();
    }
}
