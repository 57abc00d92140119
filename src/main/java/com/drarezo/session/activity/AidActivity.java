/*
 * Aid screen variant that hosts SessionFragment for the requested aid type, which is passed in
 * through an extra.
 */
package com.drarezo.session.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.drarezo.session.fragment.SessionFragment;
import com.branoro.events.AidSessionRemoveEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The older aid screen: the same folded sessions shown by SessionFragment.
 */
public class AidActivity extends V5AidActivity {

    public static void start(Context context, int aidType) {
        context.startActivity(new Intent(context, AidActivity.class).putExtra(AID_TYPE_EXTRA, aidType));
    }

    @Override
    protected Fragment createFragment() {
        return SessionFragment.newInstance(aidType);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidSessionRemoveEvent event) {
        super.onEvent(event);
    }
}
