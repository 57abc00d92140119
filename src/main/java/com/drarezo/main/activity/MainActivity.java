/*
 * Sets up the main screen once per instance: onCreate adds HomeFragment, registers MainHelper,
 * EventBus and the connection observer, and asks for the phone state; onDestroy undoes these
 * registrations. EventBus events then drive it: theme and language changes recreate it, and login,
 * sync and download events close the tips dialog. An update event rechecks the version, logout
 * restarts at login, and a sticky login failure is handed to MainHelper. Callers start it through
 * IntentBuilder, whose from() value decides whether the first-time settings check runs.
 */
package com.drarezo.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.drarezo.log.MLog;
import com.drarezo.main.HomeFragment;
import com.drarezo.main.MainHelper;
import com.drarezo.main.event.MucFailedEvent;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.bean.ShortcutHelper;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.SplashAdBean;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.connect.R;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.LoginEventMc;
import com.branoro.events.RefreshThemeEventMc;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.UpdateAppEvent;
import com.branoro.type.MainFromType;
import com.branoro.utils.MCPhoneStateListener;
import com.branoro.receiver.ConnectionChangeReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: hosts HomeFragment (the tabs) and MainHelper's startup checks, and leaves for
 * the login screen on logout. With the phone state permission it shows caller ID on incoming calls.
 */
public class MainActivity extends McBaseActivity {
    public static final String EXTRA_FROM = "from";
    private MainHelper mainHelper;
    /**
     * Null when the starting intent had no EXTRA_FROM; only LOGIN triggers checkSettingFirstTime.
     */
    private MainFromType from;
    private PhoneStateListener callerId;

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        from = (MainFromType) getIntent().getSerializableExtra(EXTRA_FROM);
        // On recreation, including the recreate() calls from the theme and language events, the
        // fragment manager restores HomeFragment itself, so adding it again would stack a second
        // copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main, HomeFragment.newInstance())
                    .commitAllowingStateLoss();
        }
        mainHelper = new MainHelper(this);
        mainHelper.register();
        // Registering delivers a pending sticky MucFailedEvent at once, so this comes after the
        // layout and mainHelper are set up.
        EventBus.getDefault().register(this);
        // A network change while apps download asks whether to go on.
        ConnectionChangeReceiver.Observer.getInstance().attach(this);
        if (from == MainFromType.LOGIN) {
            mainHelper.checkSettingFirstTime();
        }
        // The launcher's shortcuts (scan, search, my card, organisation) are the signed-in user's.
        ShortcutHelper.Companion.dynamicShortcuts(getApplicationContext());
        // The start page's advert, shown by the splash screen of the next start.
        SplashAdBean.refreshStartAdvertisement(this);
        // Caller ID shows a colleague's card on an incoming call; it needs the phone state, asked here.
        RxPermissionsUtils.request(this, Manifest.permission.READ_PHONE_STATE).compose(bindToLifecycle()).subscribe(granted -> {
            // The null check keeps a second grant from registering a second listener; the one kept
            // in callerId is the one onDestroy stops.
            if (granted && callerId == null) {
                callerId = new MCPhoneStateListener(getApplicationContext());
                ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callerId, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }, MLog::e);
    }

    public MainFromType getFrom() {
        return from;
    }

    @Override
    protected void onDestroy() {
        mainHelper.unregister();
        EventBus.getDefault().unregister(this);
        // Clears the observer attached in onCreate so it no longer refers to this finished
        // activity.
        ConnectionChangeReceiver.Observer.getInstance().attach(null);
        // LISTEN_NONE unregisters the listener; without it the telephony service would keep
        // calling it after the screen is gone.
        if (callerId != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callerId, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshThemeEventMc event) {
        recreate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshLanguageEvent event) {
        recreate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventMc event) {
        hideTipsDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSyncLoadingEvent event) {
        hideTipsDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption event) {
        hideTipsDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAppEvent event) {
        mainHelper.checkAppVersion();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // NEW_TASK with CLEAR_TASK drops every activity of the task, so pressing back from login
        // cannot return to a signed-out main screen.
        LoginActivity.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
        finish();
    }

    /** Sticky: a failure posted before this screen existed (saved password invalid) is shown too. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MucFailedEvent event) {
        // Removed first so that a recreated or later instance, which registers again, is not
        // handed the same failure a second time.
        EventBus.getDefault().removeStickyEvent(event);
        MainHelper.Companion.mucLoginFailed(this, event);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder {
        private final Context context;
        private final Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, MainActivity.class);
        }

        /**
         * Sets EXTRA_FROM, which onCreate reads back; leaving it out makes from null.
         */
        public IntentBuilder from(MainFromType from) {
            intent.putExtra(EXTRA_FROM, from);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
