package com.lemon.live.activity;

/**
 * Posted to the UI thread after a successful room join: the loading dialog goes.
 */
class PublishActivityClosure10x1 implements Runnable {
    final PublishActivityClosure10 roomCallBack;

    PublishActivityClosure10x1(PublishActivityClosure10 callBack) {
        roomCallBack = callBack;
    }

    @Override
    public void run() {
        // Dialogs may be touched only on the UI thread, hence a posted Runnable.
        roomCallBack.activity.dismissLoading();
    }
}
