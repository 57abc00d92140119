package com.drarezo.start.bean;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.andrognito.patternlockview.PatternLockView;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.GuidePageActivity;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.LoginSelectActivity;
import com.drarezo.start.activity.McLaunchActivity;
import com.drarezo.start.activity.SplashActivity;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.map.sdk.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The app lock: when a logged-in user with a pattern or fingerprint lock brings the app back to the
 * foreground, the lock screen is put in front until it is passed. Also keeps the pattern and the
 * number of wrong attempts left.
 */
public class LockBean implements Application.ActivityLifecycleCallbacks {
    /**
     * Wrong patterns allowed. The counter starts here and is restored whenever a pattern is set or
     * the local lock is reset.
     */
    public static final int MAX_FAILED_TIMES = 5;
    private static LockBean instance;
    private final Context context;
    private int startedCount;
    private boolean lock;
    private int patternFailedTimes = MAX_FAILED_TIMES;

    private LockBean(Context context) {
        // Only the application context is kept, so this process-wide instance never holds on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The first call creates the instance. Later calls ignore the context they pass.
     */
    public static LockBean getInstance(Context context) {
        if (instance == null) {
            synchronized (LockBean.class) {
                if (instance == null)
                    instance = new LockBean(context);
            }
        }
        return instance;
    }

    /** Whether the lock screen is up (or due) and the app's pages are hidden behind it. */
    public boolean isLock() {
        return lock;
    }

    /**
     * The lock applies only while MucSdk.canLogin() holds and at least one of the pattern or
     * fingerprint locks is enabled.
     */
    private boolean needLock() {
        return MucSdk.canLogin() && (SettingBean.getInstance().isLockPatternEnable()
                || SettingBean.getInstance().isLockFingerprintEnable());
    }

    /**
     * These pages never raise the lock. That includes the lock screen itself, so coming back to it
     * does not stack a second one.
     */
    private static boolean isStartPage(Activity activity) {
        return activity instanceof SplashActivity || activity instanceof McLaunchActivity || activity instanceof GuidePageActivity
                || activity instanceof LoginActivity || activity instanceof LoginSelectActivity || activity instanceof LockActivity;
    }

    /**
     * Each dot becomes its cell number on a three-column grid, row * 3 + column. For example, dots
     * (0,0), (1,1), (2,2) give "048". A null pattern gives "".
     */
    private static String toString(List<PatternLockView.Dot> pattern) {
        StringBuilder sb = new StringBuilder();
        if (pattern != null) {
            for (PatternLockView.Dot dot : pattern) {
                sb.append(dot.getRow() * 3 + dot.getColumn());
            }
        }
        return sb.toString();
    }

    public void openPatternLock(List<PatternLockView.Dot> pattern) {
        SettingBean.getInstance().setLockPattern(toString(pattern));
        SettingBean.getInstance().setLockPatternSet(true);
        SettingBean.getInstance().setLockPatternEnable(true);
        SettingBean.getInstance().setSkipLockPattern(false);
        resetPatternFailedTimes();
    }

    /**
     * A missing or empty saved pattern never matches. This keeps a null pattern, which encodes to
     * "", from passing.
     */
    public boolean authPatternLock(List<PatternLockView.Dot> pattern) {
        String saved = SettingBean.getInstance().getLockPattern();
        return saved != null && !saved.isEmpty() && saved.equals(toString(pattern));
    }

    /** Counts a wrong pattern and returns the attempts left. */
    public int getAndDecreasePatternFailedTimes() {
        // Pre-decrement: after a reset the first wrong pattern returns 4 and the fifth returns 0.
        return --patternFailedTimes;
    }

    public void resetPatternFailedTimes() {
        patternFailedTimes = MAX_FAILED_TIMES;
    }

    /** Forgets the pattern and fingerprint lock; the user is asked to set them again. */
    public void resetLocalAuth() {
        // The skip flag is cleared only after everything else is forgotten.
        resetLocalAuthWithoutSkip();
        SettingBean.getInstance().setSkipLockPattern(false);
    }

    /**
     * Leaves the skip-lock-pattern flag as it is. Also lifts the lock flag, so isLock() is false
     * afterwards.
     */
    public void resetLocalAuthWithoutSkip() {
        SettingBean.getInstance().setLockPattern("");
        SettingBean.getInstance().setLockPatternEnable(false);
        SettingBean.getInstance().setLockPatternSet(false);
        SettingBean.getInstance().setLockFingerprintEnable(false);
        resetPatternFailedTimes();
        lock = false;
    }

    /** "Log in with another account" on a lock screen: drop the lock, log out and show login. */
    public void clickOtherLogin(Activity activity) {
        // The local lock is dropped before logging out. doFinally runs on success or error, so the
        // logout event and the login page follow either way.
        resetLocalAuthWithoutSkip();
        CommonApplication.getApp().logout().doFinally(() -> {
            EventBus.getDefault().post(new LogoutEvent());
            LoginActivity.intent(activity).start();
            activity.finish();
        }).subscribe();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Coming back from the background: put the lock screen in front of the app's pages.
        if (startedCount++ == 0 && !isStartPage(activity) && needLock()) {
            lock = true;
            LockActivity.intent(activity).mode(LockActivity.AUTH).start();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero when a stop arrives without a matching
        // start.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only a lock screen that is really finishing lifts the lock. One that is destroyed to be
        // recreated keeps it.
        if (activity instanceof LockActivity && activity.isFinishing()) {
            lock = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
