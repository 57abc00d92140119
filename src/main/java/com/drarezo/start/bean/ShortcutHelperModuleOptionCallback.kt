/*
 * Backs the three entries of a module's option popup, which ShortcutHelperOptionItemClick calls;
 * add() is the only one with logic, checking pin support and a stored opt-out before asking the
 * launcher for a shortcut.
 */
package com.drarezo.start.bean

import android.content.Context
import android.support.v4.content.pm.ShortcutManagerCompat
import android.support.v7.app.AlertDialog
import com.drarezo.app.activity.ModuleDetailActivity
import com.drarezo.app.activity.V5AppStoreActivity
import com.drarezo.base.AppManager
import com.drarezo.util.MMKVExtension
import com.drarezo.util.ToastUtils
import com.branoro.connect.R
import com.branoro.map.sdk.model.ModuleInfo

/**
 * Option callback for one module's popup: opens its detail page, pins it to the launcher, or opens
 * the app store in sort mode.
 */
class ShortcutHelperModuleOptionCallback internal constructor(private val context: Context, private val module: ModuleInfo) : ShortcutHelper.Companion.OptionCallback {

    override fun detail() {
        ModuleDetailActivity.start(context, module)
    }

    /**
     * Asks the launcher to pin a shortcut for the module, first showing a tip dialog with
     * settings, opt-out and back buttons unless the user has opted out.
     */
    override fun add() {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // ShortcutHelperPinTipNoLongerRemind writes the same key in the same default MMKV
            // instance, so the two must stay in step.
            val defaultMMKV = MMKVExtension.defaultMMKV()
            // Once the user picks the neutral "no longer remind" button, this flag is expected to
            // skip the dialog.
            val notShowAgain = defaultMMKV.getBoolean("shortcut_setting_not_show_tip", false)
            if (!notShowAgain) {
                // Throws if no activity is current; the dialog needs an activity window, not the
                // stored context.
                val currentActivity = AppManager.getCurrentActivity()!!
                // The three buttons go to ShortcutHelperPinTipOpenSettings,
                // ShortcutHelperPinTipNoLongerRemind and ShortcutHelperPinTipBack; only the
                // neutral one changes stored state.
                AlertDialog.Builder(currentActivity)
                        .setTitle(R.string.p_start_try_to_add_to_desktop)
                        .setMessage(R.string.p_start_try_to_add_to_desktop_msg)
                        .setPositiveButton(R.string.p_start_permission_setting, ShortcutHelperPinTipOpenSettings(currentActivity))
                        .setNeutralButton(R.string.p_start_no_longer_remind, ShortcutHelperPinTipNoLongerRemind)
                        .setNegativeButton(R.string.p_start_back, ShortcutHelperPinTipBack)
                        .show()
            }
            // Runs whether or not the tip dialog was shown, so the pin request appears under or
            // beside the dialog.
            ShortcutHelper.addShortcut(context, module)
        } else {
            // Devices without pin-shortcut support get only a toast and no shortcut attempt.
            ToastUtils.showLong(context, "系统不支持创建桌面快捷方式")
        }
    }

    /**
     * Starts the app store screen with its boolean flag set to true; what the flag does lives in
     * V5AppStoreActivity.
     */
    override fun removeSort() {
        V5AppStoreActivity.start(context, true)
    }
}
