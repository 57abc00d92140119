/*
 * Base activity for the shared screen behaviour: locale, EventBus registration, the loading dialog
 * and notification clearing. attachBaseContext routes the context through LocaleHelper. onStart
 * registers with the default EventBus and calls afterRegister, and onResume clears this app's
 * notification. onDestroy disposes compositeDisposable, cancels the dialog, drops its references
 * and unregisters. Two sticky main-thread subscribers receive BaseEvent, which is ignored, and
 * ExitActionEvent, which finishes the activity. showLoading and hideLoading post to the UI thread
 * and share the single mDialog field.
 */
package com.branoro.commonui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.drarezo.util.LocaleHelper;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.R;
import com.branoro.commonui.actionbar.CustomActionBar;
import com.branoro.commonui.event.BaseEvent;
import com.branoro.commonui.event.ExitActionEvent;
import com.branoro.commonui.util.DialogUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class BaseActivity extends RxAppCompatActivity{

    static {
        try {
            // Runs once when the class loads; any exception is swallowed so that class loading
            // itself does not fail.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        } catch (Exception ignore) {
        }
    }

    @LayoutRes
    public int getCustomActionBarLayout(){
        return R.layout.view_common_custom_actionbar;
    }

    public boolean hasActionbar() {
        // True unless a subclass sets noActionBar; onKeyDown uses this to decide whether the menu
        // key is consumed.
        return !noActionBar;
    }

    protected boolean needMeasureTitleWidth = false;//标题为确定值时,计算下位置
    /**
     * The one loading dialog shared by showLoading and hideLoading; null when none has been
     * created or after it is dismissed.
     */
    private Dialog mDialog;
    protected Context context;
    protected Activity activity;
    protected CommonApplication application;
    @Deprecated
    protected boolean noActionBar = false;
    private ActionBar sysActionBar;
    private CustomActionBar actionBar;
    FragmentManager fragmentManager;
    /**
     * True between onResume and onStop.
     */
    private boolean mResume = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper before the activity uses it, so resources
        // resolve through whatever context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    

    @Override
    public void setContentView(View view) {

        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

        super.setContentView(view, params);

    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);

    }

    /**
     * 设置view布局从status bar之下开始
     *
     * @param on 是否开启半透明状态栏
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // OR sets FLAG_TRANSLUCENT_STATUS and AND with its complement clears it, leaving the other
        // window flags unchanged.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        win.setAttributes(winParams);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Only onDestroy unregisters, so a later onStart after onStop finds the activity still
        // registered and skips this block. EventBus throws if the same subscriber registers twice,
        // and the check prevents that. As a result, afterRegister normally runs once per instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            afterRegister();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResume = true;
        clearNotification(this);
    }

    private void clearNotification(Context context) {
        // The ID is the package name's hash code, so only the notification posted under that exact
        // ID is cancelled.
        int notifyId = context.getPackageName().hashCode();
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mResume = false;
    }

    @Deprecated
    protected CompositeDisposable compositeDisposable;

    @Override
    protected void onDestroy() {
        // Null unless a subclass created it.
        if (compositeDisposable != null){
            compositeDisposable.dispose();
        }
        // References and the dialog are released before super.onDestroy runs.
        context = null;
        activity = null;
        if (mDialog != null) {
            mDialog.cancel();
            mDialog = null;
        }
        sysActionBar = null;
        actionBar = null;
        application = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void afterRegister() {
    }


    /**
     * Because the subscription is sticky, the last sticky BaseEvent posted before registration is
     * also delivered on the main thread at register time; the body ignores it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (hasActionbar()) {
            return super.onKeyDown(keyCode, event);
        } else {
            // Without an action bar, the menu key is consumed so that no options menu opens.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Once a custom action bar is set, returning false keeps the options menu from showing.
        if (actionBar != null) {
            return false;
        } else {
            return super.onPrepareOptionsMenu(menu);
        }

    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            // The class is matched by its simple name, and setOptionalIconsVisible(true) is called
            // through reflection so that icons show in the action bar's overflow menu. Any failure
            // is printed, and the menu still opens.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    public CustomActionBar getCustomActionBar() {
        return actionBar;
    }

    @Nullable
    public ActionBar getSysActionBar() {
        return sysActionBar;
    }



    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ExitActionEvent exitActionEvent) {
        // As a sticky subscriber, an activity that registers after a sticky ExitActionEvent was
        // posted also finishes at once.
        finish();
    }

    public void showLoading() {
        // No message is passed, and back-key cancelling is allowed.
        showLoading(true);
    }

    public void showLoading(boolean cancel) {
        showLoading(null, cancel);
    }

    public void showLoading(final String msg, final boolean cancel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown while the activity is finishing. Any dialog already visible is
                // dismissed and replaced, so the new msg and cancel take effect. cancel controls
                // back-key cancelling, while touches outside the dialog never cancel it.
                if (!isFinishing()) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    if (mDialog == null) {
                        // mDialog is null here, either from before or from the dismissal above, so
                        // a new dialog is built with msg, which is null when a shorter overload
                        // was used.
                        mDialog = DialogUtil.showDialog(BaseActivity.this, msg);
                    }
                    if (mDialog != null && !mDialog.isShowing()) {
                        mDialog.setCancelable(cancel);
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                    }
                }
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            public void run() {
                // The field is cleared after dismissing, so the next showLoading builds a new
                // dialog.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        });
    }

    public void onRightTextClick() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is ever shown for this activity.
        return false;
    }

    @ColorRes
    public int getStatusBarColor(){
        // Returns 0 as the default when a subclass does not override it.
        return 0;
    }

    protected boolean isOverlay(){
        return false;
    }
}
