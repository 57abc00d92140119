/*
 * Runnable that tells the room callback's activity to dismiss its loading display when run.
 */
package com.lemon.live.activity;

class DismissLoadingTask implements Runnable
{
    final PlayerActivityRoomCallBack roomCallBack;

    DismissLoadingTask(PlayerActivityRoomCallBack callBack)
    {
        roomCallBack = callBack;
    }

    @Override
    public void run()
    {
        roomCallBack.activity.dismissLoading();
    }
}
