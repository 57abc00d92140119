/*
 * A web activity base for app-brand pages that keeps running as a background task with a floating
 * button. The first loadUrl attaches a FloatCorner. Finishing a root page moves its task to the
 * back, or asks for overlay permission; onActivityResult then shows the FloatButton or ends the
 * task. A shared crypt MMKV bitmask, taskState, records which subclasses are live: each subclass's
 * simple name picks its bits. Lifecycle events and recent-task names are forwarded to
 * AppBrandContentProvider.
 */
package com.drarezo.appbrand

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.drarezo.base.swipebackhelper.SwipeBackHelper
import com.drarezo.base.swipebackhelper.SwipeBackLayout
import com.drarezo.util.MMKVExtension
import com.drarezo.util.RomUtils
import com.branoro.activity.ModuleWebActivity
import com.branoro.connect.R

abstract class AppBrandUI : ModuleWebActivity() {

    private var attachFloatCorner = false

    /**
     * On Lollipop and later the page title also becomes the task description, so the recents entry
     * carries the page title.
     */
    override fun setToolbarTitle(title: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTaskDescription(ActivityManager.TaskDescription(title))
        }
        super.setToolbarTitle(title)
    }

    override fun isSupportSwipeBack(): Boolean {
        return true
    }

    private var swipeBackLayout: SwipeBackLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentPage = SwipeBackHelper.getCurrentPage(this)
        swipeBackLayout = currentPage.swipeBackLayout

        // The tip is shown once per empId. The key is set to false before showing. A null empId
        // gives the key "showTechDialog" plus "null", shared by every user without an id.
        val appBrandMMKV = MMKVExtension.mmkvWithIDcrypt("AppBrandUI", 2)
        val empId = appBrandMMKV.getString("empId", null)
        val mmkv = MMKVExtension.defaultMMKV(2)
        if (mmkv.getBoolean("${EXTRA_SHOW_TECH_DIALOG}${empId}", true)) {
            mmkv.putBoolean("${EXTRA_SHOW_TECH_DIALOG}${empId}", false)
            AppBrandTechTipDialog().
                    show(supportFragmentManager, null)
        }

        // 双进程同步状态
        context.contentResolver.call(AppBrandContentProvider.contentUri(context), "onCreate", null, intent.extras)
    }

    /**
     * Runs only for the first URL. The flag is set even when swipeBackLayout is null, so no corner
     * is attached later.
     */
    override fun loadUrl(url: String?) {
        if (!attachFloatCorner) {
            // Inside apply, this is the SwipeBackLayout handed to FloatCorner.attach, while
            // packageName resolves to the activity. The id looks like "com.x.AppBrandUI3".
            swipeBackLayout?.apply {
                var extras = intent.extras
                if (extras == null) {
                    extras = Bundle()
                }
                moduleInfo?.let {
                    extras!!.putString("appBrandIcon", it.icon)
                }
                extras!!.putString("appBrandUrl", url)
                // The URL is also stored on the intent itself, not only in the bundle passed to
                // the corner.
                intent.putExtra("appBrandUrl", url)
                extras!!.putString("appBrandId", "${packageName}.${this@AppBrandUI.javaClass.simpleName}")
                FloatCorner.attach(this, extras)
            }
            attachFloatCorner = true
        }
        super.loadUrl(url)
    }

    private var isResume = false
    private var requestResetSwipeLayout = false
    override fun onResume() {
        super.onResume()
        isResume = true
        // Set by finish when the task was sent back, so the swiped content is repositioned on
        // return.
        if (requestResetSwipeLayout) {
            requestResetSwipeLayout = false
            SwipeBackHelper.getCurrentPage(this).resetContentViewPosition()
        }

        if (FloatButton.isSameAppBrandTarget(intent)) {
            FloatButton.getFloatButton()?.visible(false)
        }

        val index = getAppBrandIndex(this@AppBrandUI.javaClass.simpleName)
        val mmkv = MMKVExtension.mmkvWithIDcrypt("AppBrandUI", 2)
        // The bits of index are ORed in; onDestroy clears them with AND of the inverse. For
        // example, taskState 1 with index 4 becomes 5 here, then back to 1 on destroy.
        mmkv.putInt("taskState", mmkv.getInt("taskState", 0).or(index))
        updateRecentTaskName(intent.extras)
    }

    override fun onStop() {
        isResume = false
        super.onStop()
    }

    override fun onDestroy() {
        val index = getAppBrandIndex(this@AppBrandUI.javaClass.simpleName)
        val mmkv = MMKVExtension.mmkvWithIDcrypt("AppBrandUI", 2)
        mmkv.putInt("taskState", mmkv.getInt("taskState", 0).and(index.inv()))

        // 双进程同步状态
        context.contentResolver.call(AppBrandContentProvider.contentUri(context), "onDestroy", null, intent.extras)
        super.onDestroy()
    }

    override fun onBackPressed() {
        updateRecentTaskName()
        super.onBackPressed()
    }

    /**
     * A root page (swipeBackLayout tag true) without the "finish" extra is not finished. Its task
     * goes to the back with the float button shown, or the permission dialog opens. Any other case
     * removes the whole task.
     */
    override fun finish() {
        updateRecentTaskName();
        val isRoot = swipeBackLayout?.tag
        if (isRoot == true && !intent.getBooleanExtra("finish", false)) {
            requestResetSwipeLayout = true
            if (!RomUtils.checkFloatWindowPermission(this)) {
                AppBrandPermissionDialog().
                        show(supportFragmentManager, null)
            } else {
                if (FloatButton.isSameAppBrandTarget(intent)) {
                    FloatButton.getFloatButton()?.visible(true)
                }
                moveTaskToBack(true)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask()
            } else {
                finishAffinity()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The overlay settings page answers the permission request; the permission itself is checked.
        when (requestCode) {
            RomUtils.ALERT_WINDOW_REQUEST_CODE -> {
                if (RomUtils.checkFloatWindowPermission(this)) {
                    // Assumes loadUrl already attached the corner with its bundle; both !! throw
                    // otherwise.
                    val bundle = window.decorView.findViewById<FloatCorner>(R.id.p_appbrand_float_corner)!!.bundle!!
                    FloatButton.show(context, bundle)
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask()
                    } else {
                        finishAffinity()
                    }
                }
            }
        }
    }

    /**
     * Called with no extras before back, and before starting another activity, and with the intent
     * extras in onResume.
     */
    private fun updateRecentTaskName(extras: Bundle?= null) {
        context.contentResolver.call(AppBrandContentProvider.contentUri(context), "saveRecentTask", null, extras)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        updateRecentTaskName()
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        updateRecentTaskName()
        super.startActivityForResult(intent, requestCode)
    }

    companion object {
        const val EXTRA_FINISH = "finish"
        const val EXTRA_FINISH_IF_NOT_RESUME = "finishIfNotResume"
        private const val EXTRA_SHOW_TECH_DIALOG = "showTechDialog"
    }
}
