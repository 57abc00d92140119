/*
 * Runnable that, when run, calls endLive on the activity held by the room callback.
 */
package com.lemon.live.activity;

class EndLiveTask implements Runnable
{
    final PlayerActivityRoomCallBack roomCallBack;

    EndLiveTask(PlayerActivityRoomCallBack callBack)
    {
        roomCallBack = callBack;
    }

    @Override
    public void run()
    {
        roomCallBack.activity.endLive();
    }
}
