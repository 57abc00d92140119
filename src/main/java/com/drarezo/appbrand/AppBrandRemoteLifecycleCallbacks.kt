/*
 * Watches every activity and the app's foreground and background events, and drives the floating
 * button and app-brand tasks through AppBrandContentProvider's call methods. On each resume it
 * shows or hides the button and, in the main process, relaunches any saved recent task. Opening
 * the splash or login screen tears down all app-brand tasks and resets the persisted slot state,
 * and going to the background hides the button. Creating an instance is enough to register it for
 * both kinds of callbacks.
 */
package com.drarezo.appbrand

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.WindowManager
import com.drarezo.base.BaseApplication
import com.drarezo.lifecycle.McAppCallbacks
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.callback.MucAuthListener
import com.drarezo.muc.api.model.LoginInfo
import com.drarezo.start.activity.LoginActivity
import com.drarezo.start.activity.SplashActivity
import com.drarezo.start.bean.LockBean
import com.drarezo.util.MMKVExtension
import com.drarezo.util.ProcessUtils

class AppBrandRemoteLifecycleCallbacks(val context: BaseApplication) : Application.ActivityLifecycleCallbacks, McAppCallbacks {
    init {
        context.registerActivityLifecycleCallbacks(this)
        context.registerMcAppCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        activity?.run {
            // The button is hidden when the window is full-screen or the status bar is hidden, and
            // also while the lock state is on.
            val isFullScreen: Boolean = window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
            val isHideStatusBar = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0
            val callMethod = if (isFullScreen||isHideStatusBar) {
                AppBrandContentProvider.METHOD_HIDE_FLOAT_WINDOW
            }else{
                if (LockBean.getInstance(this).isLock) AppBrandContentProvider.METHOD_HIDE_FLOAT_WINDOW else AppBrandContentProvider.METHOD_SHOW_FLOAT_WINDOW
            }
            contentResolver.call(AppBrandContentProvider.contentUri(this), callMethod, null, null)
            // The restore runs only in the process named after the package and never while locked;
            // a non-null saved bundle is relaunched with its app-brand id as the action and no
            // transition animation.
            if (!LockBean.getInstance(this).isLock && ProcessUtils.getProcessName(Process.myPid())==packageName) {
                activity.contentResolver.call(AppBrandContentProvider.contentUri(this), AppBrandContentProvider.METHOD_RESTORE_RECENT_TASK, null, null)?.let { bundle ->
                    bundle.classLoader = this@AppBrandRemoteLifecycleCallbacks.javaClass.classLoader
                    val intent = Intent().apply {
                        action = bundle.getString(APP_BRAND_ID)
                        putExtras(bundle)
                    }
                    startActivity(intent)
                    overridePendingTransition(0,0)
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is SplashActivity || activity is LoginActivity){
            activity?.run {
                contentResolver.call(AppBrandContentProvider.contentUri(this), AppBrandContentProvider.METHOD_EXIT_TASK, null, null)
                MMKVExtension.mmkvWithIDcrypt(APP_BRAND_TAG, 2).let { sp ->
                    sp.putInt(TASK_STATE, 0)
                    sp.putString("recentTaskName","")
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onAppBackground(activeDuration: Long) {
        // Hides the button whenever the app leaves the foreground; onActivityResumed shows it
        // again.
        context.contentResolver.call(AppBrandContentProvider.contentUri(context), AppBrandContentProvider.METHOD_HIDE_FLOAT_WINDOW, null, null)
    }

    override fun onAppForeground(duration: Long) {
    }

    override fun onAppStartup() {
        MucSdk.regAuthCallback(object :MucAuthListener{
            override fun onLoginSuccess(loginInfo: LoginInfo?) {
                // Stores the logged-in employee id, or an empty string when any part of the login
                // info is null.
                MMKVExtension.mmkvWithIDcrypt(APP_BRAND_TAG, 2).putString(EMP_ID,loginInfo?.userInfo?.empId?:"")
            }
            override fun onLoginFail(throwable: Throwable?) {}
            override fun onLogout() {}
        }, null)
        // Null extras overwrite the saved recent task with null, so no restore happens on resume
        // until another save.
        context.contentResolver.call(AppBrandContentProvider.contentUri(context), AppBrandContentProvider.METHOD_SAVE_RECENT_TASK, null, null)
    }
}
