/*
 * On confirm, looks up the picked users by their keys on the io scheduler and builds a receiver
 * list from those with a mail address. If at least one user has an address, the mail composer
 * opens with that list and the chooser closes. Otherwise a tip says that no one has mail.
 * onlySelectUser limits picking to people, and file transfer is switched off.
 */
package com.drarezo.contacts.choose.handler;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.MailUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes a mail to the picked people (those with a mail address).
 */
public class MailSelectHandler extends SelectHandler {

    public MailSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean onlySelectUser() {
        return true;
    }

    @Override
    public boolean supportFileTransfer() {
        return false;
    }

    @Override
    public void handleResult(Bundle args) {
        List<String> uids = new ArrayList<>();
        // Only the unique keys are gathered; app keys are not passed to the lookup.
        for (SelectedItem item : env().<SelectedItem>getSelectedItemSet()) {
            uids.add(item.uniqueKey());
        }
        Observable.fromCallable(() -> Organization.getInstance(context()).getUsersByIds(uids.toArray(new String[0])))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users -> {
                    JSONArray receivers = new JSONArray();
                    for (OrganizationUser user : users) {
                        if (!TextUtils.isEmpty(user.getMail())) {
                            // Each receiver is an object with mAddress and mPersonal, the user's
                            // name. Users whose mail is null or empty are dropped without notice.
                            receivers.put(new JSONObject().put("mAddress", user.getMail()).put("mPersonal", user.getName()));
                        }
                    }
                    // Example: three picked users, only one with an address, give a one-entry
                    // array, and the mail still opens.
                    if (receivers.length() > 0) {
                        MailUtil.sendMail(context(), receivers.toString());
                        context().finish();
                    } else {
                        context().showTips(3, context().getString(R.string.p_contacts_no_mail));
                    }
                }, this::onError);
    }
}
