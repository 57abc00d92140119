/*
 * Sets up the picker from intent extras and returns the choice as an activity result. The extras
 * decide several things. Choosing departments or passing a start department opens the organization
 * tree; otherwise the normal index is used. They also set which users or departments start
 * selected, whether groups may be chosen, and the title. On confirm, departments are returned as a
 * list. Users are resolved to OrganizationUser objects off the main thread, with missing names
 * looked up from the organization service, and returned as JSON together with the selected items.
 * Errors also end the picker with RESULT_OK, placing the message under "msg".
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.ChooseIndexFragment;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.contacts.fragment.OrganizationFragment;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CordovaPluginSelectHandler extends SelectHandler {


    /**
     * A non-empty value opens the organization tree at this department, even when departments are
     * not being chosen.
     */
    public static final String EXTRA_NAV_DEPT_ID = "navDeptId";


    /**
     * A boolean extra that switches to department selection; the same key also carries the
     * department list in the result.
     */
    public static final String EXTRA_SELECT_DEPT = "chooseDepart";

    /**
     * 选中的用户
     */
    public static final String EXTRA_SELECTED_UID = "uids";
    /**
     * 选中的部门
     */
    public static final String EXTRA_SELECTED_DEPART_ID = "departIds";


    /**
     * Result key for the error text set in onError.
     */
    public static final String RESULT_ERROR_MSG = "msg";

    public CordovaPluginSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        // A non-empty "title" extra replaces the default title.
        String title = getParam("title");
        if (TextUtils.isEmpty(title)) {
            return context().getString(R.string.p_contacts_cordova_select_title);
        }
        return title;
    }

    @Override
    public boolean initSelectItemsFromExtra(Bundle extras) {
        if (extras != null) {
            return extras.containsKey(EXTRA_SELECTED_UID) ||
                    extras.containsKey(EXTRA_SELECTED_DEPART_ID);
        } else {
            return super.initSelectItemsFromExtra(extras);
        }


    }

    /**
     * 是否选择部门
     */
    private boolean isSelectDept(Bundle extras) {
        return extras.getBoolean(EXTRA_SELECT_DEPT);
    }

    /**
     * 选择部门时为3，否则为2
     */
    private int getSelectMode(Bundle extras) {
        // For example, chooseDepart true gives mode 3; otherwise the mode is 2.
        int selectMode = 2;
        boolean chooseDept = extras.getBoolean(EXTRA_SELECT_DEPT);
        if (chooseDept) {
            selectMode = 3;
        } else {
            extras.getBoolean("isSingle");
        }
        return selectMode;
    }



    @Override
    public boolean supportFileTransfer() {
        // Any non-empty string enables file transfer; the text itself is not parsed.
        String support = getParam("supportFileTransfer");
        return !TextUtils.isEmpty(support);
    }

    @Override
    public McChooseFragment getIndexFragment(@NonNull Bundle extras) {
        if (isSelectDept(extras) ||
                !TextUtils.isEmpty(extras.getString(EXTRA_NAV_DEPT_ID))) {
            // The organization fragment gets mode 3 or 2 and the start department id, which may be
            // null.
            return OrganizationFragment.newInstance(getSelectMode(extras)).deptId(extras.getString(EXTRA_NAV_DEPT_ID));
        }
        return new ChooseIndexFragment();
    }

    @Nullable
    @Override
    public Set<SelectedItem> getSelectedItems(Bundle extras) {
        // The uid list wins when both keys are present. Items are compact placeholders built from
        // ids only, and LinkedHashSet keeps the caller's order while dropping duplicate ids. Null
        // is returned when neither key is present.
        if (extras.containsKey(EXTRA_SELECTED_UID)) {
            Set<SelectedItem> selectedItems = new LinkedHashSet<>();
            ArrayList<String> uids = extras.getStringArrayList(EXTRA_SELECTED_UID);
            if (uids != null && uids.size() > 0) {
                for (String uid : uids) {
                    selectedItems.add(UserSelectedItem.compact(uid));
                }
            }
            return selectedItems;
        } else if (extras.containsKey(EXTRA_SELECTED_DEPART_ID)) {//部门
            Set<SelectedItem> selectedItems = new LinkedHashSet<>();
            ArrayList<String> deptIds = extras.getStringArrayList(EXTRA_SELECTED_DEPART_ID);
            if (deptIds != null && deptIds.size() > 0) {
                for (String deptId : deptIds) {
                    selectedItems.add(DeptSelectedItem.compact(deptId));
                }
            }
            return selectedItems;
        } else {
            return null;
        }
    }


    @Override
    public boolean checkSelect(@NonNull SelectedItem item) {
        Bundle extras = context().getIntent().getExtras();
        // Reads the activity's own intent extras. In department mode with a maximum of one,
        // picking an item that is not selected first clears the selection, so the new item
        // replaces the old one before the base check runs.
        if (extras != null && isSelectDept(extras) &&
                extras.getInt("maxSelectedCount") == 1 &&
                !env().getSelectedItemSet().contains(item)) {
            env().clearSelected();
        }
        return super.checkSelect(item);
    }

    @Override
    public void handleResult(Bundle bundle) {
        if (isSelectDept(bundle)) {//部门
            // Only department items are kept; the raw ArrayList is stored as a Serializable extra
            // under the same chooseDepart key.
            ArrayList depts = new ArrayList<>(env().getSelectedItemSet().size());
            for (SelectedItem item : env().getSelectedItemSet()) {
                if (item instanceof DeptSelectedItem) {
                    depts.add(((DeptSelectedItem) item).getDept());
                }
            }
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SELECT_DEPT, depts);
            context().setResult(Activity.RESULT_OK, intent);
            context().finish();
        } else {
            // Runs convertToUser on an IO thread because it may block on user lookups. Loading is
            // shown on subscribe and hidden on terminate.
            Observable.fromCallable(() -> convertToUser(env().getSelectedItemSet()))
                    .subscribeOn(Schedulers.io())//后台线程取数据
                    .doOnSubscribe(disposable -> context().showLoading())
                    .doOnTerminate(() -> context().hideTipsDialog())
                    .compose(context().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<List<OrganizationUser>>(context()) {
                        @Override
                        public void onSuccess(List<OrganizationUser> users) throws Exception {
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA_CHOOSE_RESULT", true);
                            intent.putExtra("EXTRA_CHOOSE_USER", new Gson().toJson(users));
                            // The selected items are copied into an ArrayList so they can be put
                            // in the intent next to the user JSON.
                            intent.putExtra("EXTRA_CHOOSE_LIST", new ArrayList<>(env().getSelectedItemSet()));
                            context().setResult(Activity.RESULT_OK, intent);
                            context().finish();
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            MLog.e(e);
                        }

                        @Override
                        public void report(Context context, Throwable e) {
                        }
                    });
        }
    }

    @Override
    public void handleSingleSelect(SelectedItem item, Bundle extras) {
        // Only user mode returns a single pick here; in department mode this method does nothing.
        if (!isSelectDept(extras)) {
            Observable.fromCallable(() -> convertToUser(Collections.singleton(item)))
                    .subscribeOn(Schedulers.io())//后台线程取数据
                    .doOnSubscribe(disposable -> context().showLoading())
                    .doOnTerminate(() -> context().hideTipsDialog())
                    .compose(context().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<List<OrganizationUser>>(context()) {
                        @Override
                        public void onSuccess(List<OrganizationUser> result) throws Exception {
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA_CHOOSE_RESULT", true);
                            intent.putExtra("EXTRA_CHOOSE_USER", new Gson().toJson(result));
                            context().setResult(Activity.RESULT_OK, intent);
                            context().finish();
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            MLog.e(e);
                        }

                        @Override
                        public void report(Context context, Throwable e) {
                        }
                    });

        }
    }


    @NonNull
    private List<OrganizationUser> convertToUser(Collection<SelectedItem> result) throws Exception {
        List<OrganizationUser> organizationUsers = new ArrayList<>();
        for (SelectedItem item : result) {
            if (TextUtils.isEmpty(item.uniqueKey())) {
                continue;
            }
            OrganizationUser user = null;
            if (item instanceof UserSelectedItem) {
                user = ((UserSelectedItem) item).getUser();
            } else if (item instanceof SessionSelectedItem) {
                // The session item's tag is cast to OrganizationUser.
                user = (OrganizationUser) ((SessionSelectedItem) item).getTag();
            } else {
                continue;
            }
            if (user == null || TextUtils.isEmpty(user.getName())) {
                OrganizationUser user2 = (OrganizationUser) Organization.getInstance(context()).getUser(OrgRequestHeaderBuilder.max(),
                        item.avatarKey().toString(), item.appkey()).toFuture().get();
                // A null lookup result keeps the user already found, which may itself be null.
                user = user2 != null ? user2 : user;
            }
            //避免找不到业务端的OrganizationUser，构建一个"空"的OrganizationUser
            if (user == null) {
                user = new OrganizationUser();
                user.setUid(item.avatarKey().toString());
                user.setAppkey(item.appkey());
            }
            organizationUsers.add(user);

        }
        return organizationUsers;
    }


    @Override
    public boolean useSelectedSetCount() {
        return true;
    }

    @Override
    public boolean onlySelectUser() {
        //选择群时
        String chooseGroup = getParam("canChooseGroup");
        if (TextUtils.isEmpty(chooseGroup)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The result code is RESULT_OK even on error; the "msg" extra is set only when a throwable
        // is given.
        super.onError(throwable);
        Intent intent = new Intent();
        if (throwable != null) {
            intent.putExtra(RESULT_ERROR_MSG, throwable.getMessage());
        }
        context().setResult(Activity.RESULT_OK, intent);
        context().finish();
    }


    private String getParam(String key) {
        // Returns null when the env's intent has no such string extra.
        return env().getIntent().getStringExtra(key);
    }

    @Override
    public int requestCode() {
        return 0;
    }
}
