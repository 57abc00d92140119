/*
 * Listens for local broadcasts that report a clicked web, phone or mail link, and turns each one
 * into an action: opening a web page, showing call options, or offering to send mail. The
 * constructor builds the receiver and its filter once. register and unregister run on ON_RESUME
 * and ON_PAUSE and attach or detach that receiver through LocalBroadcastManager, so links clicked
 * while the activity is paused are not handled. The link text arrives in the "linkData" extra.
 */
package com.branoro.bean;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.utils.MailUtil;

import java.util.ArrayList;
import java.util.List;

public class LinkObserver implements LifecycleObserver {

    private FragmentActivity mContext;
    private BroadcastReceiver mBroadcastReceiver;
    private IntentFilter mIntentFilter;

    /**
     * The constructor is private, so callers go through newInstance. It captures the activity that
     * is later used for dialogs, toasts and web navigation.
     */
    private LinkObserver(@NonNull FragmentActivity fragmentActivity) {
        this.mContext = fragmentActivity;
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast with a null or empty action is ignored. An action the switch doesn't
                // list falls through and does nothing.
                if (!TextUtils.isEmpty(intent.getAction())) {
                    // If the extra is missing, data is null and is passed to the handler
                    // unchanged.
                    String data = intent.getStringExtra("linkData");

                    switch (intent.getAction()) {
                        case "actionWebUrlLinkClick":
                            onWebLinkClick(mContext, data);
                            break;
                        case "actionTelLinkClick":
                            onTelLinkClick(mContext, data);
                            break;
                        case "actionMailLinkClick":
                            onMailLinkClick(mContext, data);
                            break;
                    }
                }
            }
        };

        // The filter lists the same three actions the switch handles, so no registered action goes
        // unmatched.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("actionWebUrlLinkClick");
        mIntentFilter.addAction("actionMailLinkClick");
        mIntentFilter.addAction("actionTelLinkClick");
    }

    public static LinkObserver newInstance(@NonNull FragmentActivity fragmentActivity) {
        return new LinkObserver(fragmentActivity);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void register() {
        // This is paired with unregister on ON_PAUSE. The receiver is live only between a resume
        // and the next pause.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void unregister() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
    }


    /**
     * Offers SMS and copy-number options, in that order, next to the call for the tapped number.
     */
    private void onTelLinkClick(FragmentActivity activity, String data) {
        List<Integer> optionBundle = new ArrayList<>();
        optionBundle.add(R.string.number_action_sms);
        optionBundle.add(R.string.number_action_copy_number);
        SystemBean.getInstance().showCall(activity, data, null, optionBundle);
    }

    private void onMailLinkClick(Context context, String data) {
        // Without email access the method returns silently and no dialog is shown.
        if (!UserAppAccess.hasEmailAccess()) return;
        // The dialog has one item, so index 0 is the only choice a user can make.
        CharSequence[] items = new CharSequence[1];
        items[0] = context.getString(R.string.send_with_misson_mail);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setItems(items, (di, i) -> {
            switch (i) {
                case 0:
                    // Mail is sent only when current user info is available. Otherwise a short
                    // error toast is shown instead.
                    if (MucSdk.curUserInfo() != null) {
                        MailUtil.sendMail(context, data, data);
                    } else {
                        ToastUtils.showShort(context, R.string.mc_get_user_info_error);
                    }
                    break;
                default:
                    break;
            }
        });
        builder.show();
    }

    @McAspect
    private void onWebLinkClick(Context context, String data) {
        // Opens the tapped URL in the web screen, tagged as coming from From.WEB.
        WebHelper.intent(context).url(data).from(From.WEB).start();
    }
}
