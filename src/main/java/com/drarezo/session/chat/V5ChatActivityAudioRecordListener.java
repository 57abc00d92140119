/*
 * Drives one voice recording through the AudioRecordButton callbacks. startRecord checks the
 * permission, shows the overlay and starts AudioManager; onMove switches the overlay between
 * recording and cancel. cancelRecord or finishRecord then stops recording, and finishRecord sends
 * the file as an audio message through ChatBean when it is long enough. The activity's
 * sendVoiceBtn and chat fragment are shared, the fragment's right placeholder being shown only
 * while a recording runs, and a failure deletes the file and offers the settings page.
 */
package com.drarezo.session.chat;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;

import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.session.widget.AudioRecordButton;
import com.drarezo.session.widget.AudioRecordStateView;
import com.branoro.bean.ChatBean;
import com.branoro.connect.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Handles the hold-to-talk button: it starts, cancels and finishes a voice recording and switches
 * the overlay when the finger moves.
 */
class V5ChatActivityAudioRecordListener implements AudioRecordButton.OnAudioRecordListener {
    /**
     * The last value passed to onMove, where true means the cancel overlay is shown; it starts
     * false.
     */
    private boolean state;
    final V5ChatActivity chatActivity;

    V5ChatActivityAudioRecordListener(V5ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public boolean startRecord() {
        // Closes any audio still in use before recording.
        AudioManager.get().close();
        if (PermissionChecker.checkSelfPermission(this.chatActivity.getActivity(), "android.permission.RECORD_AUDIO") == PermissionChecker.PERMISSION_GRANTED) {
            AudioRecordStateView.show(this.chatActivity.getActivity(), AudioRecordStateView.STATE_RECORDING);
            // Lets the overlay end the recording itself through sendVoiceBtn.finish().
            AudioRecordStateView.findView(this.chatActivity.getActivity()).setOnFinishListener(() -> this.chatActivity.sendVoiceBtn.finish());
            // Shown while recording and hidden again on every exit path below.
            this.chatActivity.chatFragment.setShowRightPlaceholder(true);
            // Limit passed to ready is 60.
            AudioManager.get().ready(60);
            try {
                // If start throws, the button, overlay, file and placeholder are all reset, and
                // false tells the button that no recording began.
                AudioManager.get().start();
                return true;
            } catch (Exception e) {
                this.chatActivity.sendVoiceBtn.cancel();
                AudioRecordStateView.hide(this.chatActivity.getActivity());
                AudioManager.get().deleteOldFile();
                this.chatActivity.chatFragment.setShowRightPlaceholder(false);
                requestSetting();
                return false;
            }
        }
        // Without permission it asks and returns false; the user must press again after granting.
        new RxPermissions(this.chatActivity.getActivity()).requestEach("android.permission.RECORD_AUDIO").subscribe(permission -> {
            // Only a denial opens the settings dialog; a grant does nothing more until the next
            // press.
            if (!permission.granted) {
                requestSetting();
            }
        });
        return false;
    }

    @Override
    public void cancelRecord() {
        AudioRecordStateView.hide(this.chatActivity.getActivity());
        try {
            AudioManager.get().stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The temporary file and the placeholder are cleared even when stopping fails.
            AudioManager.get().deleteOldFile();
            this.chatActivity.chatFragment.setShowRightPlaceholder(false);
        }
    }

    @Override
    public void finishRecord() {
        // Hidden first, so the placeholder is gone whether the send succeeds or fails.
        this.chatActivity.chatFragment.setShowRightPlaceholder(false);
        try {
            AudioManager.get().stop();
            // The duration is taken from the overlay, not from AudioManager.
            long seconds = AudioRecordStateView.findView(this.chatActivity.getActivity()).getDuration();
            // The duration is compared against 1000, so a recording of 1 s or less is not sent and
            // the overlay shows STATE_SHORT instead.
            if (seconds > 1000) {
                // The file path comes from getAudioManager, the same AudioManager singleton that
                // was just stopped.
                ChatBean.getInstance().chatAudioMessage(this.chatActivity.getSid(), this.chatActivity.getUid(), this.chatActivity.getAudioManager().getAudioFilePath(), seconds, SidManager.get().getCrossDomainAppkey(this.chatActivity.getSid()));
                AudioRecordStateView.hide(this.chatActivity.getActivity());
            } else {
                // A short recording keeps the overlay up in the short state, and its file is not
                // deleted in this branch.
                AudioRecordStateView.show(this.chatActivity.getActivity(), AudioRecordStateView.STATE_SHORT);
            }
        } catch (Exception e) {
            // A failure in stopping or sending deletes the file, hides the overlay and offers the
            // settings page.
            AudioManager.get().deleteOldFile();
            AudioRecordStateView.hide(this.chatActivity.getActivity());
            requestSetting();
        }
    }

    @Override
    public void onMove(boolean state) {
        // Only acts when the state flips, so repeated moves with the same state do not reshow the
        // overlay.
        if (this.state != state) {
            this.state = state;
            if (this.state) {
                AudioRecordStateView.show(this.chatActivity.getActivity(), AudioRecordStateView.STATE_CANCEL);
            } else {
                AudioRecordStateView.show(this.chatActivity.getActivity(), AudioRecordStateView.STATE_RECORDING);
            }
        }
    }

    /**
     * Offers to open this app's system settings page so the record-audio permission can be turned
     * on by hand.
     */
    private void requestSetting() {
        // The positive button opens the app-details settings for this package; cancel only closes
        // the dialog.
        new AlertDialog.Builder(this.chatActivity.getActivity()).setTitle(R.string.mc_request_permission_title).setMessage(R.string.mc_request_audio_permission).setPositiveButton(R.string.mc_request_permission_to_settings, (dialog, which) -> this.chatActivity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", this.chatActivity.getPackageName(), null)))).setNegativeButton(android.R.string.cancel, null).show();
    }
}
