/*
 * Drives a contact picker that returns the chosen people and groups to the calling screen as two
 * JSON strings. When the launch extras carry a "sid", the picker opens on that group's member list
 * and a single tap ends the choice; otherwise the parent handler's index page is used. The
 * multi-select path and the single-tap path both end in setResult, which splits the items into
 * users and non-users, writes the two extras and closes the screen. Whether groups may be picked
 * depends only on whether a "canChooseGroup" extra is present.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.GroupMemberFragment;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.connect.R;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZoomSelectMemberHandler extends SelectHandler {
    public static final String EXTRA_UIDS = "uids";
    public static final String EXTRA_GROUPIDS = "groupids";

    public ZoomSelectMemberHandler(@NonNull ChooseEnv env) {
        super(env);
    }


    @Override
    public String title() {
        return context().getString(R.string.p_contacts_select_zoom_title);
    }

    @Override
    public McChooseFragment getIndexFragment(@NonNull Bundle extra) {
        // An empty or absent sid falls through to the parent's default index page.
        String sid = extra.getString("sid");
        if (!TextUtils.isEmpty(sid)) {
            GroupMemberFragment fragment = GroupMemberFragment.newInstance(sid);
            // A tap on a member hands that item straight to the environment as the result, with no
            // multi-select step.
            fragment.setOnMemberItemClickListener((view, item) -> env().setResult(item));
            return fragment;
        }
        return super.getIndexFragment(extra);
    }

    @Override
    public boolean supportSelectAllGroupMember() {
        return env().isMultiple();
    }

    @Override
    public String selectAllGroupMemberText() {
        // The maximum selectable count from the environment fills the format string's single
        // number slot.
        return context().getString(R.string.p_contacts_at_all_format, env().maxSelectedCount());
    }

    @Override
    public void handleResult(Bundle bundle) {
        setResult(bundle, env().getSelectedItemSet());
    }

    @Override
    public void handleSingleSelect(SelectedItem item, Bundle bundle) {
        setResult(bundle, Collections.singletonList(item));
    }

    /**
     * Users go to the uids array and every other item goes to groupids, each as an object with
     * appkey and id, so an empty collection writes "[]" to both extras. For example, one user u1
     * with app key a gives uids [{"appkey":"a","id":"u1"}] and groupids [].
     */
    private void setResult(Bundle bundle, Collection<SelectedItem> items) {
        JSONArray array = new JSONArray();
        JSONArray group = new JSONArray();
        for (SelectedItem item : items) {
            if (item.isUser()) {
                // The signed-in user's own uid is dropped, so picking yourself adds nothing to
                // uids.
                if (!TextUtils.equals(item.uniqueKey(), MucSdk.uid())) {
                    try {
                        JSONObject o = new JSONObject();
                        o.put("appkey", item.appkey());
                        o.put("id", item.uniqueKey());
                        array.put(o);
                    } catch (Exception e) {
                        // A JSON error drops only this item, and the rest are still written.
                        MLog.e(e);
                    }
                }
            } else {
                try {
                    JSONObject o = new JSONObject();
                    // A null appkey, which department items return, makes org.json's put remove
                    // the key, so that object holds only id.
                    o.put("appkey", item.appkey());
                    o.put("id", item.uniqueKey());
                    group.put(o);
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_UIDS, array.toString());
        intent.putExtra(EXTRA_GROUPIDS, group.toString());
        // RESULT_OK and the intent are set before finish so the caller receives both extras.
        context().setResult(Activity.RESULT_OK, intent);
        context().finish();
    }

    @Override
    public boolean onlySelectUser() {
        // Only the key's presence counts, not its value, and showRecentGroup always returns the
        // opposite of this.
        return env().getIntent() == null || env().getIntent().getExtras() == null || !env().getIntent().getExtras().containsKey("canChooseGroup");
    }

    @Override
    public boolean supportFileTransfer() {
        return false;
    }

    @Override
    public boolean showRecentGroup() {
        return env().getIntent() != null && env().getIntent().getExtras() != null && env().getIntent().getExtras().containsKey("canChooseGroup");
    }

    @Override
    public int requestCode() {
        return 0;
    }

}
