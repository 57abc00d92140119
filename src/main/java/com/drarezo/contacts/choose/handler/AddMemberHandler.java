/*
 * Adds the members picked in the chooser to an existing group chat. handleResult takes the current
 * selection and removes the group's original members from it. It sends the remaining users to the
 * group manager on an IO thread, using the group id from the "sid" argument. On success the picker
 * closes; on failure the progress dialog is hidden and a toast shows the error text. Only users
 * can be picked and file transfer is not offered.
 */
package com.drarezo.contacts.choose.handler;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.manager.GroupManager;
import com.branoro.bean.ErrorTipBean;
import com.branoro.connect.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

/**
 * @description 新增成员
 */
public class AddMemberHandler extends SelectHandler {

    public AddMemberHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        return context().getString(R.string.p_contacts_add_group_member);
    }

    @Override
    public void handleResult(Bundle args) {
        //选择的成员中剔除原有群成员
        Set<SelectedItem> selectedItemList = new HashSet<>(env().getSelectedItemSet());
        // selectedItemList is a new HashSet, so removing the original members leaves the env's own
        // selection untouched. A null original set removes nothing.
        Set<SelectedItem> originalItems = env().getOriginalSelectedItemSet();
        if (originalItems != null) {
            selectedItemList.removeAll(originalItems);
        }


        Observable.fromCallable(() -> {
            // Three parallel arrays hold one entry per new member, filled in a single loop so
            // index i describes the same item in all three. If every pick was already a member,
            // they are empty.
            String[] uids = new String[selectedItemList.size()];
            String[] appkeys = new String[selectedItemList.size()];
            String[] remarkNames = new String[selectedItemList.size()];

            int i = 0;
            for (SelectedItem item : selectedItemList) {
                // The item's avatar key is sent as the member uid and its display name as the
                // remark name.
                uids[i] = item.avatarKey().toString();
                appkeys[i] = item.appkey();
                remarkNames[i] = item.name();
                i++;
            }
            String sid = args.getString("sid");
            GroupManager.get().addMembers(sid, MIMClient.getUsername(), uids, appkeys, remarkNames,"");
            return true;
        }).subscribeOn(Schedulers.io())
                .compose(env().context().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // On success the dialog is hidden and the activity finishes with no result
                    // set.
                    env().context().hideTipsDialog();
                    env().context().finish();
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String exception, String errorMsg) {
                        env().context().hideTipsDialog();
                        Toast.makeText(context(), ErrorTipBean.getErrorMsg(exception, errorMsg), Toast.LENGTH_SHORT).show();
                    }
                }

                );

    }

    @Override
    public boolean onlySelectUser() {
        return true;
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean supportFileTransfer() {
        return false;
    }
}
