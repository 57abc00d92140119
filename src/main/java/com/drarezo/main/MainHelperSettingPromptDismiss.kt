/*
 * Cancel button of the once-per-install prompt shown by MainHelper.checkSettingFirstTime.
 */
package com.drarezo.main

import android.content.DialogInterface

/**
 * Cancel handler: only dismisses the dialog.
 */
object MainHelperSettingPromptDismiss : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
