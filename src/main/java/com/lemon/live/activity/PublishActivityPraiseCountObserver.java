/*
 * Handles each praise-count response for the publishing screen. The praise label's text serves as
 * the previous total, so only the difference is animated, and then the label is overwritten and
 * the poll is re-armed.
 */
package com.lemon.live.activity;

import com.lemon.live.http.ApiObserver;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Polls the praise total, animates the increase, then schedules the next poll as message 2 after 3
 * s.
 */
class PublishActivityPraiseCountObserver extends ApiObserver<Integer> {
    final PublishActivity activity;

    PublishActivityPraiseCountObserver(PublishActivity activity, CompositeDisposable disposable) {
        super(disposable);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int code, Integer data, String message) {
        int count = 0;
        try {
            // If the shown text is not a number, count stays 0 and every praise is animated.
            count = Integer.parseInt(activity.mTvPraiseCount.getText().toString());
        } catch (Exception ignored) {
        }
        // A lower or equal total animates nothing; for example, 4 arriving while 5 is shown just
        // replaces the label.
        if (data > count) {
            int num = data - count;
            // Animations are spaced 300 ms apart; for example, going from 5 to 8 plays three at 0,
            // 300 and 600 ms.
            for (int i = 0; i < num; i++) {
                activity.mLikeView.postDelayed(() -> activity.mLikeView.addFavor(), i * 300L);
            }
        }
        // The label is the only stored copy of the last total, which the next response is compared
        // against.
        activity.mTvPraiseCount.setText(String.valueOf(data));
        // Message 2 makes the activity's handler call getPraiseCount again after 3 s.
        activity.mHandler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    protected void onFail(int code, String message) {
        // The next poll is scheduled on failure too, so polling keeps going.
        activity.mHandler.sendEmptyMessageDelayed(2, 3000);
    }
}
