/*
 * A Snackbar action listener that passes its context to ShortcutHelper.toSelfSetting when tapped.
 */
package com.drarezo.start.bean

import android.content.Context
import android.view.View

/**
 * Snackbar action that opens this app's own settings screen.
 */
internal class ShortcutHelperSnackbarOpenSettings(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        ShortcutHelper.toSelfSetting(context)
    }

}
