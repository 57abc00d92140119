/*
 * Hosts the lock screens in one activity, picking a fragment from the int mode extra: a first-time
 * tip page, pattern setting or editing, or authentication. AUTH is resolved when shown, using the
 * saved pattern-lock setting, into pattern-with-fingerprint or fingerprint-only authentication.
 * Unknown or absent modes close the activity. IntentBuilder builds the launch intent, and the same
 * extras are read again on a new intent and on back.
 */
package com.drarezo.start.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.drarezo.start.fragment.FingerprintFragment;
import com.drarezo.start.fragment.PatternLockAuthFragment;
import com.drarezo.start.fragment.PatternLockFragment;
import com.drarezo.start.fragment.PatternLockTipFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.SettingBean;
import com.branoro.connect.R;
import com.branoro.utils.FragmentUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LockActivity extends McBaseActivity {
    /**
     * Extra keys: mode holds one of the Mode ints below, and force is a boolean read only by
     * onBackPressed.
     */
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_FORCE = "force";
    /**
     * 显示提示页
     */
    public static final int TIP = 1;
    /**
     * 设置手势
     */
    public static final int SET = 2;
    /**
     * 手势设置
     */
    public static final int SETTING = 3;

    /**
     * 指纹手势验证
     */
    public static final int AUTH_FINGER_PATTER = 4;
    /**
     * 指纹验证
     */
    public static final int AUTH_FINGER = 5;

    /**
     * Never shown directly; onStartFragment rewrites it to AUTH_FINGER_PATTER or AUTH_FINGER.
     */
    public static final int AUTH = 6;
    public static final String EXTRA_UNLOCK = "unlock";

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so onStartFragment and onBackPressed read its extras; the fragment
        // is then swapped without the slide animation.
        setIntent(intent);
        onStartFragment(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        ButterKnife.bind(this);

        onStartFragment(false);
    }

    /**
     * Example: mode 6 with pattern lock enabled becomes 4 and shows PatternLockAuthFragment; with
     * it disabled it becomes 5 and shows FingerprintFragment. A missing extra gives -1, which
     * falls to default and finishes.
     */
    private void onStartFragment(boolean noAnim) {
        int mode = getIntent().getIntExtra(EXTRA_MODE, -1);
        if (mode == AUTH) {
            if (SettingBean.getInstance().isLockPatternEnable()) {
                mode = AUTH_FINGER_PATTER;
            } else {
                mode = AUTH_FINGER;
            }
        }

        switch (mode) {
            case SET:
            case SETTING: {
                PatternLockFragment fragment = PatternLockFragment.newInstance(mode);
                // setArguments swaps in the full intent extras, so anything newInstance put in the
                // arguments is replaced; the two auth fragments get no extras.
                fragment.setArguments(getIntent().getExtras());
                startFragment(fragment, noAnim);
            }
            break;
            case TIP: { //第一次设置时页面
                PatternLockTipFragment fragment = PatternLockTipFragment.newInstance();
                fragment.setArguments(getIntent().getExtras());
                startFragment(fragment, noAnim);
            }
            break;
            case AUTH_FINGER_PATTER: {
                startFragment(PatternLockAuthFragment.newInstance(), noAnim);
            }
            break;
            case AUTH_FINGER: {
                startFragment(FingerprintFragment.newInstance(), noAnim);
            }
            break;
            default:
                finish();
                break;
        }
    }

    /**
     * Both paths replace whatever fragment is in pattern_lock_layout; only the animated path
     * passes the four slide animations.
     */
    private void startFragment(Fragment fragment, boolean noAnim) {
        if (noAnim) {
            FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.pattern_lock_layout);
        } else {
            FragmentUtil.replaceFragmentWithAnim(getSupportFragmentManager(), fragment, R.id.pattern_lock_layout,
                    com.lemon.live.R.anim.slide_in_right, com.lemon.live.R.anim.slide_out_left,
                    com.lemon.live.R.anim.slide_in_left, com.lemon.live.R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // With force true, back returns without calling super, so the activity stays open; a
        // missing extra reads as false.
        boolean forceUnlock = intent.getBooleanExtra(EXTRA_FORCE, false);
        if (forceUnlock) {
            return;
        }
        super.onBackPressed();
    }


    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {TIP, SET, SETTING, AUTH_FINGER_PATTER, AUTH_FINGER, AUTH})
    public @interface Mode {
    }

    public static class IntentBuilder {
        private Intent intent;
        private Context context;

        private IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, LockActivity.class);
        }

        public IntentBuilder mode(@Mode int mode) {
            intent.putExtra(EXTRA_MODE, mode);
            return this;
        }

        public IntentBuilder flag(int flag) {
            intent.setFlags(flag);
            return this;
        }

        public IntentBuilder force(boolean force) {
            intent.putExtra(EXTRA_FORCE, force);
            return this;
        }

        /**
         * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; setFlags makes
         * it the only flag, so one given through flag() is dropped here.
         */
        public void start() {
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /**
         * Returns the builder's own intent, so later builder calls still change it, and start()'s
         * NEW_TASK step is skipped.
         */
        public Intent get() {
            return intent;
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }
}
