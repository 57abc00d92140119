/*
 * Reacts to a chat message whose body carries conference JSON. It updates a stored per-session
 * record, announces the change over EventBus, and sometimes pops an invite dialog over the current
 * activity. handleConference parses the body and saves or clears the record under "conference_"
 * plus the message's session id. It then posts ConferenceStatusRefreshEvent and runs a chain of
 * filters before calling showInviteDialog. One static dialog is shared between calls, so a new
 * invite closes any invite still on screen.
 */
package com.branoro.utils;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarezo.base.AppManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.muc.api.MucSdk;
import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.connect.R;
import com.branoro.event.ConferenceStatusRefreshEvent;
import com.branoro.glide.GlideUtil;
import com.branoro.model.Conference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ConferenceUtil {

    /**
     * Holds the invite dialog created last. The click listeners read it again, so each button
     * closes whatever dialog is current at click time.
     */
    private static AlertDialog dialog;

    /**
     * A null message is ignored. Any parse or runtime failure inside is caught and only printed,
     * so callers never see an exception.
     */
    public static void handleConference(IMMessage msg) {
        if (null == msg) {
            return;
        }
        try {
            JSONObject conferenceJson = new JSONObject(msg.getBody());
            // Missing keys fall back to -1. A body without "status" is therefore dropped by the
            // check below, while one without "isTemp" still passes the isTemp filter.
            int status = conferenceJson.optInt("status", -1);
            int isTemp = conferenceJson.optInt("isTemp", -1);
            //固定0
            if (0 != status) {
                return;
            }
            // The "result" field is itself a JSON string that is mapped to Conference. An absent
            // field yields an empty string, Gson then returns null, and everything below is
            // skipped.
            Conference conference = new Gson().fromJson(conferenceJson.optString("result"), Conference.class);
            if (null != conference) {
                if (!TextUtils.isEmpty(conference.getAction())) {
                    // The actions end and finish remove the stored record and stop here, so no
                    // dialog is shown for them.
                    if (TextUtils.equals(conference.getAction(), "end") ||
                            TextUtils.equals(conference.getAction(), "finish")) {
                        ConfigBean.getInstance().clear("conference_" + msg.getSId());
                        EventBus.getDefault().post(new ConferenceStatusRefreshEvent());
                        return;
                    }
                    // The action update stores the full raw body, not just result, under the same
                    // key, and also stops without a dialog.
                    if (TextUtils.equals(conference.getAction(), "update")) {
                        ConfigBean.getInstance().config("conference_" + msg.getSId(), msg.getBody());
                        EventBus.getDefault().post(new ConferenceStatusRefreshEvent());
                        return;
                    }
                    // The action start stores the body like update but falls through to the popup
                    // checks. An empty or unrecognised action skips storage and the event, yet
                    // still reaches those checks.
                    if (TextUtils.equals(conference.getAction(), "start")) {
                        ConfigBean.getInstance().config("conference_" + msg.getSId(), msg.getBody());
                        EventBus.getDefault().post(new ConferenceStatusRefreshEvent());
                    }
                }
                //离线消息不弹出
                if (msg.isOffline()) {
                    return;
                }
                //自己发出的，不弹
                if (msg.isSender()) {
                    return;
                }
                //不是@自己的
                if (!msg.getAtIds().contains(MucSdk.uid())) {
                    return;
                }
                //isTemp为0的，不处理
                if (isTemp == 0) {
                    return;
                }
                // Reached only for an online message from someone else that @-mentions the current
                // MucSdk uid and whose isTemp is not 0. For example, isTemp 1 or a missing isTemp
                // (-1) shows the dialog, while isTemp 0 does not.
                showInviteDialog(conference, msg.getBody(), msg.getSId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The invite view is inflated with the application context but shown in AppManager's current
     * activity, because an Android dialog window needs an activity.
     */
    private static void showInviteDialog(Conference conference, String body, String sid) {
        View view = LayoutInflater.from(ConnectApplication.getAppContext()).inflate(R.layout.view_confenece_enter_dialog, null);
        TextView conferenceIgnore = (TextView) view.findViewById(R.id.conference_ignore);
        TextView conferenceEnter = (TextView) view.findViewById(R.id.conference_enter);
        TextView conferenceTip = (TextView) view.findViewById(R.id.conference_tip);
        ImageView conferenceHead = (ImageView) view.findViewById(R.id.conference_head);
        // The creator defaults to the host. When the creator account contains "@", the part before
        // the first "@" is used instead, e.g. "abc@xyz" gives "abc".
        String creator = conference.getHost();
        if (!TextUtils.isEmpty(conference.getCreatorAccount()) && conference.getCreatorAccount().contains("@")) {
            creator = conference.getCreatorAccount().substring(0, conference.getCreatorAccount().indexOf("@"));
        }
        // With no creator, the avatar and the tip text keep whatever the layout defines.
        if (!TextUtils.isEmpty(creator)) {
            GlideUtil.createContactHead(conferenceHead, creator);
            conferenceTip.setText(String.format(ConnectApplication.getAppContext().getString(R.string.mc_chat_video_conference_tips1), GroupUtil.getDisplayName(ConnectApplication.getAppContext(), creator, null, null)));
        }
        // Only one invite is visible at a time: an open one is dismissed before its replacement is
        // built.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new android.support.v7.app.AlertDialog.Builder(AppManager.getCurrentActivity(), R.style.AppUpdateDialog)
                .setTitle(null).setView(view)
                .setCancelable(true).create();
        if (null != dialog) {
            dialog.show();
        }
        // Both buttons only dismiss the dialog, and they reach it through the static field.
        conferenceIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        conferenceEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public static void exitVideoConference() {
    }
}
