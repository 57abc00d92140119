/*
 * Handles each like-count response for the portrait player. The number shown in mTvPraiseCount is
 * compared with the server value, and one heart animation is queued on mLikeView per new like. The
 * label is then overwritten, and message 2 is queued on activity.mHandler for the next poll. The
 * CompositeDisposable is passed on to ApiObserver's constructor.
 */
package com.lemon.live.activity;

import com.lemon.live.http.ApiObserver;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Praise-count poll result: animates new likes and schedules the next poll.
 */
class VerticalPlayerActivityPraiseCountObserver extends ApiObserver<Integer> {
    private final VerticalPlayerActivity activity;

    VerticalPlayerActivityPraiseCountObserver(VerticalPlayerActivity activity, CompositeDisposable compositeDisposable) {
        super(compositeDisposable);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int code, Integer data, String msg) {
        int lPraiseCount = 0;
        try {
            // The current label is the baseline; text that is not a number counts as 0.
            lPraiseCount = Integer.parseInt(activity.mTvPraiseCount.getText().toString());
        } catch (Exception e) {
            // 非数字时按 0 处理
        }
        // Only an increase animates; a lower or equal count just updates the label.
        if (data > lPraiseCount) {
            int size = data - lPraiseCount;
            for (int i = 0; i < size; i++) {
                // Stagger one heart per 300 ms; an increase of 4 fires at 0, 300, 600 and 900 ms.
                activity.mLikeView.postDelayed(() -> activity.mLikeView.addFavor(), 300L * i);
            }
        }
        // The label is written after the comparison, so it becomes the baseline the next response
        // is measured against.
        activity.mTvPraiseCount.setText(String.valueOf(data));
        // Message 2 re-polls after 3 s, on success and failure alike, so polling keeps going.
        activity.mHandler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    protected void onFail(int code, String msg) {
        // A failed request leaves the label unchanged and only schedules the next poll.
        activity.mHandler.sendEmptyMessageDelayed(2, 3000);
    }
}
