/*
 * Hosts a V5SessionFragment filtered to a single aid type, which arrives as an intent extra from
 * start(). The toolbar title is chosen from that type, and the screen finishes when an
 * AidSessionRemoveEvent arrives carrying the same type.
 */
package com.drarezo.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarezo.im.api.type.AidType;
import com.drarezo.session.fragment.V5SessionFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.events.AidSessionRemoveEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The sessions folded into one aid row (group assistant or service accounts); it closes when that
 * aid row is removed.
 */
public class V5AidActivity extends McBaseActivity {
    public static final String AID_TYPE_EXTRA = "aidType";
    protected int aidType;

    public static void start(Context context, int aidType) {
        context.startActivity(new Intent(context, V5AidActivity.class).putExtra(AID_TYPE_EXTRA, aidType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_aid);
        // A missing extra falls back to the group aid, so the group assistant is the default.
        aidType = getIntent().getIntExtra(AID_TYPE_EXTRA, AidType.TYPE_GROUP);
        setToolbarTitle(aidType == AidType.TYPE_SN ? R.string.p_session_aid_service : R.string.p_session_aid_group);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the fragment it had, and replacing it again would discard that restored
        // instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_session, createFragment()).commit();
        }
    }

    /**
     * This is a protected hook, so subclasses can host a different list for the same container.
     */
    protected Fragment createFragment() {
        return V5SessionFragment.newInstance(aidType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidSessionRemoveEvent event) {
        // Events for the other aid row are ignored, so only the screen showing the removed row
        // closes.
        if (event.getAidType() == aidType) {
            finish();
        }
    }
}
