/*
 * Sends one file or image to a single chosen contact, group or session after a confirmation
 * dialog, and closes the screen when the send outcome arrives. sendMsg records the path in
 * filePath. The message listener and the EventBus FileErrorEvent subscriber compare later send
 * results against that field, and a match shows a toast and calls finish(). Only the single-select
 * path sends; handleResult does nothing.
 */
package com.drarezo.contacts.choose.handler;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.ChatBean;
import com.branoro.connect.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendFileHandler extends SelectHandler {

    /**
     * Set to true when an "imageFile" argument is seen and not cleared in this class; it makes the
     * dialog call chatImage instead of chatFile.
     */
    boolean isImage = false;
    /**
     * Path of the file being sent; the send callbacks use it to pick out this screen's own
     * message.
     */
    String filePath = null;

    public SendFileHandler(@NonNull ChooseEnv env) {
        super(env);
        // Registered on the EventBus here and unregistered in finish(), which runs after a send
        // result or a file error, or else when the screen is destroyed.
        EventBus.getDefault().register(this);
        // The listener is tied to the activity lifecycle, and its remove() also unregisters this
        // handler from the EventBus.
        MIMClient.registerListener(context().getLifecycle(), new MessageListener() {
            @Override
            public void sendSuccess(IMMessage imMessage) {
                try {
                    // A message counts as this screen's when its local extension text contains the
                    // recorded path; errors in the check are only logged.
                    if (imMessage.getMsgLocalExt().contains(filePath)) {
                        ToastUtils.showShort(context(), R.string.mc_tran_success);
                        finish();
                    }
                } catch (Exception e) {
                    MLog.e(e);
                }
            }

            @Override
            public void sendFailed(IMMessage imMessage, String code, String message) {
                try {
                    if (imMessage.getMsgLocalExt().contains(filePath)) {
                        ToastUtils.showShort(context(), R.string.send_fail);
                        finish();
                    }
                } catch (Exception e) {
                    MLog.e(e);
                }
            }

            @Override
            public void remove() {
                MessageListener.super.remove();
                EventBus.getDefault().unregister(SendFileHandler.this);
            }
        });
    }

    @Subscribe
    public void onEvent(FileErrorEvent event) {//接收异常文件消息
        if (event.getFileStateInfo() == null) {
            return;
        }
        // Errors for other files are ignored. While filePath is null nothing has been sent yet, so
        // no event matches.
        if (filePath != null && filePath.equals(event.getFileStateInfo().getFilePath())) {
            try {
                ToastUtils.showShort(context(), R.string.send_fail);
                finish();
            } catch (Exception e) {
                MLog.e(e);
            }
        }
    }

    @Override
    public void handleSingleSelect(SelectedItem item, Bundle args) {
        sendMsg(item, args);
    }

    @Override
    public void handleResult(Bundle args) {
        // Called when the selected done.
    }

    private void sendMsg(SelectedItem item, Bundle args) {
        String sidStr,muidSid;
        // If both keys are present, "imageFile" is read last, so its path wins and the send
        // switches to image mode.
        if (args.containsKey("file")) {
            filePath = args.getString("file");
        }

        if (args.containsKey("imageFile")) {
            isImage = true;
            filePath = args.getString("imageFile");
        }
        String name = item.name();
        // Group items and group sessions use their unique key as both the session id and the
        // target id.
        if (item instanceof GroupSelectedItem) {
            sidStr = item.uniqueKey();
            muidSid = sidStr;
        } else if (item instanceof SessionSelectedItem && ((SessionSelectedItem) item).isGroup()) {
            sidStr = item.uniqueKey();
            muidSid = sidStr;
        } else if (!(item instanceof UserSelectedItem) && (!(item instanceof SessionSelectedItem) || !(item.avatarKey() instanceof String))) {
            return;
        } else {
            // For one-to-one chats, the session id is derived from the contact's avatarKey and the
            // current user's uid. It is then made unique across the local app key and the item's
            // app key, and the target id is the avatarKey itself.
            SidManager sidManager = SidManager.get();
            String originalSid = sidManager.getChatSid(item.avatarKey().toString(), MucSdk.uid());
            sidStr = sidManager.createUniqueSid(originalSid, MIMClient.getAppKey(), item.appkey());
            muidSid = item.avatarKey().toString();
        }
        final String finalSidStr = sidStr;
        final String finalMuidSid = muidSid;
        // Values are copied into finals because the dialog lambda runs later, when the user
        // presses OK.
        final String finalFilePath = filePath;
        String msg = context().getString(R.string.mc_send_to, name);
        new AlertDialog.Builder(context()).setMessage(msg).setPositiveButton(android.R.string.ok, (dialog1, which) -> {
            // With an empty path, OK sends nothing.
            if (!TextUtils.isEmpty(finalFilePath)) {
                if (isImage) {
                    ChatBean.getInstance().chatImage(context(), finalSidStr, finalMuidSid, finalFilePath, item.appkey());
                } else {
                    ChatBean.getInstance().chatFile(context(), finalSidStr, finalMuidSid, finalFilePath, item.appkey());
                }
            }
        }).setNegativeButton(android.R.string.cancel, null).create().show();
    }

    private void finish() {
        try {
            // Unregistering before finishing stops further file-error events from reaching the
            // closing screen; any exception is only logged.
            EventBus.getDefault().unregister(this);
            context().finish();
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public int requestCode() {
        return 0;
    }
}
