package com.lemon.live.activity;

import android.support.v7.app.AppCompatActivity;

import com.lemon.live.widgets.DelayDialog;

/**
 * Base of the live screens: a loading dialog that can be shown at once or after a delay; a "must"
 * loading can't be cancelled by the user.
 */
public class BaseActivity extends AppCompatActivity {
    private DelayDialog mLoading;
    private boolean mLoadingMust;

    public void showLoading() {
        showLoading(false, 0);
    }

    public void showLoading(long delay) {
        showLoading(false, delay);
    }

    public void showLoading(boolean isMust) {
        showLoading(isMust, 0);
    }

    public void showLoading(boolean isMust, long delay) {
        // The cancelable flag is fixed when a DelayDialog is built, so a dialog with the other
        // flag is released and rebuilt.
        if (mLoading != null && mLoadingMust != isMust) {
            mLoading.release();
            mLoading = null;
        }
        if (mLoading == null) {
            // A "must" loading is built non-cancelable.
            mLoading = new DelayDialog(this, !isMust);
            mLoadingMust = isMust;
        }
        if (delay > 0) {
            // Every delayed call reaches the dialog. An immediate show happens only if it is not
            // already showing, so repeated calls don't stack.
            mLoading.show(delay);
        } else if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    public void dismissLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoading != null) {
            // Released before super.onDestroy, while the activity is still alive.
            mLoading.release();
            mLoading = null;
        }
        super.onDestroy();
    }
}
