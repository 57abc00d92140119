package com.drarezo.start.activity;

import android.content.Intent;
import android.os.Bundle;

import com.drarezo.start.fragment.SplashFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ConfigBean;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R;

/**
 * The launcher: shows the guide pages once per app version, otherwise hosts SplashFragment, which
 * routes to login or to the main screen.
 */
public class SplashActivity extends McBaseActivity {
    /**
     * This is the key under which the last app version that showed the guide is stored.
     */
    private static final String GUIDE_SHOWN = "sys_guide_shown_version";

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
        // Tapping the launcher icon while the app runs brings the existing task forward instead.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            finish();
            return;
        }
        // The guide opens when the stored version differs from this build's and a "g1" drawable
        // exists. The version is stored before opening, so the guide shows once per version.
        if (!BuildConfig.VERSION_NAME.equals(ConfigBean.getInstance().get(GUIDE_SHOWN, ""))
                && getResources().getIdentifier("g1", "drawable", getPackageName()) != 0) {
            ConfigBean.getInstance().config(GUIDE_SHOWN, BuildConfig.VERSION_NAME);
            GuidePageActivity.intent(this).from("splash").start();
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        // This runs only on a fresh start. After recreation, the fragment manager restores the
        // fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.splash_layout, SplashFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
