/*
 * Shares an image, given by a path under QR_CODE_PATH_EXTRA, with chosen contacts, groups or
 * sessions, optionally followed by a text message. Each target gets its own dialog showing the
 * target, an image preview and a comment box. Confirming sends the image through ChatBean on an IO
 * thread and then the comment. The openShares counter tracks open dialogs plus sends still
 * running, and the activity finishes shortly after a successful send brings it to zero.
 */
package com.drarezo.contacts.choose.handler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.contacts.adapter.SelectedAdapter;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.bean.ChatBean;
import com.branoro.bean.MessageBuilder;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;

/**
 * 选择处理
 */
public class ShareImageSelectHandler extends SelectHandler {
    /**
     * Bundle key holding the image path, which is both previewed and sent.
     */
    public static final String QR_CODE_PATH_EXTRA = "qrCodePath";

    /**
     * Raised by one when a dialog is shown and when a send starts; lowered when a dialog is
     * dismissed and when a send succeeds or fails. With one target: showing makes 1, OK makes 2,
     * the dialog's own dismiss after the click makes 1, and success makes 0, so the screen
     * finishes.
     */
    private int openShares;

    public ShareImageSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        return context().getString(R.string.p_contacts_select_share_item);
    }

    @Override
    public void handleResult(Bundle args) {
        // Each selected item opens its own dialog, so several can be open at once. The counter
        // keeps the screen open until all are closed and all their sends are done.
        Collection<SelectedItem> selectedItemCollection = env().getSelectedItemSet();
        for (SelectedItem selectedItem : selectedItemCollection) {
            sendMsg(selectedItem, args);
        }
    }

    @Override
    public void handleSingleSelect(SelectedItem item, Bundle args) {
        sendMsg(item, args);
    }

    private void sendMsg(SelectedItem item, Bundle args) {
        String qrCodePath = args.getString(QR_CODE_PATH_EXTRA);
        String sidStr, muidSid;
        // Groups and group sessions use the unique key as both session id and target id; users and
        // String-keyed sessions derive a unique one-to-one sid from avatarKey.
        if (item instanceof GroupSelectedItem) {
            sidStr = item.uniqueKey();
            muidSid = sidStr;
        } else if (item instanceof SessionSelectedItem && ((SessionSelectedItem) item).isGroup()) {
            sidStr = item.uniqueKey();
            muidSid = sidStr;
        } else if (!(item instanceof UserSelectedItem) && (!(item instanceof SessionSelectedItem) || !(item.avatarKey() instanceof String))) {
            // Unsupported item types return before any dialog is shown, so the counter is not
            // touched.
            return;
        } else {
            SidManager sidManager = SidManager.get();
            String originalSid = sidManager.getChatSid(item.avatarKey().toString(), MucSdk.uid());
            sidStr = sidManager.createUniqueSid(originalSid, MIMClient.getAppKey(), item.appkey());
            muidSid = item.avatarKey().toString();
        }
        final String finalSidStr = sidStr;
        final String finalMuidSid = muidSid;

        View v = LayoutInflater.from(context()).inflate(R.layout.p_contacts_dialog_share_message_content, null);
        TextView topTitleTv = v.findViewById(R.id.title);
        topTitleTv.setText(context().getString(R.string.p_contacts_send_msg_to));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context());
        RecyclerView selectedList = v.findViewById(R.id.selected_list);
        selectedList.setLayoutManager(layoutManager);
        // The list holds only this target, and its file-transfer display follows the environment's
        // setting.
        SelectedAdapter adapter = new SelectedAdapter(Collections.singleton(item));
        adapter.showFileTransfer(env().supportFileTransfer());
        selectedList.setAdapter(adapter);

        FrameLayout content = v.findViewById(R.id.content);
        ImageView preview = new ImageView(context());
        GlideApp
                .with(preview)
                .load(qrCodePath)
                .placeholder(GlideUtil.getImagePlaceholderDrawable(context()))
                .error(GlideUtil.getImageErrorDrawable(context()))
                .centerCrop()
                .into(preview);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        preview.setLayoutParams(params);
        content.addView(preview);

        // The comment is read only after the image send emits, so the text present at that time is
        // what gets sent.
        final EditText text = v.findViewById(R.id.input);

        AlertDialog shareDialog = new AlertDialog.Builder(context())
                .setView(v)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // With an empty path nothing is sent and the counter is not raised; only the
                    // dismiss decrement applies.
                    if (!TextUtils.isEmpty(qrCodePath)) {
                        openShares++;
                        ChatBean.getInstance().chatImageObservable(context(), finalSidStr, finalMuidSid, qrCodePath, item.appkey())
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(disposable -> context().showLoading())
                                .doOnNext(aBoolean -> {
                                    // The text goes to the same session and target as the image,
                                    // and only when the comment box is not empty.
                                    if (text.getText().length() > 0) {
                                        MessageBuilder.builder()
                                                .sid(finalSidStr)
                                                .uid(finalMuidSid)
                                                .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                                                .body(text.getText().toString())
                                                .atIds(null)
                                                .atAppkeys(null)
                                                .toAppkey(item.appkey())
                                                .buildAndSend();
                                    }
                                })
                                .compose(context().bindToLifecycle())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new McObserver<Boolean>(context()) {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) throws Exception {
                                        context().showTips(2, context().getString(R.string.p_contacts_share_success));
                                        // Pre-decrement: the screen closes only when this success
                                        // leaves no dialog open and no other send pending. The
                                        // finish is posted 500 ms after the tip is shown.
                                        if (--openShares == 0) {
                                            new Handler().postDelayed(() -> context().finish(), 500);
                                        }
                                    }

                                    @Override
                                    public void onFailed(Throwable throwable) {
                                        // A failure lowers the counter but does not finish the
                                        // screen; the failure tip is shown instead.
                                        openShares--;
                                        MLog.e(throwable);
                                        context().showTips(3, context().getString(R.string.p_contacts_share_failed));
                                    }

                                    @Override
                                    public void report(Context context, Throwable e) {
                                    }

                                    @Override
                                    public void onFinal() {
                                        // Skips hiding the tips dialog when the activity is
                                        // already finishing.
                                        if (!context().isFinishing()) {
                                            context().hideTipsDialog();
                                        }
                                    }
                                });
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Tapping the target in the list closes this dialog and returns to the selected-items
        // view; the dismiss listener then lowers the counter.
        adapter.setOnItemClickListener((holder, item1) -> {
            shareDialog.dismiss();
            env().showSelected();
        });
        // Set before show so that every dismissal lowers the counter once, whether it comes from a
        // button, the list click or any other close.
        shareDialog.setOnDismissListener(dialog -> openShares--);
        openShares++;
        shareDialog.show();
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean showRecentGroup() {
        return true;
    }

}
