/*
 * Takes each result of the player screen's praise-count request and compares it with the number in
 * the praise label, so only new praises are animated. It then writes the new total into the label,
 * so the label also holds the last known count for the next comparison.
 */
package com.lemon.live.activity;

import com.lemon.live.http.ApiObserver;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Handles the praise-count poll and schedules the next poll, message 2, 3 s later on both success
 * and failure.
 */
class PlayerActivityPraiseCountObserver extends ApiObserver<Integer>
{
    final PlayerActivity activity;

    PlayerActivityPraiseCountObserver(PlayerActivity playerActivity, CompositeDisposable compositeDisposable)
    {
        super(compositeDisposable);
        activity = playerActivity;
    }

    @Override
    protected void onSuccess(int code, Integer count, String msg)
    {
        int oldCount = 0;
        try
        {
            // Falls back to 0 when the label does not hold a number, so the first result animates
            // the whole count.
            oldCount = Integer.parseInt(activity.mTvPraiseCount.getText().toString());
        }
        catch (Exception e)
        {
            // not a number yet, count from 0
        }
        // When the count stays the same or drops, no animation plays, but the label is still
        // updated.
        if (count > oldCount)
        {
            int addCount = count - oldCount;
            // One favor animation for each new praise, spaced 300 ms apart; going from 5 to 8
            // plays three, at 0, 300 and 600 ms.
            for (int i = 0; i < addCount; i++)
            {
                // Delays grow with i, so a large jump queues that many posts on the like view at
                // once.
                activity.mLikeView.postDelayed(() -> activity.mLikeView.addFavor(), i * 300L);
            }
        }
        activity.mTvPraiseCount.setText(String.valueOf(count));
        // Message 2 is what triggers the next request, so each response arms exactly one follow-up
        // poll.
        activity.mHandler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    protected void onFail(int errorCode, String msg)
    {
        // Failure leaves the label untouched and only reschedules, so a server error does not end
        // polling.
        activity.mHandler.sendEmptyMessageDelayed(2, 3000);
    }
}
