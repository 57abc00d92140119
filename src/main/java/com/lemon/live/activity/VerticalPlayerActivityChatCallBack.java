/*
 * Applies chat events for the portrait player on the UI thread. Incoming messages go to
 * activity.receiveMsg. Mute changes reconfigure the mEtChat input and show a dialog, with only a
 * confirm button, that describes the new state.
 */
package com.lemon.live.activity;

import android.app.AlertDialog;

import com.gensee.entity.ChatMsg;
import com.lemon.live.live.LiveChatCallBack;

/**
 * Chat callbacks; SDK threads post every view change to the UI thread.
 */
class VerticalPlayerActivityChatCallBack extends LiveChatCallBack {
    private final VerticalPlayerActivity activity;

    VerticalPlayerActivityChatCallBack(VerticalPlayerActivity activity1) {
        this.activity = activity1;
    }


    @Override
    public void onChatMessage(ChatMsg msg) {
        // The lambda captures msg, so receiveMsg gets the very object the SDK delivered.
        activity.runOnUiThread(() -> activity.receiveMsg(msg));
    }

    @Override
    public void onChatEnable(boolean isEnable) {
        activity.runOnUiThread(() -> {
            // The dialog is built inside the UI post; its single positive button only dismisses it
            // and changes nothing else.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setPositiveButton("确认", (dialogInterface, which) -> {
                dialogInterface.dismiss();
            });

            // Unmuting restores the hint, focusability and enabled state that the mute branch
            // takes away, so the field accepts input again.
            if (isEnable) {
                activity.mEtChat.setHint("说点什么吧～");
                activity.mEtChat.setFocusableInTouchMode(true);
                activity.mEtChat.setFocusable(true);
                activity.mEtChat.setEnabled(true);
                builder.setMessage("你的禁言被取消");
            } else {
                // Clearing the text drops any draft, and disabling focus keeps the keyboard from
                // opening on the muted field.
                activity.toast("您被禁言", false);
                activity.mEtChat.setHint("您被禁言");
                activity.mEtChat.setText("");
                activity.mEtChat.setEnabled(false);
                activity.mEtChat.setFocusableInTouchMode(false);
                activity.mEtChat.setFocusable(false);
                builder.setMessage("你已被禁言");
            }

            AlertDialog dialog = builder.create();
            // Outside taps do not close the dialog; the user has to confirm it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
    }
}
