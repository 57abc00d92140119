package com.lemon.live.activity;

/**
 * Posted to the UI thread after a successful room join.
 */
class DismissLoadingTask implements Runnable
{
    final PlayerActivityClosure4 roomCallBack;

    DismissLoadingTask(PlayerActivityClosure4 callBack)
    {
        roomCallBack = callBack;
    }

    @Override
    public void run()
    {
        roomCallBack.activity.dismissLoading();
    }
}
