/*
 * Each switch either starts a flow or writes SettingBean, then refresh() redraws the switches from
 * SettingBean. A switch turned on therefore snaps back until its flow records success: the pattern
 * through a sticky GestureTrainEvent, the fingerprint through FingerprintHelper. onResume also
 * refreshes, so changes made in LockActivity show on return.
 */
package com.branoro.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Toast;

import com.branoro.bean.SettingBean;
import com.branoro.connect.R;
import com.branoro.map.sdk.event.MdEvent;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.bean.FingerprintHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lock settings: gesture lock on/off (turning it on draws a new pattern in LockActivity), change
 * the pattern, fingerprint lock on/off (only with a sensor and an enrolled finger). The switches
 * always show what SettingBean holds.
 */
public class SettingLockActivity extends McBaseActivity {
    private SwitchCompat patternSwitch;
    private SwitchCompat fingerSwitch;
    private View changeView;

    @Override
    public int getActionBarTitle() {
        return R.string.setting_lock_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_lock);
        patternSwitch = findViewById(R.id.setting_lock_pattern);
        fingerSwitch = findViewById(R.id.setting_lock_finger);
        changeView = findViewById(R.id.setting_lock_change);
        patternSwitch.setOnClickListener(v -> {
            if (patternSwitch.isChecked()) {
                // Turning on only starts pattern drawing; the bean changes when GestureTrainEvent
                // reports success.
                LockActivity.intent(this).mode(LockActivity.SET).start();
            } else {
                SettingBean.getInstance().setLockPatternEnable(false);
            }
            refresh();
        });
        // The change row is shown only while the pattern lock is on.
        changeView.setOnClickListener(v -> LockActivity.intent(this).mode(LockActivity.SETTING).start());
        fingerSwitch.setOnClickListener(v -> {
            // Turning off takes effect at once, without any check.
            if (!fingerSwitch.isChecked()) {
                SettingBean.getInstance().setLockFingerprintEnable(false);
                refresh();
                return;
            }
            // The check runs asynchronously; the toast tells a missing sensor from a missing
            // enrolled finger.
            FingerprintHelper.checkIdentify(this).subscribe(result -> {
                if (result.isHardwareEnable && result.isRegisteredFingerprint) {
                    FingerprintHelper.open();
                } else {
                    Toast.makeText(this, result.isHardwareEnable ? R.string.fingerprint_not_set
                            : R.string.fingerprint_not_support, Toast.LENGTH_SHORT).show();
                }
                refresh();
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        SettingBean setting = SettingBean.getInstance();
        patternSwitch.setChecked(setting.isLockPatternEnable());
        changeView.setVisibility(setting.isLockPatternEnable() ? View.VISIBLE : View.GONE);
        fingerSwitch.setChecked(setting.isLockFingerprintEnable());
    }

    /** The outcome of drawing a pattern; sticky, so one posted while this screen was away still counts. */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 6, sticky = true)
    public void onEvent(MdEvent.GestureTrainEvent event) {
        // Removed so the event is handled once and is not sent again on the next registration;
        // priority 6 runs this before lower-priority subscribers of the same thread mode.
        EventBus.getDefault().removeStickyEvent(event);
        // Only success turns the lock on; any other status just redraws the switches.
        if (event.getStatus() == MdEvent.Status.Success) {
            SettingBean.getInstance().setLockPatternEnable(true);
        }
        refresh();
    }
}
