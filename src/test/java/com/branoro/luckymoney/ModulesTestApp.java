/*
 * Stub application for Robolectric tests across modules. Each CommonApplication hook returns a
 * fixed value or does nothing, so screens see a logged-in user with a fixed token, language, app
 * key and local host. Two static helpers are shared by the tests. waitFor pumps the main looper
 * until a condition holds. today returns the local date without letting a test straddle midnight.
 */
package com.branoro.luckymoney;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.model.UserInfo;
import com.bumptech.glide.request.RequestListener;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Host application of the modules' tests: user "zhangsan" (nickname "Zhang San") is logged in.
 */
public class ModulesTestApp extends CommonApplication {
    /**
     * This field is public and mutable. getLastUid, getLastName and logout read it on each call,
     * so a test that reassigns it changes what they return.
     */
    public static String uid = "zhangsan";

    @Override public void glidePause(Context context) { }
    @Override public void glideResume(Context context) { }
    @Override public boolean isLogin() { return true; }
    @Override public String getLanguage() { return "en"; }
    @NonNull @Override public String getAccessToken() { return "token-1"; }
    @Override public UserInfo getUserByUid(String uid) { return null; }
    @Override public int getServiceRecMode(int channelType) { return 0; }
    @Override public String getLastUid() { return uid; }
    @Override public String getLastName() { return getNickName(uid); }
    @Override public boolean buildConfigVBoolean(String key) { return false; }
    @Override public Object regLinkBean(FragmentActivity activity) { return null; }
    @Override public void unRegLinkBean(Object regLinkInfo) { }
    @Override public void loadProfilePicture(ImageView imageView, String uid, @Nullable RequestListener<Drawable> listener) { }
    @Override public void loadUrlImage(ImageView imageView, String url, int resImgLoading) { }
    /**
     * Only "zhangsan" maps to "Zhang San". Any other uid is returned as its own nickname, and a
     * null uid returns null.
     */
    @Override public String getNickName(String uid) { return "zhangsan".equals(uid) ? "Zhang San" : uid; }
    @Override public String getNickName(String uid, String source) { return getNickName(uid); }
    @Override public Observable<String> logout() { return Observable.just(uid); }
    @Override public void reportError(Exception exception) { }
    @NonNull @Override public String getBaseAppKey() { return "appkey"; }
    @Override public List<UserInfo> getMembersById(String id) { return Collections.emptyList(); }
    @Override public String getServerPackageName() { return getPackageName(); }
    @Override public String getHost() { return "http://127.0.0.1:1/"; }
    @Override public void createH5Extra(Object extra) { }
    @Override public void reportException(Throwable throwable) { }

    /** Runs the main looper until done holds (at most 20 s, for a loaded machine), for answers that come from a stand-in. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The condition is checked before each idle, so a condition that already holds returns at
        // once without running the looper. The 20000 ms deadline is wall-clock time, not looper
        // time.
        for (long end = System.currentTimeMillis() + 20000; !done.call() && System.currentTimeMillis() < end; ) {
            // idle runs every task already posted to the main looper, which delivers results that
            // background work has posted there.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checking again after the loop makes a timeout fail here, rather than at a later, less
        // clear assertion.
        assertTrue(done.call());
    }

    /** Today (yyyy-MM-dd); in the last two minutes of a day it first waits for the next, so the test and the screens see one day. */
    public static String today() throws InterruptedException {
        // This is the time left until LocalTime.MAX in milliseconds. For example, at 23:59:00 it
        // is 59999, so the thread sleeps 60999 ms and the date read afterwards belongs to the next
        // day.
        long left = Duration.between(LocalTime.now(), LocalTime.MAX).toMillis();
        if (left < 120000) {
            Thread.sleep(left + 1000);
        }
        // LocalDate.toString gives the ISO form yyyy-MM-dd, which is the form the tests splice
        // into stored times.
        return LocalDate.now().toString();
    }
}
