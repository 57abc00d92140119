/*
 * Receives chat events for the player screen. Incoming messages go to the activity's receiveMsg.
 * Mute and unmute events switch the chat field between editable and locked, and raise a one-button
 * notice dialog.
 */
package com.lemon.live.activity;

import android.app.AlertDialog;

import com.gensee.entity.ChatMsg;
import com.lemon.live.live.LiveChatCallBack;

/**
 * Chat callback; every view and dialog change is posted to the UI thread.
 */
class PlayerActivityChatCallBack extends LiveChatCallBack
{
    final PlayerActivity activity;

    PlayerActivityChatCallBack(PlayerActivity playerActivity)
    {
        activity = playerActivity;
    }

    @Override
    public void onChatMessage(ChatMsg chatMsg)
    {
        // Messages are forwarded without filtering; receiveMsg decides how each one is shown.
        activity.runOnUiThread(() -> activity.receiveMsg(chatMsg));
    }

    /**
     * Toggles chat input when the user is muted or unmuted, and shows a confirmation dialog in
     * both cases.
     */
    @Override
    public void onChatEnable(boolean enable)
    {
        activity.runOnUiThread(() -> {
            // Both branches share one builder and set only its message, so the dialog is built and
            // shown once at the end.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setPositiveButton("确认", (dialog, which) -> dialog.dismiss());
            if (enable)
            {
                activity.mEtChat.setHint("说点什么吧～");
                // The enabled state and focusability are set together, so the field can accept
                // input again.
                activity.mEtChat.setFocusableInTouchMode(true);
                activity.mEtChat.setFocusable(true);
                activity.mEtChat.setEnabled(true);
                builder.setMessage("你的禁言被取消");
            }
            else
            {
                // Muting also shows a toast besides the dialog, while unmuting shows only the
                // dialog.
                activity.toast("您被禁言", false);
                activity.mEtChat.setHint("您被禁言");
                // Any draft text is cleared when the user is muted.
                activity.mEtChat.setText("");
                activity.mEtChat.setEnabled(false);
                activity.mEtChat.setFocusableInTouchMode(false);
                activity.mEtChat.setFocusable(false);
                builder.setMessage("你已被禁言");
            }
            AlertDialog dialog = builder.create();
            // The dialog can't be dismissed by touching outside it; it closes only through the
            // button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
    }
}
