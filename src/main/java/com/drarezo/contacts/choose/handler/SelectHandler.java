package com.drarezo.contacts.choose.handler;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.ChooseIndexFragment;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.log.MLog;
import com.branoro.connect.R;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What the chooser does with the picked items, one subclass per action type (ChooseEnv picks it):
 * its title, its first page, which items may be picked, and the result of a pick or a confirm.
 */
public abstract class SelectHandler {
    private final ChooseEnv env;

    public SelectHandler(@NonNull ChooseEnv env) {
        this.env = env;
    }

    public ChooseEnv env() {
        return env;
    }

    public BaseActivity context() {
        return env.context();
    }

    public String title() {
        return context().getString(R.string.p_contacts_choose_title);
    }

    public abstract int requestCode();

    /**
     * The confirm of a multiple choice; args are the chooser's extras.
     */
    public abstract void handleResult(Bundle args);

    /**
     * By default a single pick does nothing.
     */
    public void handleSingleSelect(SelectedItem item, Bundle args) {
    }

    /**
     * The pick of one item; intent is the one that started the chooser.
     */
    public void handleSingleSelect(SelectedItem item, Intent intent) {
        // Missing extras become an empty Bundle, so subclasses never get null args.
        handleSingleSelect(item, intent.getExtras() == null ? new Bundle() : intent.getExtras());
    }

    public McChooseFragment getIndexFragment(@NonNull Bundle args) {
        return new ChooseIndexFragment();
    }

    /**
     * Whether the preselected items come from the extras rather than the shared view model.
     */
    public boolean initSelectItemsFromExtra(Bundle extras) {
        // Only the key's presence decides. If its value is not a List, getSelectedItems then
        // returns null.
        return extras != null && extras.containsKey("selectedItems");
    }

    /**
     * The items picked before the chooser opened, from the "selectedItems" extra.
     */
    @Nullable
    public Set<SelectedItem> getSelectedItems(Bundle extras) {
        Serializable list = extras.getSerializable("selectedItems");
        // An absent or non-List value gives null. Elements that are not SelectedItem are skipped,
        // and the LinkedHashSet keeps their order and drops equal duplicates.
        if (!(list instanceof List)) {
            return null;
        }
        Set<SelectedItem> items = new LinkedHashSet<>();
        for (Object item : (List<?>) list) {
            if (item instanceof SelectedItem) {
                items.add((SelectedItem) item);
            }
        }
        return items;
    }

    public boolean checkSelect(@NonNull SelectedItem item) {
        return true;
    }

    public void onAddSelectedItem(@NonNull SelectedItem selectedItem) {
    }

    public void onRemoveSelectedItem(@NonNull SelectedItem selectedItem) {
    }

    public boolean supportFileTransfer() {
        return true;
    }

    public boolean onlySelectUser() {
        return false;
    }

    public boolean showRecentGroup() {
        return true;
    }

    public boolean useSelectedSetCount() {
        return false;
    }

    public boolean supportSelectAllGroupMember() {
        return false;
    }

    public String selectAllGroupMemberText() {
        return context().getString(R.string.messages_check_all);
    }

    public boolean enableSelectAllGroupMember(int size) {
        // Select-all is allowed only when the whole group fits the limit: 60 members with a
        // maximum of 50 disables it.
        return size <= env.maxSelectedCount();
    }

    public boolean isSelectAll() {
        return false;
    }

    public boolean ignoreManagePower() {
        return false;
    }

    /**
     * The chooser is not finished, so the user can try again.
     */
    public void onError(Throwable throwable) {
        MLog.e(throwable);
        context().showTips(3, context().getString(R.string.p_contacts_choose_failed));
    }
}
