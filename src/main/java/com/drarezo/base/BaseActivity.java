/*
 * Base activity that, after each setContentView, either adopts a toolbar found in the layout or
 * builds one inside a CoordinatorLayout, then applies status bar colour and text mode from theme
 * attributes. Subclasses customise it by overriding hook methods that return flags, resource ids
 * and colours. onCreate can rescale display density to a fixed design width and creates the tips
 * dialog delegate. onStart registers with the default EventBus and onDestroy unregisters. Dialog
 * calls go to the delegate on the UI thread, and an action mode view can be inserted next to the
 * content and dismissed with back.
 */
package com.drarezo.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.FitWindowsFrameLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarezo.base.swipebackhelper.SwipeBackActivity;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ResUtils;
import com.drarezo.util.SizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基类Activity
 */
public class BaseActivity<K> extends SwipeBackActivity implements ITipsDialog, McActionMode {

    /**
     * app实例
     */
    private BaseApplication application;
    /**
     * Set by initActionbar, or found lazily by getToolbar; stays null when no toolbar exists.
     */
    private Toolbar mToolbar;
    /**
     * Created only when hasBackButton returns true, as is navigationLayout below.
     */
    private AppCompatTextView navigationBtn;// 返回按钮
    private LinearLayout navigationLayout;// 返回按钮+自定义按钮布局
    /**
     * Created once in onCreate from getTipsDialogDelegate.
     */
    private TipsDialogDelegate delegate;
    /**
     * Cached on the first getNavigationIconDrawable call, so later changes to getNavigationIconRes
     * have no effect.
     */
    private Drawable navigationIconDrawable;
    /**
     * Non-null while an action mode view is shown; exitActionMode clears it.
     */
    private View actionModeView = null;
    /**
     * True when afterSetContentView built the toolbar itself, which makes setStatusBarColor use
     * the swipe-back variant.
     */
    private boolean generatedToolbar = false;

    /**
     * @return -1, use default icon, or drawable resource id
     */
    @DrawableRes
    public int getNavigationIconRes() {
        return -1;
    }

    /**
     * 重写此方法处理 action mode 中各项的点击
     *
     * @param view 被点击的 view
     * @return 当返回 {@code true} 表示已处理该点击
     */
    @Override
    public boolean onActionModeItemClick(@NonNull View view) {
        return false;
    }

    /**
     * Uses the drawable from getNavigationIconRes when that is not -1, otherwise the theme's
     * navigationIcon attribute.
     */
    public Drawable getNavigationIconDrawable() {
        if (navigationIconDrawable == null) {
            if (getNavigationIconRes() != -1) {
                navigationIconDrawable = ContextCompat.getDrawable(this, getNavigationIconRes());
            } else {
                navigationIconDrawable = ResUtils.getAttrDrawable(this, R.attr.navigationIcon);
            }
        }
        return navigationIconDrawable;
    }

    protected boolean adapterScreenSize() {
        return true;
    }

    /**
     * Width in dp that the screen is mapped to when adapterScreenSize returns true.
     */
    protected int getDesignWith() {
        return 375;
    }

    @LayoutRes
    public int getCustomActionBarLayout() {
        return R.layout.layout_default_toolbar;
    }

    /**
     * Integer.MAX_VALUE means use the theme's actionbarColor; any other value is used as the app
     * bar background.
     */
    public int actionBarColor() {
        return Integer.MAX_VALUE;
    }

    public final BaseActivity getActivity() {
        return this;
    }

    @IdRes
    public int getToolbarTitleId() {
        return android.R.id.text1;
    }

    @IdRes
    public int getToolbarSubtitleId() {
        return android.R.id.text2;
    }

    @IdRes
    public int getToolbarId() {
        return R.id.default_toolbar;
    }

    @ColorInt
    public int getStatusBarColor() {
        // Reads the theme's statusBarColor and falls back to opaque black when it is unset.
        final TypedArray ta = obtainStyledAttributes(new int[]{R.attr.statusBarColor});
        int color = ta.getColor(0, 0xff000000);
        ta.recycle();
        return color;
    }

    @ColorInt
    public int compactWhiteBackgroundTxtColor(@ColorInt int color) {
        // A white status bar becomes light grey when the status bar icons can't be switched to dark
        if ((color == Color.WHITE) && (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) && !StatusBarUtil.isSupportStatusBarLightMode()) {
            return Color.rgb(0xbd, 0xbd, 0xbd);
        }
        return color;
    }

    public void setStatusBarColor(@ColorInt int color) {
        color = compactWhiteBackgroundTxtColor(color);
        // generatedToolbar is set in afterSetContentView before initStatusBar runs, so the right
        // helper is chosen.
        if (generatedToolbar) {
            StatusBarUtil.setColorForSwipeBack(this, color);
        } else {
            StatusBarUtil.setColor(this, color);
        }
    }

    /**
     * @param lightStatusBar true to status bar font dark, false to white
     **/
    public void setWindowLightStatusBar(boolean lightStatusBar) {
        // Up to KITKAT the status bar text mode is left untouched.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            if (lightStatusBar) {
                if(!StatusBarUtil.setStatusBarLightMode(this)) {
                    // light mode not supported, fall back to a grey status bar
                    setStatusBarColor(Color.rgb(0xbd, 0xbd, 0xbd));
                }
            } else {
                StatusBarUtil.setStatusBarDarkMode(this);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper before any resources are read.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The density override runs before setContentView, so layouts inflated later use the
        // rescaled metrics.
        if (adapterScreenSize()) {
            setCustomDensity(getApplication(), this);
        }
        // The cast requires the app's Application to be a BaseApplication.
        application = (BaseApplication) getApplication();
        delegate = getTipsDialogDelegate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the notification whose id is the package name's hashCode each time the activity
        // resumes.
        clearNotification(this);
    }

    private void clearNotification(@NonNull Context context) {
        int notifyId = context.getPackageName().hashCode();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null)
            nm.cancel(notifyId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only on destroy, so events are still delivered while the activity is
        // stopped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload ends here, so each call repeats toolbar and status bar
        // setup.
        afterSetContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView();
    }

    private void afterSetContentView() {
        // With hasActionbar false, only the status bar is initialised.
        if (hasActionbar()) {
            Toolbar toolbar = findViewById(getToolbarId());
            if (toolbar == null) {
                generatedToolbar = true;
                generateToolbar();
            } else {
                generatedToolbar = false;
                initActionbar(toolbar);
            }
        }
        initStatusBar();
    }

    protected void initStatusBar() {
        setStatusBarColor(getStatusBarColor());
        setWindowLightStatusBar(ResUtils.getAttrBoolValue(this, R.attr.windowLightStatusBar));
    }

    @SuppressLint("ResourceType")
    private void generateToolbar() {
        // Child 0 of the content frame is the view passed to setContentView.
        ViewGroup container = getWindow().getDecorView().findViewById(android.R.id.content);
        View userContentView = container.getChildAt(0);
        CoordinatorLayout coordinatorLayout;
        // A MergeLayout root is used directly as the coordinator; the cast requires it to be a
        // CoordinatorLayout.
        if (userContentView instanceof MergeLayout) {
            coordinatorLayout = (CoordinatorLayout) userContentView;
        } else {
            coordinatorLayout = new CoordinatorLayout(this);
            coordinatorLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The user's view is detached here and re-added inside the coordinator below, under
            // the app bar.
            container.removeView(userContentView);
            container.addView(coordinatorLayout, 0);
        }

        AppBarLayout appBarLayout = new AppBarLayout(this);
        appBarLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Toolbar toolbar = new Toolbar(this);
        // These defaults apply only when the theme lacks the attributes; the 56 default for
        // getDimensionPixelSize is in pixels, not dp.
        int colorPrimary = 0xff000000, toolbarSize = 56;
        final int[] attrs = new int[]{R.attr.actionbarColor, R.attr.actionBarSize};
        final TypedArray ta = getTheme().obtainStyledAttributes(attrs);
        try {
            colorPrimary = ta.getColor(0, Color.BLACK);
            toolbarSize = ta.getDimensionPixelSize(1, 56);
        } finally {
            ta.recycle();
        }
        toolbar.setContentInsetStartWithNavigation(0);
        if (actionBarColor() == Integer.MAX_VALUE) {
            appBarLayout.setBackgroundColor(colorPrimary);
        } else {
            appBarLayout.setBackgroundColor(actionBarColor());
        }
        appBarLayout.setTargetElevation(0);
        // Height is the theme's actionBarSize, and the scroll flags default to 0, so the toolbar
        // does not scroll away.
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarSize);
        params.setScrollFlags(getToolbarScrollFlags());
        appBarLayout.addView(toolbar, params);
        // Inserted at index 0 so the app bar is the coordinator's first child.
        coordinatorLayout.addView(appBarLayout, 0);
        // When the user view is the coordinator itself it is already in place; otherwise it gets
        // ScrollingViewBehavior so it lays out below the app bar.
        if (coordinatorLayout != userContentView) {
            CoordinatorLayout.LayoutParams coordinatorParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            coordinatorParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            coordinatorLayout.addView(userContentView, coordinatorParams);
        }
        coordinatorLayout.setFitsSystemWindows(true);
        initActionbar(toolbar);
    }

    protected int getToolbarScrollFlags() {
        return 0;
    }

    /**
     * Has no effect before Lollipop or before a toolbar is known.
     */
    protected void disableToolbarElevation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mToolbar != null) mToolbar.setElevation(0);
        }
    }

    @CallSuper
    protected void initActionbar(@NonNull Toolbar toolbar) {
        mToolbar = toolbar;
        // setSupportActionBar must come first; getSupportActionBar depends on it for the two calls
        // below.
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Zero insets let the navigation layout and custom view start at the toolbar's edge.
        mToolbar.setContentInsetsAbsolute(0, 0);

        // 添加默认 item
        if (hasBackButton()) {
            navigationLayout = new LinearLayout(this);
            navigationLayout.setId(R.id.toolbar_navigation_layout);
            navigationLayout.setOrientation(LinearLayout.HORIZONTAL);
            // -2 is WRAP_CONTENT width and -1 is MATCH_PARENT height.
            mToolbar.addView(navigationLayout, new Toolbar.LayoutParams(-2, -1));

            navigationBtn = new AppCompatTextView(this);
            navigationBtn.setId(R.id.toolbar_navigation_button);
            navigationBtn.setCompoundDrawablesWithIntrinsicBounds(getNavigationIconDrawable(), null, null, null);
            navigationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing the click through onBackPressed applies the swipe, fragment and
                    // action mode handling there.
                    onBackPressed();
                }
            });
            navigationBtn.setBackgroundDrawable(ResUtils.getAttrDrawable(this, R.attr.selectableItemBackgroundBorderless));
            // 0 means the button shows only the icon.
            if (showNavigationText() != 0) {
                navigationBtn.setText(showNavigationText());
            }
            navigationBtn.setGravity(Gravity.CENTER);
            navigationBtn.setCompoundDrawablePadding(10);
            navigationBtn.setTextColor(ResUtils.getAttrColor(this,R.attr.actionbarTitleColor));
            // 16dp left padding, converted to pixels with the toolbar's context.
            navigationBtn.setPadding(SizeUtils.dp2px(mToolbar.getContext(),16),0,0,0);
            navigationLayout.addView(navigationBtn, -2, -1);
        }

        int customToolbarLayoutId = getCustomActionBarLayout();
        // 0 means no custom layout; the default returns layout_default_toolbar.
        if (customToolbarLayoutId != 0) {
            // 自定义布局
            View child = inflateView(mToolbar, customToolbarLayoutId);
            Toolbar.LayoutParams childLayoutParams = getCustomActionBarLayoutParams();
            if (childLayoutParams != null) {
                mToolbar.addView(child, childLayoutParams);
            } else {
                mToolbar.addView(child);
            }
            mToolbar.setPadding(0, 0, 0, 0);
        }
        // 设置 toolbar title
        @StringRes
        int actionBarTitle = getActionBarTitle();
        // A title of 0 passes null, which clears any title text.
        if (actionBarTitle != 0) {
            setToolbarTitle(actionBarTitle);
        } else {
            setToolbarTitle(null);
        }
    }

    @Nullable
    public Toolbar getToolbar(){
        // Finds the toolbar in the layout when initActionbar has not stored one, for example when
        // hasActionbar returns false.
        if(mToolbar==null){
            mToolbar = findViewById(getToolbarId());
        }
        return mToolbar;
    }

    /**
     * 设置 ActionBar 标题
     */
    public void setToolbarTitle(@StringRes int title) {
        setToolbarTitle(getString(title));
    }

    /**
     * 设置 ActionBar 标题
     *
     * @see android.support.v7.app.ActionBar#setTitle(CharSequence)
     */
    public void setToolbarTitle(String title) {
        if (mToolbar != null) {
            // If the toolbar contains a TextView with getToolbarTitleId, text1 by default, the
            // title is centred there; otherwise the Toolbar's own title is used.
            TextView titleView = mToolbar.findViewById(getToolbarTitleId());
            if (titleView != null) {
                titleView.setText(title);
                titleView.setGravity(Gravity.CENTER);
            } else {
                mToolbar.setTitle(title);
            }
        }
    }

    /**
     * 设置 ActionBar 副标题
     */
    public void setToolbarSubtitle(@StringRes int subtitle) {
        setToolbarSubtitle(getString(subtitle));
    }

    /**
     * 设置 ActionBar 副标题
     */
    public void setToolbarSubtitle(String subtitle) {
        if (mToolbar != null) {
            TextView subtitleView = mToolbar.findViewById(getToolbarSubtitleId());
            if (subtitleView != null) {
                // An empty or null subtitle hides the custom subtitle view instead of showing
                // blank text.
                if (TextUtils.isEmpty(subtitle)) {
                    subtitleView.setVisibility(View.GONE);
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(subtitle);
                    subtitleView.setGravity(Gravity.CENTER);
                }
            } else {
                mToolbar.setSubtitle(subtitle);
            }
        }
    }

    public boolean hasBackButton() {
        return true;
    }

    /**
     * 返回导航栏的操作按钮文案资源
     */
    @StringRes
    public int showNavigationText(){
        return 0;
    }

    public boolean hasActionbar() {
        return true;
    }

    @StringRes
    public int getActionBarTitle() {
        return 0;
    }

    @Nullable
    public Toolbar.LayoutParams getCustomActionBarLayoutParams() {
        return null;
    }

    @Subscribe
    public void onEvent(int notificationId) {

    }


    public final boolean isResumedState() {
        // States before RESUMED in the enum, such as DESTROYED, CREATED and STARTED, do not satisfy
        // this, so it is true only when the state is RESUMED.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * Unchecked cast: K must match the actual application class, or a ClassCastException occurs
     * where the result is used.
     */
    public K getAppContext() {
        return (K) application;
    }

    protected <T extends View> T inflateView(@NonNull ViewGroup parent, @LayoutRes int layoutRes) {
        // attachToRoot is false, so the parent only supplies layout params and the caller adds the
        // view.
        return (T) getLayoutInflater().inflate(layoutRes, parent, false);
    }

    @Override
    public void showLoading() {
        // Posting to the UI thread lets background threads call this; on the UI thread it runs at
        // once.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showLoading(true);
            }
        });
    }

    @Override
    public void showLoading(final boolean cancelable) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showLoading(cancelable);
            }
        });
    }

    @Override
    public void showLoading(final String message, final boolean cancelable) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showLoading(message, cancelable);
            }
        });
    }

    @Override
    public void showTips(final int iconResId, final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(iconResId, msg);
            }
        });
    }

    @Override
    public void showTips(final int iconResId, final String msg, final boolean cancelable) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(iconResId, msg, cancelable);
            }
        });
    }

    @Override
    public void showTips(final int iconResId, final String msg, final long cancelDelay) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(iconResId, msg, cancelDelay);
            }
        });
    }

    @Override
    public void hideTipsDialog() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.hideTipsDialog();
            }
        });
    }

    @Override
    public boolean isShowing() {
        // Reads the delegate directly, without switching to the UI thread.
        return delegate.isShowing();
    }

    @Override
    public TipsDialogDelegate getTipsDialogDelegate() {
        // Called once in onCreate; override it to supply a different delegate.
        return new TipsDialogDelegate(this);
    }

    public TipsDialogDelegate getDialogDelegate() {
        return delegate;
    }

    /**
     * @param layout action mode layout resource
     * @return the inflated action mode view
     */
    @Override
    public View startActionMode(int layout) {
        if (hasActionbar() && getToolbar() != null) {
            // The action mode view goes into the parent of the swipe-back layout when present,
            // otherwise the parent of the content frame.
            View swipeBackLayout = findViewById(R.id.swipe_back_layout);
            ViewGroup contentLayout = swipeBackLayout != null ? (ViewGroup) swipeBackLayout : (ViewGroup)findViewById(android.R.id.content);
            ViewGroup container = (ViewGroup) contentLayout.getParent();
            actionModeView = getLayoutInflater().inflate(layout, container, false);
            // In a FitWindowsFrameLayout the view is appended last; in other containers it becomes
            // the first child.
            if (container instanceof FitWindowsFrameLayout) {
                container.addView(actionModeView);
            } else {
                container.addView(actionModeView, 0);
            }
            if (actionModeView instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) actionModeView;
                // Each click is offered first to fragments that implement McActionMode; the first
                // one returning true consumes it, otherwise the activity's onActionModeItemClick
                // handles it.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager fm = getSupportFragmentManager();
                        for (Fragment fragment : fm.getFragments()) {
                            if (fragment instanceof McActionMode && ((McActionMode) fragment).onActionModeItemClick(v)) {
                                return;
                            }
                        }
                        onActionModeItemClick(v);
                    }
                };
                // Only direct children of the action mode root get the listener; nested views do
                // not.
                for (int i = 0, N = vg.getChildCount(); i < N; i++) {
                    vg.getChildAt(i)
                            .setOnClickListener(listener);
                }
            }
        }
        // Returns null when no toolbar is available and no earlier action mode view is still set.
        return actionModeView;
    }

    @Override
    public void exitActionMode() {
        // Removes the view only when it is attached, then clears the reference so back press falls
        // through to the default.
        if (actionModeView != null && actionModeView.getParent() != null) {
            ((ViewGroup) actionModeView.getParent()).removeView(actionModeView);
            actionModeView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Order: an active swipe finishes first, then fragments, then action mode, then the
        // default back handling.
        if(isSliding()){
            finishOnSliding();
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // The first fragment that returns true consumes the press.
            if (fragment instanceof BackPressedListener && ((BackPressedListener) fragment).onBackPressed()) {
                return;
            }
        }
        if (actionModeView != null) {
            exitActionMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fragment 实现 BackPressedListener 的 onBackpressed 事件, 并及时返回正确的结果,
     * 详见 {@link BackPressedListener#onBackPressed()}
     */
    public interface BackPressedListener {
        /**
         * @return 当处理完成时返回 true, 其他情况返回 false
         */
        boolean onBackPressed();
    }

    public void addCustomNavigationBtn(View view) {
        // navigationLayout exists only when hasBackButton returned true during initActionbar.
        navigationLayout.addView(view);
    }

    public LinearLayout getNavigationLayout() {
        return navigationLayout;
    }

    public TextView getNavigationButton() {
        return navigationBtn;
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        getNavigationButton().setOnClickListener(listener);
    }

    /**
     * 设置屏幕分辨率
     */
    private void setCustomDensity(@NonNull Application application, @NonNull Activity activity) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // For example, widthPixels 1080 with a design width of 375 gives density 2.88 and
        // densityDpi 460 after truncating 460.8. The scaled density keeps the user's font scale
        // ratio: with a 1.15 ratio it becomes about 3.31.
        final float targetDensity = appDisplayMetrics.widthPixels * 1.0f / getDesignWith();
        final float targetScaledDensity = targetDensity * (appDisplayMetrics.scaledDensity / appDisplayMetrics.density);
        final int targetDensityDpi = (int) (160 * targetDensity);
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        // Only the activity's metrics are changed; the application's metrics stay untouched and
        // are read as the source each time.
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
    public final void postDelayed(Runnable action,long delayMillis){
        // Runs the action on the UI thread after the delay, through the decor view's message
        // queue.
        getWindow().getDecorView().postDelayed(action,delayMillis);
    }
}
