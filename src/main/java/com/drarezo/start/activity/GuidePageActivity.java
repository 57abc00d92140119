/*
 * Shows a swipeable row of full-screen guide images found by resource name, then sends the user
 * onward. onCreate sets up the window, starts a background cache wipe, loads drawables g1, g2 and
 * so on until one is missing, and then either wires the pager through afterViews or, with no
 * images, routes at once. Every exit path (the enter button, the skip text, and in one build setup
 * a tap on the last image) calls handleRoute. handleRoute reads isFromSplash, which comes from the
 * "from" extra set in onCreate, and then finishes the activity.
 */
package com.drarezo.start.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.LifecycleActivity;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.start.bean.PwCompat4Aspect;
import com.drarezo.util.FileUtil;
import com.drarezo.util.ViewUtils;
import com.branoro.bean.ConfigBean;
import com.branoro.common.sdk.util.URL;
import com.branoro.connect.BuildConfig;
import com.branoro.glide.GlideApp;
import com.branoro.type.MainFromType;
import com.branoro.wrap.R;
import com.rd.PageIndicatorView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GuidePageActivity extends LifecycleActivity {
    public static final String FROM_EXTRA = "from";
    /**
     * Set in onCreate's finally block before afterViews or handleRoute runs, so both read its
     * final value.
     */
    private boolean isFromSplash = false;
    /**
     * Stays null if loading throws before assignment; otherwise holds the found images in the
     * order g1, g2 and so on.
     */
    private Drawable[] guides;
    private String from;
    
    @BindView(com.branoro.connect.R.id.view_pager)ViewPager view_pager;
    @BindView(R.id.back_tv)TextView back_tv;
    @BindView(com.branoro.connect.R.id.guide_button)Button guide_button;
    @BindView(com.branoro.connect.R.id.guide_skip)TextView guide_skip;
    @BindView(com.branoro.connect.R.id.pageIndicatorView)PageIndicatorView pageIndicatorView;

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        // 把状态栏，导航条都隐藏了
        StatusBarUtil.transparentFullscreenStatusBar(this);
        StatusBarUtil.transparentNavigationBar(this);
        GuidePageActivity activity = this;
        // Whenever the fullscreen flag gets cleared, for example when the system bars reappear,
        // fullscreen is applied again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                ViewUtils.setFullScreen(activity,true);
            }
        });
        // On API 28 and up, lets content extend into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        // The wipe runs asynchronously, so the guide setup below does not wait for it.
        handleClearCache();
        setContentView(com.branoro.connect.R.layout.activity_guide_page);
        ButterKnife.bind(this);
        from = getIntent().getStringExtra(FROM_EXTRA);
        findViewById(R.id.back_tv).setOnClickListener(view->finish());
        try {
            List<Drawable> list = new ArrayList<>();
            // Probes g1 to g9 in order and stops at the first gap: if g1 to g3 exist and g4 does
            // not, three pages are shown even if g5 exists.
            for (int i = 1; i < 10; i++) {
                String drawableName = "g" + i;
                int id = getResources().getIdentifier(drawableName, "drawable",
                        getPackageName());
                if (id != 0) {
                    list.add(getResources().getDrawable(id));
                } else {
                    break;
                }
            }
            guides = new Drawable[list.size()];
            guides = list.toArray(guides);
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            // Kept in finally so the screen still moves on when loading throws; guides is then
            // null or empty and handleRoute runs instead of the pager.
            isFromSplash = TextUtils.equals(from, "splash");
            if (guides != null && guides.length>0) {
                afterViews();
            } else {
                handleRoute();
            }
        }
    }

    /**
     * Deletes the cache directory and the file and Glide disk caches on an io thread, then clears
     * Glide's memory cache on the main thread; any error goes to MLog.
     */
    private void handleClearCache() {
        // Clear All
        Observable.just(1).subscribeOn(Schedulers.io()).map(bool -> {
            handleClearCacheP();
            return  FileUtil.getAllSize(URL.CACHE_PATH);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
            GlideApp.get(this).clearMemory();
        }, MLog::e);
    }

    /**
     * Runs on the io thread from handleClearCache, because Glide requires clearDiskCache off the
     * main thread, while clearMemory must stay on it.
     */
    private void handleClearCacheP() {
        FileUtil.deleteFile(URL.CACHE_PATH,false);
        FileManager.get().clearFileCache();
        GlideApp.get(this).clearDiskCache();
    }
    
    private void afterViews() {
        guide_button.setOnClickListener(view -> {
            handleRoute();
        });
        // One indicator dot per loaded image, kept in step with the pager's page.
        pageIndicatorView.setCount(guides.length); // specify total count of indicators
        pageIndicatorView.setViewPager(view_pager);
        // When this flag is set, onPageSelected leaves guide_button untouched, so on the splash
        // path a tap on the last image serves as the exit.
        if (BuildConfig.F_DISABLE_GUIDE_INDICATOR) {
            pageIndicatorView.setVisibility(View.GONE);
        } else {
            pageIndicatorView.setVisibility(View.VISIBLE);
        }

        guide_skip.setOnClickListener(view -> {
            handleRoute();
        });
        // Coming from splash offers skip to move forward; otherwise only the back control is
        // shown, and it just finishes.
        if (isFromSplash) {
            back_tv.setVisibility(View.GONE);
            guide_skip.setVisibility(View.VISIBLE);
        } else {
            back_tv.setVisibility(View.VISIBLE);
            guide_skip.setVisibility(View.GONE);
        }
        view_pager.setAdapter(new GuidePageAdapter());
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float offset, int pixelsOffset) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reveals the enter button only on the last page: with three guides, position 2
                // shows it and positions 0 and 1 hide it.
                if (!BuildConfig.F_DISABLE_GUIDE_INDICATOR) {
                    if (position == guides.length - 1) {
                        guide_button.setVisibility(View.VISIBLE);
                    } else {
                        guide_button.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Stores the current app build as sys_version_code in the shared ConfigBean.
        ConfigBean.getInstance().config("sys_version_code", Integer.valueOf(URL.APP_BUILD));
    }

    @PwCompat4Aspect.AutoLoginAspect
    private void handleRoute() {
        if (isFromSplash) {
            if (!MucSdk.canLogin()) {
                gotoLogin();
            } else {
                // MainActivity is started without waiting for this call, so navigation does not
                // depend on the login result.
                MucSdk.getInstance().autoLogin()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new McObserver<Result<LoginInfo>>(getContext()) {
                            @Override
                            public void report(Context context, Throwable error) {

                            }

                            @Override
                            public void onFailed(Throwable e) {

                            }

                            @Override
                            public void onSuccess(Result<LoginInfo> result) {

                            }
                        });
                MainActivity.intent(this).from(MainFromType.GUIDE).start();
            }
        }
        finish();
    }

    private void gotoLogin() {
        LoginActivity.intent(this).start();
    }

    /**
     * Entry point for opening this screen; chain from() and then start() or get().
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder {
        private Context context;
        private Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GuidePageActivity.class);
        }

        public void start() {
            context.startActivity(intent);
        }

        public Intent get() {
            return intent;
        }

        /**
         * Passing "splash" here gives the skip control and the login or main routing; any other
         * value, or none, only shows back.
         */
        public IntentBuilder from(String from) {
            intent.putExtra(FROM_EXTRA, from);
            return this;
        }
    }

    /**
     * Creates one full-screen ImageView per guide drawable as the pager asks for it;
     * isViewFromObject matches pages to views by identity.
     */
    private class GuidePageAdapter extends PagerAdapter {
        private List<View> groupView = new ArrayList<>();

        @Override
        public int getCount() {
            return guides.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(getBaseContext());
            imageView.setImageDrawable(guides[position]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(mParams);
            groupView.add(imageView);
            container.addView(imageView, 0);

            // Only on the splash path with the indicator disabled does the last image act as the
            // exit; throttleFirst drops repeat taps within 1000 ms, so a quick burst of taps
            // routes once.
            if (isFromSplash && BuildConfig.F_DISABLE_GUIDE_INDICATOR && position == getCount() - 1) {
                RxView.clicks(imageView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(o -> {
                            handleRoute();
                        });
            }

            return imageView;
        }
    }
}
