/*
 * Back button handler for the pin tip dialog; the dialog then closes itself, as AlertDialog
 * buttons do.
 */
package com.drarezo.start.bean

import android.content.DialogInterface

import com.drarezo.log.MLog

/**
 * Dialog button handler that only logs the click and takes no other action.
 */
internal object ShortcutHelperPinTipBack : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MLog.d("User click back")
    }
}
