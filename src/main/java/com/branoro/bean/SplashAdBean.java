/*
 * Fetches the launch-screen advertisement once per process and stores it in the default
 * McPreferences, where the static getters read it later. refreshStartAdvertisement requests the
 * start-page list on the io scheduler, wrapped in Retry and bound to the provider's lifecycle. It
 * downloads the first media of the first ad through Glide, then records the ad's title, url, link,
 * time window, stay duration and skip flag. An empty list clears all those keys. The getters only
 * consult preferences, so they return whatever the last refresh saved.
 */
package com.branoro.bean;

import android.support.annotation.NonNull;

import com.drarezo.base.McLifecycleProvider;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.McPreferences;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.rest.result.MapObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SplashAdBean {

    private static boolean flag = false;    // 仅检查一次更新

    public static void refreshStartAdvertisement(@NonNull McLifecycleProvider provider) {
        if (flag) return;
        // Set before the request starts, so later calls in the same process return at once even if
        // this request fails.
        flag = true;
        MamSdk.restClient().getStartPage().subscribeOn(Schedulers.io()).compose(new Retry<Result<List<AdPage.Advertisement>>>())
                .compose(provider.<Result<List<AdPage.Advertisement>>>bindToLifecycle())
                .subscribe(new MapObserver<Result<List<AdPage.Advertisement>>>() {
                    @Override
                    public void onSuccess(Result<List<AdPage.Advertisement>> listResult) throws Exception {
                        // A null or empty list clears every key. The zero start and end times then
                        // make inExpriedTime return false.
                        if (listResult.getData() == null || listResult.getData().size() == 0) {
                            McPreferences.Companion.getDefault().putString(CURRENT_AD_URL, null);
                            McPreferences.Companion.getDefault().putString(CURRENT_AD_TITLE, null);
                            McPreferences.Companion.getDefault().putString(CURRENT_AD_LINK, null);
                            McPreferences.Companion.getDefault().putLong(CURRENT_START_TIME, 0);
                            McPreferences.Companion.getDefault().putInt(CURRENT_STAY_DURATION, 0);
                            McPreferences.Companion.getDefault().putBoolean(CURRENT_AD_SKIP, false);
                            McPreferences.Companion.getDefault().putLong(CURRENT_EXPIRED_TIME, 0);
                        } else {
                            AdPage.Advertisement advertisement = listResult.getData().get(0);
                            // Only the first ad and its first media are used. An ad with no media
                            // leaves the previously saved values untouched.
                            if (advertisement != null && advertisement.getMedias() != null && advertisement.getMedias().size() > 0) {
                                AdPage.Media media = advertisement.getMedias().get(0);
                                // Blocks until Glide has the image as a file. If the download
                                // throws, none of the keys below are written.
                                GlideApp.with(provider.getContext().getApplicationContext()).asFile().load(media.getUrl()).submit().get();
                                McPreferences.Companion.getDefault().putString(CURRENT_AD_TITLE, advertisement.getTitle());
                                McPreferences.Companion.getDefault().putString(CURRENT_AD_URL, media.getUrl());
                                McPreferences.Companion.getDefault().putString(CURRENT_AD_LINK, media.getLink());
                                // Start and end times arrive as strings and are parsed to longs.
                                // inExpriedTime compares them with System.currentTimeMillis, so
                                // they are used as epoch milliseconds.
                                McPreferences.Companion.getDefault().putLong(CURRENT_START_TIME, Long.parseLong(advertisement.getStartTime()));
                                McPreferences.Companion.getDefault().putInt(CURRENT_STAY_DURATION, advertisement.getStayDuration());
                                McPreferences.Companion.getDefault().putBoolean(CURRENT_AD_SKIP, advertisement.isJump());
                                McPreferences.Companion.getDefault().putLong(CURRENT_EXPIRED_TIME, Long.parseLong(advertisement.getEndTime()));
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public boolean showToast(Throwable e) {
                        return false;
                    }
                });
    }


    /**
     * Preference keys shared by the writer above and the getters below.
     */
    private static final String CURRENT_AD_URL = "current_ad_url";
    private static final String CURRENT_AD_TITLE = "current_ad_title";
    private static final String CURRENT_AD_LINK = "current_ad_link";
    private static final String CURRENT_START_TIME = "current_start_time";
    private static final String CURRENT_STAY_DURATION = "current_stay_duration";
    private static final String CURRENT_AD_SKIP = "current_ad_skip";
    private static final String CURRENT_EXPIRED_TIME = "current_expired_time";

    private static long startTime() {
        return McPreferences.Companion.getDefault().getLong(CURRENT_START_TIME, 0);
    }

    private static long endTime() {
        return McPreferences.Companion.getDefault().getLong(CURRENT_EXPIRED_TIME, 0);
    }

    /**
     * 当前时间是否在启动广告的有效时间内
     */
    public static boolean inExpriedTime() {
        long now = System.currentTimeMillis();
        // Both bounds are exclusive: with start 1000 and end 5000, now 1000 gives false and now
        // 3000 gives true. Cleared values of 0 and 0 always give false.
        return startTime() < now && now < endTime();
    }

    public static int duration() {
        // Returns 0 when no ad is stored.
        return McPreferences.Companion.getDefault().getInt(CURRENT_STAY_DURATION, 0);
    }

    public static boolean canSkip() {
        return McPreferences.Companion.getDefault().getBoolean(CURRENT_AD_SKIP, false);
    }

    public static String url() {
        // Null when no ad has been stored or after the list came back empty.
        return McPreferences.Companion.getDefault().getString(CURRENT_AD_URL, null);
    }

    public static String link() {
        return McPreferences.Companion.getDefault().getString(CURRENT_AD_LINK, null);
    }

    public static String title() {
        return McPreferences.Companion.getDefault().getString(CURRENT_AD_TITLE, null);
    }
}
