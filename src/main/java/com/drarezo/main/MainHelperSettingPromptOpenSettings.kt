/*
 * OK button of the prompt from MainHelper.checkSettingFirstTime; the prompt is not offered again
 * because the flag was saved before it was shown.
 */
package com.drarezo.main

import android.app.Activity
import android.content.DialogInterface

import com.branoro.utils.AppUtil

/**
 * Opens this app's system settings page, then dismisses the prompt.
 */
class MainHelperSettingPromptOpenSettings(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppUtil.startInstalledAppDetailsActivity(activity)
        dialog.dismiss()
    }

}
