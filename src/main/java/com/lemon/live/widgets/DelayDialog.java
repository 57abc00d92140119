/*
 * Wraps an alert dialog built from a spinner layout and starts its loading animation when shown,
 * which can happen at once, with a tips line, or after a delay. The delayed show goes through a
 * handler that is created on first use. dismiss cancels any pending delayed show before hiding.
 * release also drops the handler and the dialog, so no dialog method should be called after it.
 */
package com.lemon.live.widgets;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lemon.live.R;

public class DelayDialog {

    private AlertDialog mDialog;
    private DLLoadingView mLoadingView;
    private TextView mTvTips;
    private Handler mHandler;


    public DelayDialog(Context context) {
        // Defaults to a dialog the user can cancel.
        this(context, true);
    }

    public DelayDialog(Context context, boolean cancelable) {
        View root = LayoutInflater.from(context).inflate(R.layout.progress_spinner, null);
        mDialog = new AlertDialog.Builder(context, R.style.AppAlertDialog)
                .setView(root)
                .setCancelable(cancelable)
                .create();

        mLoadingView = root.findViewById(R.id.loading_view);
        mTvTips = root.findViewById(R.id.tv_tips);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        mDialog.show();
        // Hides the tips line, which an earlier show(String) may have left visible.
        mTvTips.setVisibility(View.GONE);
        mLoadingView.start();
    }

    public void show(String tips) {
        mDialog.show();
        mLoadingView.start();
        mTvTips.setVisibility(View.VISIBLE);
        // Null or empty tips still make the line visible but keep its previous text.
        if (!TextUtils.isEmpty(tips)) {
            mTvTips.setText(tips);
        }
    }

    public void show(long delayMillis) {
        // A zero or negative delay shows nothing at all.
        if (delayMillis > 0) {
            if (mHandler == null) {
                mHandler = new Handler();
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialog.show();
                    mLoadingView.start();
                }
            }, delayMillis);
        }
    }

    public void dismiss() {
        if (mHandler != null) {
            // A null token removes every pending delayed show, so dismissing before the delay ends
            // keeps the dialog from appearing later.
            mHandler.removeCallbacksAndMessages(null);
        }
        mLoadingView.stop();
        mDialog.dismiss();
    }


    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mLoadingView.stop();
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
