/*
 * A conversation list that reuses V5SessionFragment with two changes: rows are loaded through the
 * cursor loader bound to this fragment, and the group and service aid rows open AidActivity
 * instead of a chat. The onEvent overrides redeclare a @Subscribe thread mode for each event and
 * hand it to the parent handler. MuteEvent is handled here alone: the stored mute flags are
 * refreshed first, and then the loader is told its content changed.
 */
package com.drarezo.session.fragment;

import com.drarezo.im.api.loader.SessionLoader;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.type.AidType;
import com.drarezo.me.events.HeadChangeEvent;
import com.drarezo.session.activity.AidActivity;
import com.drarezo.session.events.SessionHasReadEvent;
import com.branoro.commonui.event.SessionUpdateReadEvent;
import com.branoro.events.MuteEvent;
import com.branoro.events.RecModeChangeEvent;
import com.branoro.events.TimeZoneChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The older conversation list: the same list read through the session cursor loader; aid rows open
 * AidActivity.
 */
public class SessionFragment extends V5SessionFragment {

    /**
     * The fragment is created here and then given its aid type through withAid.
     */
    public static SessionFragment newInstance(int aidType) {
        return withAid(new SessionFragment(), aidType);
    }

    @Override
    protected SessionLoader.Builder buildLoader(SessionLoader.Builder builder) {
        // The builder's cursor loader is bound to this fragment.
        return builder.useCursorLoader(this);
    }

    @Override
    protected void open(IMSession session) {
        // Calling equals on the constant tolerates a session whose sid is null.
        if (SidManager.C_SID_GROUP_AID.equals(session.getSid())) {
            AidActivity.start(getContext(), AidType.TYPE_GROUP);
        } else if (SidManager.C_SID_SN_AID.equals(session.getSid())) {
            AidActivity.start(getContext(), AidType.TYPE_SN);
        } else {
            super.open(session);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SessionUpdateReadEvent event) {
        super.onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MuteEvent event) {
        // The mute flags are refreshed before the loader reloads, so the reload sees the new
        // state.
        SessionManager.get().refreshMute();
        sessionLoader.onContentChanged();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeZoneChangeEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RecModeChangeEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionHasReadEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeadChangeEvent event) {
        super.onEvent(event);
    }
}
