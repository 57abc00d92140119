/*
 * Picks chat members and returns them to the calling activity as a JSON list of account, appKey
 * and name entries under "uidAppkeyMapJson", together with an "all" flag. When a "sid" argument is
 * given, the index screen is that group's member list, and one tap there returns the member at
 * once. In multi-select mode an at-all option is offered. The "all" extra on the activity's own
 * intent records whether the selection reached its limit: adding can set it, and any removal
 * clears it. The multi-select and single-select paths both end in setResult, which finishes the
 * activity.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.GroupMemberFragment;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectMemberHandler extends SelectHandler {

    public SelectMemberHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        return context().getString(R.string.p_contacts_select_member);
    }

    @Override
    public McChooseFragment getIndexFragment(@NonNull Bundle args) {
        String sid = args.getString("sid");
        if (!TextUtils.isEmpty(sid)) {
            GroupMemberFragment fragment = GroupMemberFragment.newInstance(sid);
            // Tapping a member hands the item straight to the environment's result path instead of
            // adding it to a multi-selection.
            fragment.setOnMemberItemClickListener((viewHolder, item) -> env().setResult(item));
            return fragment;
        }
        return super.getIndexFragment(args);
    }

    @Override
    public boolean supportSelectAllGroupMember() {
        return env().isMultiple();
    }

    @Override
    public String selectAllGroupMemberText() {
        return context().getString(R.string.p_contacts_at_all_format, env().maxSelectedCount());
    }

    @Override
    public boolean isSelectAll() {
        // The flag read here is the one that onAddSelectedItem and onRemoveSelectedItem write onto
        // the same intent.
        return context().getIntent().getBooleanExtra("all", false);
    }

    @Override
    public void onAddSelectedItem(@NonNull SelectedItem selectedItem) {
        // The limit is the smaller of maxSelectedCount and the "memberCount" extra, which defaults
        // to Integer.MAX_VALUE when absent. With a max of 50 and memberCount 10, the limit is 10
        // and the flag is set when totalCount() returns 9.
        if (env().totalCount() == Math.min(env().maxSelectedCount(), env().getIntent().getIntExtra("memberCount", Integer.MAX_VALUE)) - 1) {
            context().getIntent().putExtra("all", true);
        }
    }

    @Override
    public void onRemoveSelectedItem(@NonNull SelectedItem selectedItem) {
        // Any removal drops the selection below the limit, so the flag is cleared without checking
        // counts.
        context().getIntent().putExtra("all", false);
    }

    @Override
    public void handleResult(Bundle args) {
        setResult(args, env().getSelectedItemSet());
    }

    @Override
    public void handleSingleSelect(SelectedItem item, Bundle args) {
        setResult(args, Collections.singletonList(item));
    }

    @Nullable
    @Override
    public Set<SelectedItem> getSelectedItems(Bundle savedInstanceState) {
        // Returns null when the key is absent, but an empty set when the key is present with a
        // null or empty list.
        if (savedInstanceState.containsKey("selectedItems")) {
            // LinkedHashSet keeps the saved order and drops duplicates.
            Set<SelectedItem> selectedItems = new LinkedHashSet<>();
            ArrayList list = (ArrayList) savedInstanceState.getSerializable("selectedItems");
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Object object = list.get(i);
                    // Saved entries may be plain strings, which are rebuilt with
                    // UserSelectedItem.compact, or SelectedItem objects; any other type is
                    // skipped.
                    if (object instanceof String) {
                        selectedItems.add(UserSelectedItem.compact((String) object));
                    } else if (object instanceof SelectedItem) {
                        selectedItems.add((SelectedItem) object);
                    }
                }
            }
            return selectedItems;
        }
        return null;
    }

    private void setResult(Bundle args, Collection<SelectedItem> selectedItemCollection) {
        JSONArray mentions = new JSONArray();
        for (SelectedItem selectedItem : selectedItemCollection) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("account", selectedItem.uniqueKey());
                jsonObject.put("appKey", selectedItem.appkey());
                jsonObject.put("name", selectedItem.name());
                mentions.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Intent data = new Intent();
        // The flag comes from the args bundle passed in, not from the intent extra that
        // onAddSelectedItem updates.
        data.putExtra("all", args.getBoolean("all"));
        data.putExtra("uidAppkeyMapJson", mentions.toString());
        context().setResult(Activity.RESULT_OK, data);
        context().finish();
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
