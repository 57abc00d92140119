/*
 * Shares a ShareInfo card, read as a Parcelable under "share", with one or more targets.
 * showShareDialog fills a dialog with the card's image, title and subtitle plus a comment box.
 * Confirming builds one ChatBean send per target and zips them, so a single combined result
 * arrives once each send has emitted. A success shows a tip, sets RESULT_OK and finishes the
 * activity; a failure is only logged.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.bean.ChatBean;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.model.ShareInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 选择处理
 */
public class ShareSelectHandler extends SelectHandler {
    /**
     * Bundle key under which the caller passes the ShareInfo to share.
     */
    public static final String SHARE_EXTRA = "share";

    public ShareSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public void handleResult(Bundle args) {
        // The multi-select and single-select paths share one dialog and one zipped send.
        showShareDialog(env().getSelectedItemSet(), args);
    }

    @Override
    public void handleSingleSelect(SelectedItem item, Bundle args) {
        showShareDialog(Collections.singletonList(item), args);
    }

    private void showShareDialog(@NonNull Collection<SelectedItem> selectedItemCollection, Bundle args) {
        ShareInfo shareInfo = args.getParcelable(SHARE_EXTRA);
        View contentView = LayoutInflater.from(context())
                .inflate(R.layout.dialog_share_content, null);

        ImageView ivShare = contentView.findViewById(R.id.iv_share);
        TextView titleView = contentView.findViewById(R.id.title);
        TextView subTitleView = contentView.findViewById(R.id.content);
        EditText commentView = contentView.findViewById(R.id.et_comment);
        GlideApp.with(ivShare)
                .load(shareInfo.getImageUrl())
                .into(ivShare);
        titleView.setText(shareInfo.getTitle());
        subTitleView.setText(shareInfo.getSubTitle());

        // 显示评论 理由框
        new AlertDialog.Builder(context())
                .setView(contentView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> shareToMission(shareInfo, selectedItemCollection, commentView.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private Observable<Boolean> shareToMissionObservable(@NonNull ShareInfo shareInfo, @NonNull SelectedItem item, String comment) {
        // The same ShareInfo object is updated with each target's key just before that target's
        // send call is made.
        shareInfo.setSendJid(item.uniqueKey());
        // Groups, and sessions whose sid is typed GROUPCHAT, use the unique key as both the
        // session id and the target id.
        if (item instanceof GroupSelectedItem) {
            return ChatBean.getInstance().chatMessage(context(), item.uniqueKey(), item.uniqueKey(), shareInfo, comment, item.appkey());
        } else if ((item instanceof SessionSelectedItem)
                && SidType.GROUPCHAT == SidManager.get().getType(((SessionSelectedItem) item).getSession().getSid())) {
            return ChatBean.getInstance().chatMessage(context(), item.uniqueKey(), item.uniqueKey(), shareInfo, comment, item.appkey());
        } else if (item instanceof UserSelectedItem || item instanceof SessionSelectedItem) {
            // When deriving the one-to-one chat sid, the user's own uid is passed first and the
            // contact's avatarKey second. The sid is then made unique across both app keys.
            String sid = SidManager.get().getChatSid(MucSdk.uid(), item.avatarKey().toString());
            String finalSidStr = SidManager.get().createUniqueSid(sid, MIMClient.getAppKey(), item.appkey());
            return ChatBean.getInstance().chatMessage(context(),
                    finalSidStr, item.avatarKey().toString(), shareInfo, comment, item.appkey());
        }
        // Other item types produce null instead of an observable.
        return null;
    }

    // 分享给好友
    private void shareToMission(@NonNull ShareInfo shareInfo, @NonNull Collection<SelectedItem> selectedItemCollection, String comment) {
        List<Observable<Boolean>> observables = new ArrayList<>(selectedItemCollection.size());
        for (SelectedItem selectedItem : selectedItemCollection) {
            observables.add(shareToMissionObservable(shareInfo, selectedItem, comment));
        }
        // zip waits for one value from each send and combines them in the order of the collection.
        Observable.zip(observables, objects -> {
            // result[0] counts sends that reported true and result[1] holds the total. With three
            // targets of which two succeed, it is {2, 3}. onSuccess reports success without
            // checking these counts.
            int[] result = {0, objects.length};
            for (Object object : objects) {
                if ((Boolean) object) {
                    result[0]++;
                }
            }
            return result;
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> context().showLoading(false))
                .doOnTerminate(() -> context().hideTipsDialog())
                .compose(context().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<int[]>(context()) {
                    @Override
                    public void onSuccess(int[] data) throws Exception {
                        context().showTips(2, context().getString(R.string.mc_tran_success));
                        context().setResult(Activity.RESULT_OK);
                        context().finish();
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A failure is only logged: the dialog is already closed and the activity
                        // stays open.
                        MLog.e(e);
                    }

                    @Override
                    public void onFinal() {
                        if (!context().isFinishing()) {
                            context().hideTipsDialog();
                        }
                    }
                });
    }

    @Override
    @NonNull
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean showRecentGroup() {
        return true;
    }
}
