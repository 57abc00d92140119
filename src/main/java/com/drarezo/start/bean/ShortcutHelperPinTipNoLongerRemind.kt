/*
 * Opt-out button handler for the pin tip dialog; ShortcutHelperModuleOptionCallback.add() checks
 * the same key and stops showing the dialog once it is true.
 */
package com.drarezo.start.bean

import android.content.DialogInterface

import com.drarezo.util.MMKVExtension

/**
 * Dialog button handler that stores the shortcut_setting_not_show_tip flag, which addShortcut
 * reads.
 */
internal object ShortcutHelperPinTipNoLongerRemind : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MMKVExtension.defaultMMKV().putBoolean("shortcut_setting_not_show_tip", true)
    }
}
