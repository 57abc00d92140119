/*
 * Settings button handler for the pin tip dialog; it keeps the activity the dialog was built on
 * and passes it to ShortcutHelper.toSelfSetting.
 */
package com.drarezo.start.bean

import android.app.Activity
import android.content.DialogInterface

/**
 * Dialog button handler that opens this app's system settings page.
 */
internal class ShortcutHelperPinTipOpenSettings(val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ShortcutHelper.toSelfSetting(activity)
    }
}
