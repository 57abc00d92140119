/*
 * Message notification settings. afterViews loads the saved state from SettingBean into five
 * switches and then registers this activity as their listener, and onCheckedChanged writes each
 * toggle back. The new-message switch also shows or hides the detail panel. Mute-time and
 * plain-push changes are written on the app pool thread.
 */
package com.drarezo.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.model.CacheInfo;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.SettingBean;
import com.branoro.connect.R;
import com.branoro.utils.AppUtil;

import io.reactivex.Observable;

public class SettingMessageActivity extends McBaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.setting_message_show_sb)
    Switch mShowMsgSB;
    @BindView(R.id.setting_message_new_sb)
    Switch mNewSB;
    @BindView(R.id.setting_message_notice_content_ll)
    View mDynamicView;
    @BindView(R.id.setting_message_harass_sb)
    Switch mHarassSB;
    @BindView(R.id.setting_message_voice_sb)
    Switch mVoiceSB;
    @BindView(R.id.setting_message_vibration_sb)
    Switch mVibrationSB;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_message);
        ButterKnife.bind(this);
        afterViews();
    }

    void afterViews() {
        setToolbarTitle(getString(R.string.setting_new_msg));
        CacheInfo cacheInfo = SettingBean.getInstance().getClientCache();
        // Without cached info, both switches default to on. getPush_plain is a Boolean, and a null
        // value counts as off.
        if (cacheInfo != null) {
            mShowMsgSB.setChecked(cacheInfo.getPush_plain() != null && cacheInfo.getPush_plain());
            mHarassSB.setChecked(cacheInfo.isSetMuteStartEndTime());
        } else {
            mShowMsgSB.setChecked(true);
            mHarassSB.setChecked(true);
        }
        // These three values are read from SettingBean whether or not cacheInfo exists.
        mVoiceSB.setChecked(SettingBean.getInstance().isMessageVoiceEnableByCacheInfo());
        mVibrationSB.setChecked(SettingBean.getInstance().isMessageVibrateEnableByCacheInfo());
        boolean enabled = SettingBean.getInstance().isNotifyMessageEnableByCacheInfo();
        mNewSB.setChecked(enabled);
        // Listeners are attached only after every setChecked above, so loading the saved state
        // does not fire onCheckedChanged and write it back.
        mNewSB.setOnCheckedChangeListener(this);
        mShowMsgSB.setOnCheckedChangeListener(this);
        mHarassSB.setOnCheckedChangeListener(this);
        mVoiceSB.setOnCheckedChangeListener(this);
        mVibrationSB.setOnCheckedChangeListener(this);
        // Panel visibility follows the loaded notify state.
        enableResetView(enabled);
    }

    private void enableResetView(boolean enabled) {
        if (enabled) {
            mDynamicView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the panel's space, so the layout does not shift when notifications
            // are toggled.
            mDynamicView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch id selects the setting. The first three cases write straight away on the
        // calling thread.
        switch (buttonView.getId()) {
            case R.id.setting_message_new_sb:
                SettingBean.getInstance().setMessageNotify(isChecked);
                enableResetView(isChecked);
                break;
            case R.id.setting_message_voice_sb:
                SettingBean.getInstance().setMessageVoice(isChecked);
                break;
            case R.id.setting_message_vibration_sb:
                SettingBean.getInstance().setMessageVibrate(isChecked);
                break;
            case R.id.setting_message_harass_sb:
                // Observable.empty() completes at once on the appPool thread, so doOnTerminate
                // runs the write there. Turning it on calls setMuteTime(); turning it off calls
                // setMuteTime(0, 0).
                Observable.empty().subscribeOn(AppUtil.appPool())
                        .compose(this.<Object>bindToLifecycle())
                        .doOnTerminate(() -> {
                            if (isChecked) {
                                SettingBean.getInstance().setMuteTime();
                            } else {
                                SettingBean.getInstance().setMuteTime(0, 0);
                            }
                        }).subscribe();
                break;
            case R.id.setting_message_show_sb:
                // Same off-thread pattern, used for the plain-push flag.
                Observable.empty().subscribeOn(AppUtil.appPool())
                        .compose(this.<Object>bindToLifecycle())
                        .doOnTerminate(() -> {
                            SettingBean.getInstance().setMessagePlain(isChecked);
                        }).subscribe();
                break;
        }
    }
}
