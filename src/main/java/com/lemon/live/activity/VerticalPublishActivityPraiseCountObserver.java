/*
 * Handles each like-count response on the portrait host screen. The number in mTvPraiseCount is
 * compared with the server's count, and one addFavor animation per new like is queued on
 * mLikeView. The new count is written and message 2 is queued on activity.mHandler. The disposable
 * is passed on to ApiObserver's constructor.
 */
package com.lemon.live.activity;

import com.lemon.live.http.ApiObserver;

import io.reactivex.disposables.CompositeDisposable;

class VerticalPublishActivityPraiseCountObserver extends ApiObserver<Integer> {
    final VerticalPublishActivity activity;

    VerticalPublishActivityPraiseCountObserver(VerticalPublishActivity activity, CompositeDisposable disposable) {
        super(disposable);
        this.activity = activity;
    }

    protected void onSuccess(int code, final Integer data, String msg) {
        // An unparsable label, such as an empty one, counts as 0, so every praise in data is
        // animated.
        int favor = 0;
        try {
            favor = Integer.parseInt(this.activity.mTvPraiseCount.getText().toString());
        } catch (Exception e) {
        }
        // Only the increase is animated, one heart every 300 ms; going from 5 to 8 adds three
        // hearts at 0, 300 and 600 ms.
        if (data.intValue() > favor) {
            int count = data.intValue() - favor;
            for (int i = 0; i < count; i++) {
                this.activity.mLikeView.postDelayed(new Runnable() {
                    public void run() {
                        VerticalPublishActivityPraiseCountObserver.this.activity.mLikeView.addFavor();
                    }
                }, i * 300);
            }
        }
        // Writing the label after the comparison makes it the baseline for the next poll; a lower
        // count is written without animation.
        this.activity.mTvPraiseCount.setText(String.valueOf(data));
        // Message 2 is rescheduled after both success and failure, keeping the polling loop alive
        // every 3 seconds.
        this.activity.mHandler.sendEmptyMessageDelayed(2, 3000);
    }

    protected void onFail(int code, String msg) {
        // A failed request keeps the old label and only schedules the next poll.
        this.activity.mHandler.sendEmptyMessageDelayed(2, 3000);
    }
}
