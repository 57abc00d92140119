/*
 * On confirm, splits the shared selection into departments and people and builds a title from the
 * first names. It then creates the group on the io scheduler while a loading dialog shows. Success
 * opens the new group's chat and closes the chooser; failure goes to onError.
 */
package com.drarezo.contacts.choose.handler;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.session.chat.V5ChatActivity;
import com.branoro.connect.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a group of the picked people (or of the picked departments) and opens its chat.
 */
public class CreateGroupHandler extends SelectHandler {
    /**
     * The group title joins at most this many picked names, so picking one person gives just that
     * name.
     */
    static final int NAMES_IN_TITLE = 3;

    public CreateGroupHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        return context().getString(R.string.p_contacts_create_group);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean supportFileTransfer() {
        return false;
    }

    @Override
    public void handleResult(Bundle args) {
        List<SelectedItem> items = new ArrayList<>(env().<SelectedItem>getSelectedItemSet());
        List<String> depts = new ArrayList<>();
        List<String> uids = new ArrayList<>();
        List<String> appKeys = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (SelectedItem item : items) {
            // A department item adds its key to depts. Every other item adds its key and its app
            // key at matching indexes in uids and appKeys.
            if (item instanceof DeptSelectedItem) {
                depts.add(item.uniqueKey());
            } else {
                uids.add(item.uniqueKey());
                appKeys.add(item.appkey());
            }
            // names keeps every item's name in selection order, departments included, so it lines
            // up with uids only when no department is picked.
            names.add(item.name());
        }
        // Example: picking A, B, C and D gives the title "A、B、C". An empty selection gives an
        // empty title.
        String title = TextUtils.join("、", names.subList(0, Math.min(NAMES_IN_TITLE, names.size())));
        // When at least one department is picked, the group is created from the departments alone
        // and the picked people are not passed. Otherwise the people are sent with their app keys,
        // their names and the signed-in username.
        Observable<TeamInfo> create = !depts.isEmpty()
                ? GroupManager.get().createByDepart(title, "", depts.toArray(new String[0]))
                : Observable.fromCallable(() -> GroupManager.get().create(uids.toArray(new String[0]), appKeys.toArray(new String[0]),
                        names.toArray(new String[0]), "", MIMClient.getUsername(), title));
        create.subscribeOn(Schedulers.io())
                .compose(context().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> context().showLoading())
                .doOnTerminate(() -> context().hideTipsDialog())
                .subscribe(team -> {
                    V5ChatActivity.intent(context()).sid(team.getTeam_id()).uid(team.getTeam_id()).name(team.getName()).start();
                    context().finish();
                }, this::onError);
    }
}
