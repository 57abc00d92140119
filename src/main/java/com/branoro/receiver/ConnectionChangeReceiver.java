/*
 * Turns connectivity broadcasts into ConnectionChangeEvent posts on the default EventBus. A
 * singleton Observer handles those events on the main thread by pausing MamSdk downloads and
 * showing a resume-or-clear dialog on the attached activity. EventBus is the only link between the
 * receiver and the Observer, and the Observer shows nothing until attach has given it an activity.
 */
package com.branoro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.mam.MamSdk;
import com.branoro.events.ConnectionChangeEvent;
import com.branoro.fragment.McDialogFragment;
import com.branoro.wrap.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用以监听网络变化
 */

public class ConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * The first CONNECTIVITY_ACTION this receiver instance gets is dropped without posting; only
     * later ones are reported.
     */
    private boolean first = true;
    /**
     * Holds the reported type: -1 for no active network, otherwise TYPE_WIFI or TYPE_MOBILE. If a
     * network is active but neither Wi-Fi nor mobile is connected, the previous value is posted
     * again; the first such value is the field's initial 0, the same number as TYPE_MOBILE.
     */
    private int type;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (first) {
                first = false;
                return;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);


            if (manager.getActiveNetworkInfo() == null) {
                //无网络
                type = -1;
            } else {

                // Wi-Fi is checked first, so when both report connected the type is TYPE_WIFI.
                if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                    //wifi
                    type = ConnectivityManager.TYPE_WIFI;
                } else if (mobileNetInfo != null && mobileNetInfo.isConnected()) {
                    //moblie
                    type = ConnectivityManager.TYPE_MOBILE;
                }
            }
            EventBus.getDefault().post(new ConnectionChangeEvent(type));
        }
    }

    /**
     * Lazy singleton without locking, so it is meant for the main thread. It registers with
     * EventBus when created; after onDestroy it stays unregistered until attach is called
     * again.
     */
    public static class Observer {
        static Observer INSTANCE;

        public static Observer getInstance() {
            if (INSTANCE == null) {
                INSTANCE = new Observer();
            }
            return INSTANCE;
        }

        private FragmentActivity context;
        private boolean isVisible;

        private Observer() {
            EventBus.getDefault().register(this);
        }

        public void onDestroy() {
            context = null;
            EventBus.getDefault().unregister(this);
        }

        public void attach(FragmentActivity context) {
            this.context = context;
            // EventBus rejects registering the same subscriber twice, so this check lets attach be
            // called repeatedly.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        /**
         * 监听网络变化, 提示用户是否继续下载
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @McAspect
        public void onEvent(ConnectionChangeEvent event) {
            // Events are ignored while no activity is attached.
            if (context == null) {
                return;
            }
            synchronized (this) {
                // Downloads are paused on every event that gets this far, even when no dialog
                // follows because there is no task or one is already showing.
                MamSdk.pauseDownloadTask();
                if (!MamSdk.hasDownloadTask() || isVisible) {
                    return;
                }

                // Set before the dialog is shown, so further events while it is open pause
                // downloads but add no second dialog. Only the fragment's callback clears it.
                isVisible = true;
                MamSdk.pauseDownloadTask();
                // The negative button clears the MamSdk download tasks and the positive button
                // resumes them.
                final AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setTitle(android.R.string.dialog_alert_title)
                        .setMessage(context.getString(com.branoro.connect.R.string.net_change_tips))
                        .setNegativeButton(R.string.cancel, (dialog, which) -> MamSdk.clearDownloadTask())
                        .setPositiveButton(R.string.ok, (dialog, which) -> MamSdk.resumeDownloadTask())
                        .create();
                McDialogFragment fragment = McDialogFragment.newInstance(alertDialog, dialog -> {
                    isVisible = false;
                });
                // Back presses and outside touches do not close the dialog, so it is left through
                // its buttons.
                fragment.setCancelable(false);
                fragment.show(context.getSupportFragmentManager());
            }
        }
    }
}
